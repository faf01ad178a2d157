/*
 * Drives Male and Female directly, with no activity. Each get method takes a button index and
 * stores that answer's points in a public field. getAge also sets ageRange, the band that later
 * scores take as their first argument.
 */
package com.torbetec.framinghamriskcalculator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The point rules behind the results: Male and Female scoring from the questionnaire's indexes. */
public class ScoringTest {

	/**
	 * Sets totalPoints directly so the table is tested apart from the point sums. Any Person that
	 * is not a Male is cast to Female.
	 */
	private static String percent(Person person, int totalPoints) {
		if (person instanceof Male) {
			((Male) person).totalPoints = totalPoints;
		} else {
			((Female) person).totalPoints = totalPoints;
		}
		person.setPercent();
		return person.toString();
	}

	@Test
	public void ageSetsPointsAndTheBandThatLaterStepsUse() {
		Male male = new Male();
		male.getAge(1);
		assertEquals(-9, male.age);
		assertEquals(1, male.ageRange);
		male.getAge(10);
		assertEquals(13, male.age);
		assertEquals(5, male.ageRange);

		Female female = new Female();
		female.getAge(10);
		assertEquals(16, female.age);
		// The same cholesterol index scores by band: 2 points in band 5 but 13 points in band 1.
		// This is why getAge must run before ageRange is passed.
		female.getCholesterol(female.ageRange, 5);
		assertEquals(2, female.cholesterol);
		female.getCholesterol(1, 5);
		assertEquals(13, female.cholesterol);
	}

	@Test
	public void smokingScoresByBandAndNotForNonSmokers() {
		Male male = new Male();
		male.getSmoker(1, true);
		assertEquals(8, male.smoker);
		male.getSmoker(5, true);
		assertEquals(1, male.smoker);
		male.getSmoker(1, false);
		assertEquals(0, male.smoker);

		Female female = new Female();
		female.getSmoker(1, true);
		assertEquals(9, female.smoker);
	}

	@Test
	public void treatedPressureScoresMoreThanUntreated() {
		Male male = new Male();
		male.getBP(5, true);
		assertEquals(3, male.bp);
		male.getBP(5, false);
		assertEquals(2, male.bp);

		Female female = new Female();
		female.getBP(2, true);
		assertEquals(3, female.bp);
		female.getBP(2, false);
		assertEquals(1, female.bp);
	}

	@Test
	public void percentTablesAtTheirEdges() {
		Male male = new Male();
		// Each pair brackets a step of the table. For a man, -1 lies below the first band and 17
		// lies past the last one.
		assertEquals("< 1%", percent(male, -1));
		assertEquals("1%", percent(male, 0));
		assertEquals("1%", percent(male, 4));
		assertEquals("2%", percent(male, 5));
		assertEquals("25%", percent(male, 16));
		assertEquals("≥30%", percent(male, 17));

		Female female = new Female();
		assertEquals("< 1%", percent(female, 8));
		assertEquals("1%", percent(female, 9));
		assertEquals("1%", percent(female, 12));
		assertEquals("2%", percent(female, 13));
		assertEquals("27%", percent(female, 24));
		assertEquals("≥30%", percent(female, 25));
	}
}
