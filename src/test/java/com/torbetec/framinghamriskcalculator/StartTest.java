package com.torbetec.framinghamriskcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

/** Jobs 1-3: terms on first launch, the default unit, and the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication()
			.getSharedPreferences("MyPrefsFile", 0);

	private static String nextStarted(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	/** Runs the drawer's slide to its end, frame by frame, as drawing the screen would. */
	static void settle(DrawerLayout layout) {
		for (int frame = 0; frame < 60; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			layout.computeScroll();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void firstLaunchAsksForTermsUntilAccepted() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(AcceptActivity.class.getName(), nextStarted(main));

		AcceptActivity accept = Robolectric.buildActivity(AcceptActivity.class).setup().get();
		assertNull(nextStarted(accept));
		accept.findViewById(R.id.accept).performClick();
		assertTrue(prefs.getBoolean("hasAccepted", false));
		assertEquals(DefaultUnitActivity.class.getName(), nextStarted(accept));

		assertNull(nextStarted(Robolectric.buildActivity(MainActivity.class).setup().get()));
		assertEquals(MainActivity.class.getName(),
				nextStarted(Robolectric.buildActivity(AcceptActivity.class).setup().get()));
	}

	@Test
	public void defaultUnitIsStoredAndReadByMainActivity() {
		DefaultUnitActivity unit = Robolectric.buildActivity(DefaultUnitActivity.class).setup().get();
		unit.findViewById(R.id.save).performClick();
		assertTrue(prefs.getBoolean("isMmoll", false));
		nextStarted(unit);

		unit.findViewById(R.id.radio_mgdl).performClick();
		unit.findViewById(R.id.save).performClick();
		assertFalse(prefs.getBoolean("isMmoll", true));
		assertEquals(MainActivity.class.getName(), nextStarted(unit));

		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(Helper.mgdl, Helper.unit);
	}

	@Test
	public void mainScreenHasDrawerGenderScreenAndHiddenSettings() {
		prefs.edit().putBoolean("hasAccepted", true).commit();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		ListView drawer = (ListView) main.findViewById(R.id.drawer);
		String[] rows = { "Menu", "Calculator", "About", "Terms", "References", "Settings" };
		assertEquals(rows.length, drawer.getAdapter().getCount());
		for (int i = 0; i < rows.length; i++) {
			View row = drawer.getAdapter().getView(i, null, drawer);
			assertEquals(rows[i], ((TextView) row.findViewById(R.id.menurow_title)).getText().toString());
		}
		assertFalse(drawer.getAdapter().isEnabled(0));
		assertNotNull(main.findViewById(R.id.button_male));
		assertFalse(shadowOf(main).getOptionsMenu().findItem(R.id.action_settings).isVisible());

		DrawerLayout layout = (DrawerLayout) main.findViewById(R.id.drawer_layout);
		assertTrue(main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
		settle(layout);
		assertTrue(layout.isDrawerOpen(GravityCompat.START));
		main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		settle(layout);
		assertFalse(layout.isDrawerOpen(GravityCompat.START));
	}
}
