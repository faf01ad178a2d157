/*
 * Abstract base that Male and Female extend. It fixes the scoring steps each sex fills in with its
 * own tables, along with public result fields and ageRange, the 1–5 age group that subclasses'
 * getAgeRange sets from a 1–10 age code.
 */
package com.torbetec.framinghamriskcalculator;

public abstract class Person {
	public int age;
	public String percent;
	public int cholesterol;

	public int resultGender;
	public int resultAge;
	public int resultCholUnit;
	public int resultSmoker;
	public int resultHdlUnit;
	public int resultHdl;
	public int resultTreated;
	public int resultBp;
	public int resultChol;
	
	public int ageRange;
	
	public abstract void getAgeRange(int age);
	public abstract void getTotalPoints();
	public abstract void setPercent();
	public abstract void getAge(int age);
	public abstract void getCholesterol(int age, int cholesterol);
	public abstract void getBP(int bp, boolean treated);
	public abstract void getSmoker(int age, boolean smoker);
	public abstract void getHDL(int hdl);
	
}
