/*
 * Runs Track_Path under Robolectric with a shadowed LocationManager: open() grants location
 * permissions and sets the enabled providers before setup, and fix() feeds a GPS fix, then idles
 * the main looper so queued work runs. The tests check that fixes are drawn, shown as my location
 * and stored with today's date, that GPS off leads to location settings, and that back removes the
 * update listener.
 */
package com.quadaro.personal.tracking.gps.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import com.google.android.gms.maps.GoogleMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TrackPathTest {

	private final Application application = RuntimeEnvironment.getApplication();
	private final ShadowLocationManager locations = shadowOf(
			(LocationManager) application.getSystemService(Context.LOCATION_SERVICE));

	private Track_Path open(boolean gpsOn) {
		// Granted before setup, since the activity registers for location updates while it is
		// created.
		shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		locations.setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
		// Network is turned off so only GPS fixes can reach the activity.
		locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		return Robolectric.buildActivity(Track_Path.class).setup().get();
	}

	private void fix(double latitude, double longitude, long seconds) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		// Both clocks are set from the same seconds, e.g. 15 s gives 15000 ms and 15000000000 ns,
		// so fixes are ordered in time as well as in place.
		location.setTime(seconds * 1000);
		location.setElapsedRealtimeNanos(seconds * 1000000000L);
		locations.simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void drawsShowsAndStoresEachFix() {
		Track_Path activity = open(true);
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Getting Location Please Wait...", shadowOf(dialog).getMessage());

		double[][] points = { { 48.85, 2.35 }, { 48.86, 2.36 }, { 48.87, 2.37 } };
		for (int i = 0; i < points.length; i++) {
			// Fixes at 10, 15 and 20 s, each about 1.3 km from the one before.
			fix(points[i][0], points[i][1], 10 + 5 * i);
		}
		// Less than 100 m from the last fix: not delivered.
		fix(48.8701, 2.3701, 40);

		// Receiving fixes closed the progress dialog shown at start.
		assertFalse(dialog.isShowing());
		GoogleMap map = MapChecks.mapOf(activity);
		MapChecks.assertTrack(map, points);
		// Holds the last delivered fix, not the rejected one at 48.8701, so the my-location source
		// and the stored rows both skip it.
		assertEquals(48.87, map.getMyLocation().getLatitude(), 0);
		SQLiteDatabase db = activity.openOrCreateDatabase("track.db", 0, null);
		Cursor rows = db.rawQuery("select Latitude, Longitude, CurTime from Paths", null);
		assertEquals(points.length, rows.getCount());
		for (double[] point : points) {
			rows.moveToNext();
			assertEquals(String.valueOf(point[0]), rows.getString(0));
			assertEquals(String.valueOf(point[1]), rows.getString(1));
			assertEquals(MapChecks.TODAY, rows.getString(2));
		}
		rows.close();
		db.close();
	}

	@Test
	public void gpsOffOpensLocationSettingsAndStillAsksForGps() {
		Track_Path activity = open(false);

		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		assertEquals("Enable Gps!", ShadowToast.getTextOfLatestToast());
		// Even with GPS off, the activity is registered as a GPS listener.
		assertTrue(locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).contains(activity));
	}

	@Test
	public void radioButtonsSetTheMapType() {
		Track_Path activity = open(true);
		MapChecks.assertMapTypes(activity, MapChecks.mapOf(activity));
	}

	@Test
	public void backKeyRemovesLocationUpdates() {
		Track_Path activity = open(true);
		// Checked first, so the later assertFalse proves back removed the listener rather than it
		// never being added.
		assertTrue(locations.getLocationUpdateListeners().contains(activity));

		MapChecks.pressBack(activity);
		assertFalse(locations.getLocationUpdateListeners().contains(activity));
	}

}
