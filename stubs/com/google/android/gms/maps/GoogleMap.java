package com.google.android.gms.maps;

import android.location.Location;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Google Maps' map, which needs Google's servers and Play services: it draws nothing
 * and keeps what the app gives it (map type, polylines, camera, my-location and its source).
 */
public final class GoogleMap {

	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;
	public static final int MAP_TYPE_TERRAIN = 3;
	public static final int MAP_TYPE_HYBRID = 4;

	private int mapType = MAP_TYPE_NORMAL;
	private final List<PolylineOptions> polylines = new ArrayList<PolylineOptions>();
	private LatLng target = new LatLng(0, 0);
	private float zoom = 2;
	private boolean myLocationEnabled;
	private Location myLocation;
	private LocationSource locationSource;

	GoogleMap() {
	}

	public void setMapType(int type) {
		mapType = type;
	}

	public int getMapType() {
		return mapType;
	}

	public void addPolyline(PolylineOptions options) {
		polylines.add(options);
	}

	public List<PolylineOptions> getPolylines() {
		return polylines;
	}

	public void moveCamera(CameraUpdate update) {
		target = update.target;
		if (update.zoom != null) {
			zoom = update.zoom;
		}
	}

	public void animateCamera(CameraUpdate update) {
		moveCamera(update);
	}

	public CameraPosition getCameraPosition() {
		return new CameraPosition(target, zoom);
	}

	// As a map does, the source is activated once my-location is on and a source is set.
	public void setMyLocationEnabled(boolean enabled) {
		boolean wasEnabled = myLocationEnabled;
		myLocationEnabled = enabled;
		if (enabled && !wasEnabled) {
			activateSource();
		}
	}

	public Location getMyLocation() {
		return myLocation;
	}

	public void setLocationSource(LocationSource source) {
		locationSource = source;
		if (myLocationEnabled) {
			activateSource();
		}
	}

	private void activateSource() {
		if (locationSource != null) {
			locationSource.activate(new LocationSource.OnLocationChangedListener() {
				public void onLocationChanged(Location location) {
					myLocation = location;
				}
			});
		}
	}

}
