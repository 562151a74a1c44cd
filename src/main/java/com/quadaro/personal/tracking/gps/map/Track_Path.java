/*
 * Records the device's movement while the activity is open: onCreate registers for GPS updates,
 * and for network updates when that provider is on. The map arrives through getMapAsync, and
 * onMapReady installs this activity as the map's location source. The map then calls activate with
 * the listener that onLocationChanged needs. Each accepted update extends a blue polyline,
 * forwards the fix to the map's my-location layer, recentres the camera, and stores latitude,
 * longitude and today's dd-MM-yyyy date through RegisterAdapter. Updates stop on the back key and
 * in onDestroy.
 */
package com.quadaro.personal.tracking.gps.map;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Track_Path extends FragmentActivity implements LocationListener, LocationSource, OnMapReadyCallback {

	private GoogleMap mMap;
	private LocationManager locationManager;
	/**
	 * Set by activate and cleared by deactivate; while it is null, location updates are neither
	 * drawn nor stored.
	 */
	private OnLocationChangedListener mListener;
	ProgressDialog dialog;
	PolylineOptions polylineOptions;
	/**
	 * Every accepted fix from either provider, in arrival order; it lasts only as long as this
	 * instance.
	 */
	private ArrayList<LatLng> arrayPoints = null;
	AdView adView;
	String date;
	Track_Path _self;

	InterstitialAd mInterstitialAd;

	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	RegisterAdapter register;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
		requestNewInterstitial();

		preferences = getSharedPreferences("TrackerPrefs", MODE_PRIVATE);
		editor = preferences.edit();
		editor.putBoolean("PLAY", false);
		editor.commit();

		_self = this;

		adMob();

		RadioGroup group = (RadioGroup) findViewById(R.id.rg_views);
		// With a loaded interstitial, the map type changes only in onAdClosed, which also loads
		// the next ad; without one it changes at once. Setting the listener after show still works
		// because closing happens later, and each choice replaces the previous listener.
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == R.id.rb_normal) {
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					} else {
						mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
					}
					mInterstitialAd.setAdListener(new AdListener() {
						public void onAdClosed() {
							mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
							requestNewInterstitial();
						}
					});

				}
				if (checkedId == R.id.rb_satellite) {
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					} else {
						mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
					}
					mInterstitialAd.setAdListener(new AdListener() {
						public void onAdClosed() {
							mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
							// Load the next interstitial.
							requestNewInterstitial();
						}
					});

				}
				if (checkedId == R.id.rb_hybird) {
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					} else {
						mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
					}
					mInterstitialAd.setAdListener(new AdListener() {
						public void onAdClosed() {
							mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
							requestNewInterstitial();
						}
					});
				}
				if (checkedId == R.id.rb_terrian) {
					if (mInterstitialAd.isLoaded()) {
						mInterstitialAd.show();
					} else {
						mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
					}
					mInterstitialAd.setAdListener(new AdListener() {
						public void onAdClosed() {
							mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
							requestNewInterstitial();
						}
					});
				}
			}
		});

		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		date = sdf.format(new Date());
		arrayPoints = new ArrayList<LatLng>();
		locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

		// Stays up until the first location update arrives, whichever provider delivers it.
		dialog = new ProgressDialog(Track_Path.this);
		dialog.setMessage("Getting Location Please Wait...");
		dialog.show();

		if (locationManager != null) {
			boolean gpsIsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			boolean networkIsEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

			if (gpsIsEnabled == true) // checks for gps is on or off
			{
				// 5000 is the minimum time in milliseconds and 100 the minimum distance in metres
				// between delivered fixes; both limits apply.
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 100, this);
			} else {
				// With GPS off, the settings screen opens and updates are still requested, so they
				// start once the user turns GPS on.
				Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivity(intent);
				Toast.makeText(this, "Enable Gps!", Toast.LENGTH_LONG).show();
				locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 100, this);

			}

			if (networkIsEnabled == true) {
				// Network fixes go to the same listener, so the track can mix points from both
				// providers.
				locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 100, this);

			}

		}
		setUpMapIfNeeded();

	}

	// for interstitial
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
		.build();
		
		mInterstitialAd.loadAd(adRequest);
	}

	// for header banner
	private void adMob() {
		adView = (AdView) findViewById(R.id.adView);


		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Updates are removed before the default back handling finishes the activity.
			locationManager.removeUpdates(this);
			result = super.onKeyDown(keyCode, event);
			break;
		default:
			result = super.onKeyDown(keyCode, event);
			break;
		}
		return result;
	}

	public void onPause() {
		super.onPause();
	}
	
	public void onDestroy() {	
		super.onDestroy();
		locationManager.removeUpdates(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();		
		setUpMapIfNeeded();
	}

	public void onMapReady(GoogleMap map) {

		// There is no guard against a second callback here; running it again re-applies the same
		// setup, and arrayPoints keeps its points.
		mMap = map;
		if (mMap != null) {
			setUpMap();
		}
		// With the my-location layer enabled by setUpMap just above, the map calls activate on
		// this source, which is what lets onLocationChanged start drawing.
		mMap.setLocationSource(this);
	}

	private void setUpMapIfNeeded() {
		if (mMap == null) {
			SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
			mapFragment.getMapAsync(this);

		}

	}

	private void setUpMap() {
		mMap.setMyLocationEnabled(true);
	}

	public void activate(OnLocationChangedListener listener) {
		mListener = listener;
	}

	public void deactivate() {
		mListener = null;
	}

	public void onLocationChanged(Location location) {
		LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
		// Runs on every fix; dismissing a dialog that is already dismissed has no effect.
		this.dialog.dismiss();
		// Fixes that arrive before activate are dropped entirely, not queued.
		if (mListener != null) {
			Toast.makeText(this, "Location changed", Toast.LENGTH_LONG).show();

			// Each fix adds a new polyline over all points so far, so after four fixes the map
			// holds polylines of one to four points.
			polylineOptions = new PolylineOptions();
			polylineOptions.color(Color.BLUE);
			polylineOptions.width(5);
			arrayPoints.add(point);
			polylineOptions.addAll(arrayPoints);

			mMap.addPolyline(polylineOptions);

			// Passes the raw fix to the map's location layer, which draws the my-location dot from
			// it.
			mListener.onLocationChanged(location);
			mMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
			mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 15));

			try {

				// A new adapter opens storage on every fix; date is the string computed in
				// onCreate, so a session that crosses midnight keeps the first day's date.
				register = new RegisterAdapter(this);
				register = register.open();
				String lat = String.valueOf(location.getLatitude());
				String lon = String.valueOf(location.getLongitude());
				register.insertEntry(lat, lon, date);

			} catch (Exception e) {
				// A failed insert only shows a toast; the point is already on the map and in
				// arrayPoints.
				Toast.makeText(getApplicationContext(), "Error!", Toast.LENGTH_LONG).show();
				e.getStackTrace();
			}

		}
	}

	/**
	 * Provider changes and status changes are ignored; the requests made in onCreate stay
	 * registered.
	 */
	public void onProviderDisabled(String provider) {

	}

	public void onProviderEnabled(String provider) {

	}

	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}

}
