/*
 * Holds static app-wide state: the current Person, the unit codes mgdl 0 and mmoll 1, and unit
 * fields that start at -1, which matches neither code.
 */
package com.torbetec.framinghamriskcalculator;

public class Helper {
	public static Person person;
	public static final int mgdl = 0;
	public static final int mmoll = 1;
	public static int unit = -1;
	public static int tempUnit = -1;
	public static int cholUnit = -1;
	public static int hdlUnit = -1;
}
