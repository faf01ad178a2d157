/*
 * Reaches each screen by its drawer position, which follows the drawer's row order with the header
 * at 0. Each check proves the screen is up by finding a view that only that screen has.
 */
package com.torbetec.framinghamriskcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import org.junit.Test;

/** The drawer's items, Settings, About, Terms and References. */
public class DrawerTest extends MainActivityDriver {

	/** Opens the drawer, taps the item at this position, and lets the drawer close. */
	private void openItem(int position) {
		DrawerLayout layout = (DrawerLayout) main.findViewById(R.id.drawer_layout);
		ListView drawer = (ListView) main.findViewById(R.id.drawer);
		// Opening slides the drawer, so settle runs the slide to its end before the tap, just as a
		// user would tap a fully open drawer.
		layout.openDrawer(GravityCompat.START);
		settle(layout);
		// A fresh row view from the adapter serves as the clicked view, and the id argument
		// repeats the position.
		drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
		// idle runs whatever the click posted, and then the second settle finishes the closing
		// slide that the assertion checks.
		idle();
		settle(layout);
		assertFalse(layout.isDrawerOpen(GravityCompat.START));
	}

	@Test
	public void eachItemOpensItsScreenAndClosesTheDrawer() {
		start(false);
		// The gender screen is already up, so the calculator item comes last.
		int[] positions = { 2, 3, 4, 5, 1 };
		int[] shown = { R.id.website, R.id.terms, R.id.references, R.id.radio_mgdl, R.id.button_male };
		for (int i = 0; i < positions.length; i++) {
			openItem(positions[i]);
			assertNotNull("item " + positions[i], main.findViewById(shown[i]));
		}
	}

	@Test
	public void settingsShowAndSaveTheUnit() {
		start(true);
		openItem(5);
		assertTrue(((RadioButton) main.findViewById(R.id.radio_mmoll)).isChecked());
		// Saving mg/dL must change both the stored preference and Helper.unit. The cholesterol
		// screen of the next questionnaire then opens with its toggle off.
		click(R.id.radio_mgdl, R.id.save);
		assertFalse(prefs.getBoolean("isMmoll", true));
		assertEquals(Helper.mgdl, Helper.unit);
		click(R.id.button_male, R.id.button_20_34);
		assertFalse(((ToggleButton) main.findViewById(R.id.chol_unit_toggle)).isChecked());
	}

	@Test
	public void aboutHasLinksAndOpensAddresses() {
		start(false);
		openItem(2);
		// Each link view must be clickable text that holds exactly one URL span.
		for (int id : new int[] { R.id.website, R.id.contact }) {
			TextView link = (TextView) main.findViewById(id);
			assertTrue(link.getMovementMethod() instanceof LinkMovementMethod);
			Spanned text = (Spanned) link.getText();
			assertEquals(1, text.getSpans(0, text.length(), URLSpan.class).length);
		}
		String[] addresses = { "market://search?q=pub:Example Publisher",
				"http://facebook.com/ExampleDevPage", "https://twitter.com/exampledev" };
		int[] buttons = { R.id.play, R.id.fb, R.id.tw };
		// Each button starts a view intent. getNextStartedActivity takes started intents off in
		// order, so each check sees only the intent of its own button.
		for (int i = 0; i < buttons.length; i++) {
			click(buttons[i]);
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(addresses[i], intent.getData().toString());
		}
		// With no app to open the store link, the tap leaves the About screen up.
		shadowOf(main.getApplication()).checkActivities(true);
		click(R.id.play);
		assertNotNull(main.findViewById(R.id.website));
	}

	@Test
	public void termsAndReferencesShowTheirTexts() {
		start(false);
		openItem(3);
		assertTrue(text(R.id.terms).contains("does not replace a doctor"));
		openItem(4);
		assertTrue(text(R.id.references).contains("Adult Treatment Panel III"));
	}
}
