/*
 * Gives the tests of both screens the stored date string, the GoogleMap held by the activity's map
 * fragment, assertions on map type, polylines and camera, and a back-key press; mapOf needs an
 * activity that has been set up, because it finds the fragment by R.id.map.
 */
package com.quadaro.personal.tracking.gps.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * What the tests of both screens read off them: today's date as stored, the map, the drawn track.
 */
class MapChecks {

	/**
	 * Computed once at class load; day and month are zero-padded, so rows compare as exact
	 * strings.
	 */
	static final String TODAY = new SimpleDateFormat("dd-MM-yyyy").format(new Date());

	static GoogleMap mapOf(FragmentActivity activity) {
		// A one-element array lets the anonymous callback store the map, since it cannot assign a
		// local variable.
		final GoogleMap[] map = new GoogleMap[1];
		((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map))
				.getMapAsync(new OnMapReadyCallback() {
					public void onMapReady(GoogleMap googleMap) {
						map[0] = googleMap;
					}
				});
		// getMapAsync posts its callback to the main looper, so idling the looper runs it before
		// map[0] is read; without this the method returns null.
		shadowOf(Looper.getMainLooper()).idle();
		return map[0];
	}

	// Each radio button sets its map type.
	static void assertMapTypes(Activity activity, GoogleMap map) {
		int[] buttons = { R.id.rb_satellite, R.id.rb_hybird, R.id.rb_terrian, R.id.rb_normal };
		int[] types = { GoogleMap.MAP_TYPE_SATELLITE, GoogleMap.MAP_TYPE_HYBRID, GoogleMap.MAP_TYPE_TERRAIN,
				GoogleMap.MAP_TYPE_NORMAL };
		// Normal comes last, so each check follows a change from a different type.
		for (int i = 0; i < buttons.length; i++) {
			((RadioButton) activity.findViewById(buttons[i])).performClick();
			assertEquals(types[i], map.getMapType());
		}
	}

	// n points give n blue lines of width 5, each with one point more; the camera ends on the last.
	static void assertTrack(GoogleMap map, double[][] points) {
		List<PolylineOptions> lines = map.getPolylines();
		assertEquals(points.length, lines.size());
		// The last line is the full track and the only one whose coordinates are compared; earlier
		// lines are checked only for size, colour and width.
		List<LatLng> track = lines.get(points.length - 1).getPoints();
		for (int i = 0; i < points.length; i++) {
			assertEquals(Color.BLUE, lines.get(i).getColor());
			assertEquals(5, lines.get(i).getWidth(), 0);
			assertEquals(i + 1, lines.get(i).getPoints().size());
			assertEquals(points[i][0], track.get(i).latitude, 0);
			assertEquals(points[i][1], track.get(i).longitude, 0);
		}
		assertEquals(points[points.length - 1][0], map.getCameraPosition().target.latitude, 0);
		assertEquals(points[points.length - 1][1], map.getCameraPosition().target.longitude, 0);
		assertEquals(15, map.getCameraPosition().zoom, 0);
	}

	static void pressBack(Activity activity) {
		// Sends down then up: Activity treats back as pressed on the up event, after tracking the
		// down.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

}
