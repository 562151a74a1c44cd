/*
 * Checks under Robolectric that the launch intent the package manager gives for this app opens
 * ShowPreviousPath, keeps it open, and lets its radio buttons change the map type.
 */
package com.quadaro.personal.tracking.gps.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a phone's launcher does: the MAIN/LAUNCHER activity that the package manager
 * resolves from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherOpensShowPreviousPathAndItsMapTypesChange() throws Exception {
		// A row dated today is stored first, since without a track for today ShowPreviousPath
		// finishes and starts Track_Path instead.
		new RegisterAdapter(RuntimeEnvironment.getApplication()).open().insertEntry("48.85", "2.35", MapChecks.TODAY);

		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launcher class is read from the intent, not named, so the test follows whatever the
		// manifest declares.
		Class<? extends FragmentActivity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(FragmentActivity.class);
		FragmentActivity activity = Robolectric.buildActivity(launcher, launch).setup().get();

		assertEquals(ShowPreviousPath.class, activity.getClass());
		assertFalse(activity.isFinishing());
		MapChecks.assertMapTypes(activity, MapChecks.mapOf(activity));
	}

}
