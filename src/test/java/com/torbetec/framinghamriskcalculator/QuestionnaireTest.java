/*
 * Each test starts a cleared questionnaire in the unit that start chose. It then taps the answers
 * in screen order (gender, age, cholesterol, smoking, HDL, blood pressure), and the results screen
 * follows the last answer.
 */
package com.torbetec.framinghamriskcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ToggleButton;

import org.junit.Test;

/** The questionnaire from gender to results, its units, and starting over. */
public class QuestionnaireTest extends MainActivityDriver {

	@Test
	public void manAndWomanGetTheirRisk() {
		start(false);
		// Age 40-44 (0), cholesterol 160-199 in 40-49 (3), non-smoker (0), HDL 50-59 (0),
		// untreated 120-129 (0): 3 points.
		click(R.id.button_male, R.id.button_40_44, R.id.button_160_199, R.id.button_nonsmoker,
				R.id.button_50_59, R.id.button_120_129);
		// 3 points for a man falls in the band that runs from 0 to 4 points, which gives 1%.
		assertEquals("1%", text(R.id.label_percent));
		assertEquals("Male", text(R.id.result_gender));
		assertEquals("40-44", text(R.id.result_age));
		assertEquals("160-199 mg/dL", text(R.id.result_chol));
		assertEquals("No", text(R.id.result_smoker));
		assertEquals("50-59 mg/dL", text(R.id.result_hdl));
		assertEquals("Untreated, 120-129", text(R.id.result_bp));

		start(false);
		// Age 60-64 (10), cholesterol 200-239 in 60-69 (2), smoker in 60-69 (2), HDL < 40 (2),
		// treated 140-159 (5): 21 points.
		click(R.id.button_female, R.id.button_60_64, R.id.button_200_239, R.id.button_smoker,
				R.id.button_40, R.id.radio_treated, R.id.button_140_159);
		// 21 points for a woman lies between 13 points (2%) and 24 points (27%) in the female
		// table.
		assertEquals("14%", text(R.id.label_percent));
		assertEquals("Female", text(R.id.result_gender));
		assertEquals("Yes", text(R.id.result_smoker));
		assertEquals("Treated, 140-159", text(R.id.result_bp));
	}

	@Test
	public void screensFollowTheChosenUnit() {
		start(true);
		click(R.id.button_male, R.id.button_50_54);
		assertTrue(((ToggleButton) main.findViewById(R.id.chol_unit_toggle)).isChecked());
		// Starting in mmol/L, the cholesterol buttons show mmol/L bounds until the toggle switches
		// them to mg/dL.
		assertEquals("< 4.1", text(R.id.button_160));
		click(R.id.chol_unit_toggle);
		assertEquals("< 160", text(R.id.button_160));
		assertEquals("≥ 280", text(R.id.button_280));

		click(R.id.button_240_279, R.id.button_smoker);
		// After that switch, the HDL screen opens in mg/dL and not in the mmol/L default.
		assertFalse(((ToggleButton) main.findViewById(R.id.hdl_unit_toggle)).isChecked());
		assertEquals("< 40", text(R.id.button_40));
		click(R.id.hdl_unit_toggle);
		assertEquals("< 1.0", text(R.id.button_40));
		assertEquals("≥ 1.6", text(R.id.button_60));

		click(R.id.button_60, R.id.button_130_139);
		// Each result keeps the unit its own screen showed when it was answered: mg/dL for
		// cholesterol, mmol/L for HDL.
		assertEquals("240-279 mg/dL", text(R.id.result_chol));
		assertEquals("≥ 1.6 mmol/L", text(R.id.result_hdl));
	}

	@Test
	public void startOverReturnsToGender() {
		start(false);
		click(R.id.button_female, R.id.button_20_34, R.id.button_160, R.id.button_nonsmoker,
				R.id.button_60, R.id.button_120, R.id.reset);
		assertNotNull(main.findViewById(R.id.button_female));
		assertNull(main.findViewById(R.id.label_percent));

		// With Helper.person cleared midway, tapping an age goes back to the gender screen instead
		// of moving on.
		click(R.id.button_male);
		Helper.person = null;
		click(R.id.button_20_34);
		assertNotNull(main.findViewById(R.id.button_male));
		assertNull(main.findViewById(R.id.button_20_34));
	}
}
