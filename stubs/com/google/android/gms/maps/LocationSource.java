package com.google.android.gms.maps;

import android.location.Location;

/**
 * Stand-in for Google Maps' source of the my-location layer's fixes.
 */
public interface LocationSource {

	void activate(OnLocationChangedListener listener);

	void deactivate();

	interface OnLocationChangedListener {

		void onLocationChanged(Location location);

	}

}
