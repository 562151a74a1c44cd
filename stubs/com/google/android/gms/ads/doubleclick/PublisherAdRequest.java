package com.google.android.gms.ads.doubleclick;

/**
 * Stand-in for AdMob's publisher ad request, which carries nothing here.
 */
public class PublisherAdRequest {

	public static class Builder {

		public PublisherAdRequest build() {
			return new PublisherAdRequest();
		}

	}

}
