/*
 * Builds activities directly and follows each one through the intent it starts next, reading the
 * preferences the driver exposes. The terms test relies on hasAccepted being unset when that test
 * begins.
 */
package com.torbetec.framinghamriskcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;

/** Terms on first launch, the default unit, and the main screen. */
public class StartTest extends MainActivityDriver {

	/**
	 * Returns the class name of the next intent the activity started, or null. Each call consumes
	 * that intent.
	 */
	private static String nextStarted(Activity activity) {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void firstLaunchAsksForTermsUntilAccepted() {
		MainActivity fresh = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(AcceptActivity.class.getName(), nextStarted(fresh));

		AcceptActivity accept = Robolectric.buildActivity(AcceptActivity.class).setup().get();
		assertNull(nextStarted(accept));
		accept.findViewById(R.id.accept).performClick();
		assertTrue(prefs.getBoolean("hasAccepted", false));
		assertEquals(DefaultUnitActivity.class.getName(), nextStarted(accept));

		// With hasAccepted now stored, MainActivity stays put, and AcceptActivity goes straight on
		// to MainActivity.
		assertNull(nextStarted(Robolectric.buildActivity(MainActivity.class).setup().get()));
		assertEquals(MainActivity.class.getName(),
				nextStarted(Robolectric.buildActivity(AcceptActivity.class).setup().get()));
	}

	@Test
	public void defaultUnitIsStoredAndReadByMainActivity() {
		DefaultUnitActivity unit = Robolectric.buildActivity(DefaultUnitActivity.class).setup().get();
		// A save with no choice made stores mmol/L, so that radio is the default.
		unit.findViewById(R.id.save).performClick();
		assertTrue(prefs.getBoolean("isMmoll", false));
		// Drains the intent from the first save so that the later check sees the intent from the
		// second save.
		nextStarted(unit);

		unit.findViewById(R.id.radio_mgdl).performClick();
		unit.findViewById(R.id.save).performClick();
		assertFalse(prefs.getBoolean("isMmoll", true));
		assertEquals(MainActivity.class.getName(), nextStarted(unit));

		// A new MainActivity takes Helper.unit from the stored choice; the activity itself is not
		// kept.
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals(Helper.mgdl, Helper.unit);
	}

	@Test
	public void mainScreenHasDrawerGenderScreenAndHiddenSettings() {
		start(false);
		ListView drawer = (ListView) main.findViewById(R.id.drawer);
		String[] rows = { "Menu", "Calculator", "About", "Terms", "References", "Settings" };
		// The drawer holds a header and then five items. Row 0 is the header and cannot be
		// selected.
		assertEquals(rows.length, drawer.getAdapter().getCount());
		for (int i = 0; i < rows.length; i++) {
			View row = drawer.getAdapter().getView(i, null, drawer);
			assertEquals(rows[i], ((TextView) row.findViewById(R.id.menurow_title)).getText().toString());
		}
		assertFalse(drawer.getAdapter().isEnabled(0));
		assertNotNull(main.findViewById(R.id.button_male));
		assertFalse(shadowOf(main).getOptionsMenu().findItem(R.id.action_settings).isVisible());

		DrawerLayout layout = (DrawerLayout) main.findViewById(R.id.drawer_layout);
		// The home button toggles the drawer: true means the press was handled, and a second press
		// closes the drawer again.
		assertTrue(main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
		settle(layout);
		assertTrue(layout.isDrawerOpen(GravityCompat.START));
		main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		settle(layout);
		assertFalse(layout.isDrawerOpen(GravityCompat.START));
	}
}
