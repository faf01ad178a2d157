/*
 * Subclasses must call start first, since main stays null until then. start writes the accepted
 * flag and the unit to MyPrefsFile before it builds the activity, so the terms screen is skipped.
 * After every tap or drawer move, the main looper is run, so posted work is done before the next
 * assertion.
 */
package com.torbetec.framinghamriskcalculator;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Runs MainActivity as a user who has accepted the terms, and taps through its screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class MainActivityDriver {
	protected final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("MyPrefsFile", 0);
	protected MainActivity main;

	protected void start(boolean mmoll) {
		// Helper.person is static and outlives any one activity, so it is cleared here to begin a
		// new questionnaire.
		Helper.person = null;
		prefs.edit().putBoolean("hasAccepted", true).putBoolean("isMmoll", mmoll).commit();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps each view in turn, letting the screen it opens come up. */
	protected void click(int... ids) {
		for (int id : ids) {
			View view = main.findViewById(id);
			assertNotNull("not on screen: " + main.getResources().getResourceEntryName(id), view);
			view.performClick();
			idle();
		}
	}

	protected String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/** Runs the drawer's slide to its end, frame by frame, as drawing the screen would. */
	protected static void settle(DrawerLayout layout) {
		// 60 frames of 20 ms give 1.2 s of simulated time, and computeScroll moves the slide on at
		// each frame.
		for (int frame = 0; frame < 60; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			layout.computeScroll();
		}
		idle();
	}
}
