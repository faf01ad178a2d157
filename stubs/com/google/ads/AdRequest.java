/*
 * Drops test devices, unlike the library's request.
 */
package com.google.ads;

/**
 * Stand-in for the ad service's request, which is not served here. No ad is ever requested, so
 * the test devices it is given are not kept.
 */
public class AdRequest {
	public static final String TEST_EMULATOR = "TEST_EMULATOR";

	public void addTestDevice(String device) {
	}
}
