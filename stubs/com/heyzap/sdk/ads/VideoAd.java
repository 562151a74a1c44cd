package com.heyzap.sdk.ads;

/**
 * Stand-in for Heyzap's video ads: fetch() does nothing, and no video ever plays.
 */
public class VideoAd {

	public static void fetch() {
	}

}
