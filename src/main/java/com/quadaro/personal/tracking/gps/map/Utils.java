/*
 * Holds one latitude and one longitude as process-wide static strings, null until set, shared by
 * every caller.
 */
package com.quadaro.personal.tracking.gps.map;

public class Utils {

	static String latitude;
	static String longitude;

	public static String getLatitude() {
		return latitude;
	}

	public static void setLatitude(String latitude) {
		Utils.latitude = latitude;
	}

	public static String getLongitude() {
		return longitude;
	}

	public static void setLongitude(String longitude) {
		Utils.longitude = longitude;
	}

}
