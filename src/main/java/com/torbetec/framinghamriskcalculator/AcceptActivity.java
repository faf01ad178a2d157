/*
 * Shows an acceptance screen only until it is accepted. Pressing accept stores "hasAccepted" as
 * true in the private preferences file and opens DefaultUnitActivity. Later launches that find the
 * flag jump straight to MainActivity.
 */
package com.torbetec.framinghamriskcalculator;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

public class AcceptActivity extends Activity {
	static final String PREFS_NAME = "MyPrefsFile";

	public void acceptClick(View view)
	{
		// Store in preferences that the user has accepted.
    	SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    	SharedPreferences.Editor editor = settings.edit();
    	editor.putBoolean("hasAccepted", true);
    	// commit() writes synchronously, so the flag is saved before the next screen starts.
    	editor.commit();

    	// Go to new layout
    	Intent intent = new Intent(this, DefaultUnitActivity.class);
    	startActivity(intent);
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_accept);

    	SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    	
    	// A key that was never written reads as false, so a first launch stays on this screen.
    	boolean hasAccepted = settings.getBoolean("hasAccepted", false);
    	
    	if (hasAccepted)
		{
    		// Go to the main activity
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
		}
	}
}
