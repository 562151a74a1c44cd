/*
 * Reads the Paths table of track.db once the map arrives, draws today's points as a growing blue
 * polyline and leaves the camera on the last point at zoom 15. onCreate fixes today's date as a
 * dd-MM-yyyy string, and onMapReady compares each row's CurTime with it. The first mismatch clears
 * the whole table and hands over to Track_Path. The map comes through getMapAsync, which onCreate
 * starts and onResume starts again while mMap is still null. Each change of the map-type radio
 * buttons switches the view and also starts an interstitial ad that shows itself once loaded.
 */
package com.quadaro.personal.tracking.gps.map;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.heyzap.sdk.ads.VideoAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Replays today's stored track from the Paths table in track.db as a blue polyline. If no rows
 * exist, reading fails, or a row has another date, it sends the user to Track_Path instead.
 */
public class ShowPreviousPath extends FragmentActivity implements LocationSource, OnMapReadyCallback {

	/**
	 * Null until onMapReady runs; setUpMapIfNeeded and onMapReady both test it so that the map is
	 * requested and the track read only once.
	 */
	private GoogleMap mMap;
	private LocationManager locationManager;
	ProgressDialog dialog;
	LatLng point;
	PolylineOptions polylineOptions;
	/**
	 * Holds every point read so far, in cursor order; each row's polyline is drawn from the whole
	 * list.
	 */
	private ArrayList<LatLng> arrayPoints = null;
	AdView adView;
	LinearLayout adLayout;
	AdRequest.Builder adRequest_Interstitial;

	/**
	 * Today's date in dd-MM-yyyy form, set once in onCreate; a row whose CurTime string differs
	 * from it in any way, format included, counts as another day.
	 */
	String date;
	Cursor cursor;
	String curtime;
	Context context;

	private CountDownTimer countDownTimer;
	private final long startTime = 10 * 1000;
	private final long interval = 1 * 1000;
	private boolean timerHasStarted = false;

	boolean vvv = false;

	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	private PublisherInterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		adMob();

		// Both activities reset the PLAY flag in TrackerPrefs to false when they are created.
		preferences = getSharedPreferences("TrackerPrefs", MODE_PRIVATE);
		editor = preferences.edit();
		editor.putBoolean("PLAY", false);
		editor.commit();
		countDownTimer = new MyCountDownTimer(startTime, interval);

		preferences.getBoolean("PLAY", false);

