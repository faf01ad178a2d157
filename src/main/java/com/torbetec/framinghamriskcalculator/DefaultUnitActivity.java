/*
 * Lets the user pick a default cholesterol unit. On save it stores the choice as the boolean
 * "isMmoll" in the same preferences file that AcceptActivity uses, then opens MainActivity.
 */
package com.torbetec.framinghamriskcalculator;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

public class DefaultUnitActivity extends Activity {
	static final String PREFS_NAME = "MyPrefsFile";

	public void saveClick(View view)
	{
		// Store the default unit
    	SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
    	
    	RadioButton radioButton = (RadioButton) findViewById(R.id.radio_mgdl);
    	// Only a checked mg/dL button saves false; any other state, including no button checked,
    	// saves true (mmol/L).
    	if (radioButton.isChecked())
    	{
    		settings.edit().putBoolean("isMmoll", false).commit();
    	}
    	else
    	{
    		settings.edit().putBoolean("isMmoll", true).commit();
    	}

    	// Go to new layout
    	Intent intent = new Intent(this, MainActivity.class);
    	startActivity(intent);
	}
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_default_unit);
	}
}
