/*
 * Lazily builds one shared AdRequest with the emulator and two device IDs marked as test devices,
 * then returns that same instance to every caller.
 */
package com.torbetec.framinghamriskcalculator;

import com.google.ads.AdRequest;

public class AdHelp {
	private static AdRequest adRequest;
	
	private static void createAdRequest(){
		adRequest = new AdRequest();
		adRequest.addTestDevice(AdRequest.TEST_EMULATOR);
		adRequest.addTestDevice("E0AFF89177170F51D48B1AB1343EBFDE");
		adRequest.addTestDevice("E94491A25F23E8E923546B55F9E52865");
	}
	
	public static AdRequest getAdRequest(){
		// Only the first call builds the request, and later calls reuse the cached one.
		if(adRequest == null){
			createAdRequest();
		}
		return adRequest;
	}

}