		RadioGroup group = (RadioGroup) findViewById(R.id.rg_views);
		// Each check change first starts a fresh interstitial load; the switch uses mMap directly,
		// so it relies on onMapReady having already set it.
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {

				InterstitialAdmob();

				if (checkedId == R.id.rb_normal) {
					mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				}
				if (checkedId == R.id.rb_satellite) {
					InterstitialAdmob();
					mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
				}
				if (checkedId == R.id.rb_hybird) {
					mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
				}
				if (checkedId == R.id.rb_terrian) {
					mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
				}
			}
		});

		// SimpleDateFormat uses the device's default time zone, so the day boundary follows the
		// device clock.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		date = sdf.format(new Date());
		arrayPoints = new ArrayList<LatLng>();
		locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

		setUpMapIfNeeded();
	}

	public class MyCountDownTimer extends CountDownTimer {
		public MyCountDownTimer(long startTime, long interval) {
			super(startTime, interval);
		}

		@Override
		public void onFinish() {
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}
	}

	private void adMob() {
		adView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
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

	@Override
	public void onResume() {
		super.onResume();
		VideoAd.fetch();
		setUpMapIfNeeded();
		// setMyLocationEnabled needs location permission at runtime and throws SecurityException
		// without it. The first resume comes before the map, which onMapReady sets up.
		if (locationManager != null && mMap != null) {
			mMap.setMyLocationEnabled(true);
		}
	}

	public void onMapReady(GoogleMap map) {

		// onCreate and onResume both ask for the map before it arrives, so it can come twice; the
		// stored track is read once, when it first comes.
		if (mMap != null) {
			return;
		}
		mMap = map;
		if (mMap != null) {
			setUpMap();
		}

		// Replaces the map's built-in location provider with this activity, whose activate and
		// deactivate do nothing.
		mMap.setLocationSource(this);

		SQLiteDatabase db = null;
		try {

			// CREATE_IF_NECESSARY makes an empty database on first run; querying a missing Paths
			// table then throws, and the catch sends the user to Track_Path.
			db = openOrCreateDatabase("track.db", SQLiteDatabase.CREATE_IF_NECESSARY, null);

			// One element holds all three names, and the query joins the column list with commas,
			// so the cursor still has Latitude, Longitude and CurTime at indices 0, 1 and 2.
			String str[] = { "Latitude,Longitude,CurTime" };

			cursor = db.query("Paths", str, null, null, null, null, null);
			if (cursor != null) {
				if (cursor.moveToFirst()) {
					do {
						// Coordinates are stored as text and parsed here; a value that is not a
						// number throws NumberFormatException, which the catch turns into the same
						// redirect.
						Double lati = Double.parseDouble(cursor.getString(0));
						Double longi = Double.parseDouble(cursor.getString(1));
						curtime = cursor.getString(2);

						// The first row whose CurTime is not today stops the replay and deletes
						// all rows, today's included if the dates are mixed; break leaves the
						// loop, so the cursor and database below are still closed.
						if (!date.equals(curtime)) {
							db.execSQL("delete from Paths");
							Toast.makeText(getApplicationContext(), "No track found!start new track", Toast.LENGTH_LONG).show();
							startActivity(new Intent(this, Track_Path.class));
							finish();
							break;
						}

						point = new LatLng(lati, longi);

						// Each row gets a new PolylineOptions that carries all points read so far,
						// so three rows add polylines of one, two and three points, and the last
						// one covers the whole track.
						polylineOptions = new PolylineOptions();
						polylineOptions.color(Color.BLUE);
						polylineOptions.width(5);
						arrayPoints.add(point);
						polylineOptions.addAll(arrayPoints);
						mMap.addPolyline(polylineOptions);
						// moveCamera then sets the view at once, centred on this row's point at
						// zoom 15; after the loop the camera rests on the last row.
						mMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(lati, longi)));
						mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lati, longi), 15));

					} while (cursor.moveToNext());
				} else {
					// An empty table gets the same message and redirect as a date mismatch.
					Toast.makeText(getApplicationContext(), "No track found!start new track", Toast.LENGTH_LONG).show();
					startActivity(new Intent(this, Track_Path.class));
					finish();
				}

				cursor.close();
				db.close();
			} else {
				Toast.makeText(getApplicationContext(), "No track found!start new track", Toast.LENGTH_LONG).show();
				startActivity(new Intent(this, Track_Path.class));
				finish();
			}

		} catch (Exception e) {
			// Any failure in opening, querying or parsing ends here; the cursor and database are
			// closed if they were opened.
			Toast.makeText(getApplicationContext(), "No track found!start new track", Toast.LENGTH_LONG).show();
			startActivity(new Intent(this, Track_Path.class));
			finish();
			e.getStackTrace();
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}

	}

	private void setUpMapIfNeeded() {
		// Do a null check to confirm that we have not already instantiated the
		// map.
		if (mMap == null) {
			// Try to obtain the map from the SupportMapFragment.
			SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.map);
			// The map reaches onMapReady later on the main thread; until then mMap stays null.
			mapFragment.getMapAsync(this);
		}

	}

	private void setUpMap() {
		mMap.setMyLocationEnabled(true);
	}

	/**
	 * The listener is not kept, so this source never pushes locations to the map.
	 */
	public void activate(OnLocationChangedListener listener) {

	}

	public void deactivate() {

	}

	/**
	 * Each call replaces interstitialAd with a new ad and request; the listener reads the field
	 * and shows the ad as soon as loading finishes, with no further user action.
	 */
	public void InterstitialAdmob() {
		// Create the interstitial ad.
		interstitialAd = new PublisherInterstitialAd(ShowPreviousPath.this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		// Create ad request.
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
				.build();
		// Begin loading your interstitial.
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();

				}
			}

		});
	}

	/**
	 * startActivity throws ActivityNotFoundException when no installed app handles ACTION_VIEW for
	 * the parsed URI.
	 */
	private void openWebUrl(String inURL) {
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		final Uri data = Uri.parse(inURL);
		intent.setData(data);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// Back always returns to Track_Path rather than to whatever screen opened this one.
		Intent send = new Intent(ShowPreviousPath.this, Track_Path.class);
		startActivity(send);
		finish();
	}

}
