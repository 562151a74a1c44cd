/*
 * Drives ShowPreviousPath under Robolectric against the track.db that RegisterAdapter writes: with
 * no usable track it must toast, start Track_Path once and finish; with today's rows it draws them
 * and stays open; rows of another day are deleted before live tracking starts; back opens live
 * tracking. Each test stores rows before opening the activity, because the activity reads the
 * table while it is set up.
 */
package com.quadaro.personal.tracking.gps.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowPreviousPathTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private void store(String latitude, String longitude, String curTime) {
		// Each call opens the database again through a new helper; rows from earlier calls in the
		// same test remain.
		new RegisterAdapter(context).open().insertEntry(latitude, longitude, curTime);
	}

	private static ShowPreviousPath open() {
		return Robolectric.buildActivity(ShowPreviousPath.class).setup().get();
	}

	// The activity started Track_Path once, and nothing more.
	private static void assertStartsLiveTrackingOnce(Activity activity) {
		assertEquals(Track_Path.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The second call returns null only if no further activity was started, so a duplicate
		// start fails here.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	private static void assertNoTrack() {
		ShowPreviousPath activity = open();
		assertEquals("No track found!start new track", ShadowToast.getTextOfLatestToast());
		assertStartsLiveTrackingOnce(activity);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noTrackSendsTheUserToLiveTracking() {
		// No database: the query finds no table Paths.
		assertNoTrack();
		// An empty table Paths.
		new RegisterAdapter(context).open();
		assertNoTrack();
		// A row whose latitude is not a number.
		store("north", "2.35", MapChecks.TODAY);
		// The activity must not crash on such a row but behave as with no track.
		assertNoTrack();
	}

	@Test
	public void replaysTodaysTrackAndStaysOpen() {
		double[][] points = { { 48.85, 2.35 }, { 48.86, 2.36 }, { 48.87, 2.37 } };
		for (double[] point : points) {
			store(String.valueOf(point[0]), String.valueOf(point[1]), MapChecks.TODAY);
		}
		ShowPreviousPath activity = open();

		MapChecks.assertTrack(MapChecks.mapOf(activity), points);
		assertFalse(activity.isFinishing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void rowsFromAnotherDayEmptyTheTableAndStartLiveTrackingOnce() {
		for (int i = 0; i < 3; i++) {
			// A fixed past date never equals TODAY, so all three rows count as another day's.
			store("48.85", "2.35", "01-01-2020");
		}
		ShowPreviousPath activity = open();

		assertStartsLiveTrackingOnce(activity);
		assertTrue(activity.isFinishing());
		// Opens the file directly so the count does not depend on RegisterAdapter.
		SQLiteDatabase db = context.openOrCreateDatabase("track.db", 0, null);
		assertEquals(0, DatabaseUtils.queryNumEntries(db, "Paths"));
		db.close();
	}

	@Test
	public void backOpensLiveTracking() {
		store("48.85", "2.35", MapChecks.TODAY);
		ShowPreviousPath activity = open();

		MapChecks.pressBack(activity);
		assertStartsLiveTrackingOnce(activity);
		assertTrue(activity.isFinishing());
	}

}
