/*
 * Runs a step-by-step risk questionnaire inside one activity. Each answer button calls a public
 * handler here that takes the tapped View. The handler stores a band index and a label resource id
 * on the shared Helper.person, then replaces the fragment in R.id.content with the next step. The
 * order is gender, age, cholesterol, smoker, HDL, blood pressure, then results, where
 * ResultsFragment asks the person for its total and percent and shows the stored labels. Shared
 * state lives in static Helper fields: the chosen person and the unit flags unit, tempUnit,
 * cholUnit and hdlUnit, which the unit toggles and the saved preference keep in step. A navigation
 * drawer built from a string array jumps to the start, info pages and settings, and every
 * transaction is put on the back stack.
 */
package com.torbetec.framinghamriskcalculator;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

public class MainActivity extends FragmentActivity {
	/**
	 * Holds the last fragment this activity placed in R.id.content. Each navigation method
	 * overwrites it along with transaction, while the drawer listener keeps its own pair of fields
	 * instead.
	 */
	private Fragment currentFrag;
	private FragmentTransaction transaction;
	private ListView mDrawerList;
	private DrawerLayout mDrawer;
	private String[] menuItems;	
	private CustomActionBarDrawerToggle mDrawerToggle;
	private AdView ad;
	/**
	 * Preference file shared by onCreate, onResume and saveClick, holding the keys hasAccepted,
	 * my_first_time and isMmoll.
	 */
	static final String PREFS_NAME = "MyPrefsFile";

	/**
	 * One object per gender for the activity's lifetime: picking the same gender again reuses it,
	 * so values set in an earlier pass stay until the next answers overwrite them.
	 */
	private Male male = new Male();
	private Female female = new Female();

	/**
	 * On the very first run this shows the settings screen, and on every resume it reloads the
	 * saved unit into Helper.unit. The cholesterol and settings screens read that field when they
	 * next appear.
	 */
	@Override
	public void onResume() {
		super.onResume();
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		if (settings.getBoolean("my_first_time", true)) {
			Log.d("Comments", "First time");
			// Writing false before opening the screen means settings is forced only once, until
			// the app's data is cleared; commit() writes synchronously.
			settings.edit().putBoolean("my_first_time", false).commit();
			currentFrag = new SettingsFragment();
			transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.content, currentFrag);
			transaction.addToBackStack(null);
			transaction.commit();
		}

		// A missing preference defaults to true, so Helper.unit starts at Helper.mmoll until the
		// user saves mg/dL in settings.
		boolean tempMmoll = settings.getBoolean("isMmoll", true);
		if (tempMmoll) {
			Helper.unit = Helper.mmoll;
		}else {
			Helper.unit = Helper.mgdl;
		}
	}

	/**
	 * Start and stop are reported to EasyTracker in matching pairs so the analytics library can
	 * bound the activity's visible session.
	 */
	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	/**
	 * Binds Helper.person to the kept male object and records its label for the results, then
	 * moves to the age step. Every later handler checks Helper.person and falls back to reset when
	 * it is null.
	 */
	public void openMale(View view) {
		Helper.person = male;
		Helper.person.resultGender = R.string.male;
		currentFrag = new AgeFragment();
		transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.content, currentFrag);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	/**
	 * Same flow as openMale, differing only in which object and which label it sets.
	 */
	public void openFemale(View view) {
		Helper.person = female;
		Helper.person.resultGender = R.string.female;
		currentFrag = new AgeFragment();
		transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.content, currentFrag);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	/**
	 * Starts over at the gender step by pushing a new GenderFragment; earlier steps stay on the
	 * back stack, and Helper.person keeps whatever it held.
	 */
	public void reset(View view) {
		currentFrag = new GenderFragment();
		transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.content, currentFrag);
		transaction.addToBackStack(null);
		transaction.commit();
	}
	
	/**
	 * Shared by all ten age handlers; adds the cholesterol step as a new back-stack entry.
	 */
	public void openCholesterol() {
		currentFrag = new CholesterolFragment();
		transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.content, currentFrag);
		transaction.addToBackStack(null);
		transaction.commit();
	}
	
	/**
	 * The ten age handlers follow one pattern: band index 1 to 10 in button order is passed to
	 * getAge, and the button's label id is stored for the results. Without a chosen person they
	 * restart at the gender screen instead of dereferencing null. Example: the fifth button calls
	 * getAge(5) and stores R.string.button_50_54.
	 */
	public void ageRangeOne(View view) {
		if (Helper.person == null) {
			reset(view);
		} else {
			// The cholesterol and smoker handlers later pass Helper.person.ageRange back in, so
			// this step comes before them in the flow.
			Helper.person.getAge(1);
			Helper.person.resultAge = R.string.button_20_34;
			openCholesterol();
		}
	}

	public void ageRangeTwo(View view) {
		if (Helper.person == null) {
			reset(view);
		} else {
			Helper.person.getAge(2);
			Helper.person.resultAge = R.string.button_35_39;
			openCholesterol();
		}
	}

	public void ageRangeThree(View view) {
		if (Helper.person == null) {
			reset(view);
		} else {
			Helper.person.getAge(3);
			Helper.person.resultAge = R.string.button_40_44;
			openCholesterol();
		}
	}

	public void ageRangeFour(View view) {
		if (Helper.person == null) {
			reset(view);
		} else {
			Helper.person.getAge(4);
			Helper.person.resultAge = R.string.button_45_49;
			openCholesterol();
		}
	}

	public void ageRangeFive(View view) {
		if (Helper.person == null) {
			reset(view);
		} else {
			Helper.person.getAge(5);
			Helper.person.resultAge = R.string.button_50_54;
			openCholesterol();
		}
	}

	public void ageRangeSix(View view) {
		if (Helper.person == null) {
			reset(view);
		} else {
			Helper.person.getAge(6);
			Helper.person.resultAge = R.string.button_55_59;
			openCholesterol();
		}
	}

	public void ageRangeSeven(View view) {
		if (Helper.person == null) {
			reset(view);
		} else {
			Helper.person.getAge(7);
			Helper.person.resultAge = R.string.button_60_64;
			openCholesterol();
		}
	}

	public void ageRangeEight(View view) {
		if (Helper.person == null) {
			reset(view);
		} else {
			Helper.person.getAge(8);
			Helper.person.resultAge = R.string.button_65_69;
			openCholesterol();
		}
	}

	public void ageRangeNine(View view) {
		if (Helper.person == null) {
			reset(view);
		} else {
			Helper.person.getAge(9);
			Helper.person.resultAge = R.string.button_70_74;
			openCholesterol();
		}
	}

	/**
	 * Highest age band, index 10; no handler passes a larger index.
	 */
	public void ageRangeTen(View view) {
		if (Helper.person == null) {
			reset(view);
		} else {
			Helper.person.getAge(10);
			Helper.person.resultAge = R.string.button_75_79;
			openCholesterol();
		}
	}
	
	/**
	 * Makes the treated and untreated toggles act as a pair with exactly one on. setChecked
	 * overrides the pressed toggle's own flip, so tapping a toggle that is already on keeps it on.
	 */
	public void treatedClick(View view) {
		ToggleButton treatedButton = (ToggleButton) findViewById(R.id.radio_treated);
		ToggleButton untreatedButton = (ToggleButton) findViewById(R.id.radio_untreated);
		treatedButton.setChecked(true);
		untreatedButton.setChecked(false);
	}
	
	/**
	 * Mirror of treatedClick. The BP handlers read only the treated toggle, so this one matters
	 * only by turning that one off.
	 */
	public void untreatedClick(View view) {
		ToggleButton treatedButton = (ToggleButton) findViewById(R.id.radio_treated);
		ToggleButton untreatedButton = (ToggleButton) findViewById(R.id.radio_untreated);
		treatedButton.setChecked(false);
		untreatedButton.setChecked(true);
	}
	
	/**
	 * Pushes the results step; the score itself is computed when ResultsFragment builds its view,
	 * not here.
	 */
	public void openResults() {
		currentFrag = new ResultsFragment();
		transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.content, currentFrag);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	/**
	 * The five BP handlers pass band index 1 to 5 and the treated toggle's state to getBP, then
	 * store the band label and the treated or untreated label for the results line. Example: with
	 * treated on, the third button calls getBP(3, true) and stores button_130_139 and
	 * radio_treated.
	 */
	public void bpRangeOne(View view) {
		if (Helper.person == null) {
			reset(view);
		} else {
			ToggleButton treatedButton = (ToggleButton) findViewById(R.id.radio_treated);
			Helper.person.getBP(1, treatedButton.isChecked());
			Helper.person.resultBp = R.string.button_120;
			if(treatedButton.isChecked()) {
				Helper.person.resultTreated = R.string.radio_treated;
			}else {
				Helper.person.resultTreated = R.string.radio_untreated;
			}
			openResults();
		}
	}

	public void bpRangeTwo(View view) {
		if (Helper.person == null) {
			reset(view);
		} else {
			ToggleButton treatedButton = (ToggleButton) findViewById(R.id.radio_treated);
			Helper.person.getBP(2, treatedButton.isChecked());
			Helper.person.resultBp = R.string.button_120_129;
			if(treatedButton.isChecked()) {
				Helper.person.resultTreated = R.string.radio_treated;
			}else {
				Helper.person.resultTreated = R.string.radio_untreated;
			}
			openResults();
		}
	}

	public void bpRangeThree(View view) {
		if (Helper.person == null) {
			reset(view);
		} else {
			ToggleButton treatedButton = (ToggleButton) findViewById(R.id.radio_treated);
			Helper.person.getBP(3, treatedButton.isChecked());
			Helper.person.resultBp = R.string.button_130_139;
			if(treatedButton.isChecked()) {
				Helper.person.resultTreated = R.string.radio_treated;
			}else {
				Helper.person.resultTreated = R.string.radio_untreated;
			}
			openResults();
		}
	}

	public void bpRangeFour(View view) {
		if (Helper.person == null) {
			reset(view);
		} else {
			ToggleButton treatedButton = (ToggleButton) findViewById(R.id.radio_treated);
			Helper.person.getBP(4, treatedButton.isChecked());
			Helper.person.resultBp = R.string.button_140_159;
			if(treatedButton.isChecked()) {
				Helper.person.resultTreated = R.string.radio_treated;
			}else {
				Helper.person.resultTreated = R.string.radio_untreated;
			}
			openResults();
		}
	}

	/**
	 * Highest BP band, index 5.
	 */
	public void bpRangeFive(View view) {
		if (Helper.person == null) {
			reset(view);
		} else {
			ToggleButton treatedButton = (ToggleButton) findViewById(R.id.radio_treated);
			Helper.person.getBP(5, treatedButton.isChecked());
			Helper.person.resultBp = R.string.button_160_2;
			if(treatedButton.isChecked()) {
				Helper.person.resultTreated = R.string.radio_treated;
			}else {
				Helper.person.resultTreated = R.string.radio_untreated;
			}
			openResults();
		}
	}
	
	/**
	 * Runs after a cholesterol band is chosen. It copies the cholesterol toggle into
	 * Helper.cholUnit (checked gives Helper.mmoll), then pushes the smoker step. It has to run
	 * while the cholesterol layout is showing, because findViewById looks up chol_unit_toggle in
	 * the current content.
	 */
	public void openSmokerFrag() {
		ToggleButton unitButton = (ToggleButton) findViewById(R.id.chol_unit_toggle);
		
		if (unitButton.isChecked()) {
			Helper.cholUnit = Helper.mmoll;
		} else {
			Helper.cholUnit = Helper.mgdl;
		}
		
		currentFrag = new SmokerFragment();
		transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.content, currentFrag);
		transaction.addToBackStack(null);
		transaction.commit();
	}

	/**
	 * The five cholesterol handlers pass the stored age band and band index 1 to 5 to
	 * getCholesterol. They then pick a label pair by the unit toggle: chol_N with the mmoll unit
	 * label when checked, otherwise the mg/dL button label with the mgdl unit label. Example: the
	 * second button with the toggle off stores button_160_199 and mgdl.
	 */
	public void cholRangeOne(View view) {
		if (Helper.person == null) {
			reset(view);
		} else {
			// The band index is the same in either unit; the toggle only decides which labels are
			// stored.
			Helper.person.getCholesterol(Helper.person.ageRange, 1);
			ToggleButton unitButton = (ToggleButton) findViewById(R.id.chol_unit_toggle);
			
			if (unitButton.isChecked()) {
				Helper.person.resultChol = R.string.chol_1;
				Helper.person.resultCholUnit = R.string.mmoll;
			} else {
				Helper.person.resultChol = R.string.button_160;
				Helper.person.resultCholUnit = R.string.mgdl;
			}
			
			openSmokerFrag();
		}
	}

	public void cholRangeTwo(View view) {
		if (Helper.person == null) {
			reset(view);
		} else {
			Helper.person.getCholesterol(Helper.person.ageRange, 2);
			ToggleButton unitButton = (ToggleButton) findViewById(R.id.chol_unit_toggle);
			
			if (unitButton.isChecked()) {
				Helper.person.resultChol = R.string.chol_2;
				Helper.person.resultCholUnit = R.string.mmoll;
			} else {
				Helper.person.resultChol = R.string.button_160_199;
				Helper.person.resultCholUnit = R.string.mgdl;
			}
			openSmokerFrag();
		}
	}

	public void cholRangeThree(View view) {
		if (Helper.person == null) {
			reset(view);
		} else {
			Helper.person.getCholesterol(Helper.person.ageRange, 3);
			ToggleButton unitButton = (ToggleButton) findViewById(R.id.chol_unit_toggle);
			
			if (unitButton.isChecked()) {
				Helper.person.resultChol = R.string.chol_3;
				Helper.person.resultCholUnit = R.string.mmoll;
			} else {
				Helper.person.resultChol = R.string.button_200_239;
				Helper.person.resultCholUnit = R.string.mgdl;
			}
			openSmokerFrag();
		}
	}

	public void cholRangeFour(View view) {
		if (Helper.person == null) {
			reset(view);
		} else {
			Helper.person.getCholesterol(Helper.person.ageRange, 4);
			ToggleButton unitButton = (ToggleButton) findViewById(R.id.chol_unit_toggle);
			
			if (unitButton.isChecked()) {
				Helper.person.resultChol = R.string.chol_4;
				Helper.person.resultCholUnit = R.string.mmoll;
			} else {
				Helper.person.resultChol = R.string.button_240_279;
				Helper.person.resultCholUnit = R.string.mgdl;
			}
			openSmokerFrag();
		}
	}

	/**
	 * Highest cholesterol band, index 5, labelled chol_5 or button_280.
	 */
	public void cholRangeFive(View view) {
		if (Helper.person == null) {
			reset(view);
		} else {
			Helper.person.getCholesterol(Helper.person.ageRange, 5);
			ToggleButton unitButton = (ToggleButton) findViewById(R.id.chol_unit_toggle);
			
			if (unitButton.isChecked()) {
				Helper.person.resultChol = R.string.chol_5;
				Helper.person.resultCholUnit = R.string.mmoll;
			} else {
				Helper.person.resultChol = R.string.button_280;
				Helper.person.resultCholUnit = R.string.mgdl;
			}
			
			openSmokerFrag();
		}
	}

	/**
	 * Copies the HDL toggle into Helper.hdlUnit, then pushes the BP step. Like openSmokerFrag, it
	 * needs the HDL layout on screen so that hdl_unit_toggle can be found.
	 */
	public void openBp() {		
		ToggleButton unitButton = (ToggleButton) findViewById(R.id.hdl_unit_toggle);
		
		if (unitButton.isChecked()) {
			Helper.hdlUnit = Helper.mmoll;
		} else {
			Helper.hdlUnit = Helper.mgdl;
		}
		
		currentFrag = new BpFragment();
		transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.content, currentFrag);
		transaction.addToBackStack(null);
		transaction.commit();
	}
	
	/**
	 * The four HDL handlers pass band index 1 to 4 to getHDL and pick labels by the HDL toggle:
	 * hdl_N with mmoll, or the mg/dL button label with mgdl. Example: the fourth button with the
	 * toggle on calls getHDL(4) and stores hdl_4 and mmoll.
	 */
	public void hdlRangeOne(View view) {
		if (Helper.person == null) {
			reset(view);
		} else {
			Helper.person.getHDL(1);
			ToggleButton unitButton = (ToggleButton) findViewById(R.id.hdl_unit_toggle);
			
			if (unitButton.isChecked()) {
				Helper.person.resultHdl = R.string.hdl_1;
				Helper.person.resultHdlUnit = R.string.mmoll;
			} else {
				Helper.person.resultHdl = R.string.button_40;
				Helper.person.resultHdlUnit = R.string.mgdl;
			}
			openBp();
		}
	}

	public void hdlRangeTwo(View view) {
		if (Helper.person == null) {
			reset(view);
		} else {
			Helper.person.getHDL(2);
			ToggleButton unitButton = (ToggleButton) findViewById(R.id.hdl_unit_toggle);
			
			if (unitButton.isChecked()) {
				Helper.person.resultHdl = R.string.hdl_2;
				Helper.person.resultHdlUnit = R.string.mmoll;
			} else {
				Helper.person.resultHdl = R.string.button_40_49;
				Helper.person.resultHdlUnit = R.string.mgdl;
			}
			openBp();
		}
	}

	public void hdlRangeThree(View view) {
		if (Helper.person == null) {
			reset(view);
		} else {
			Helper.person.getHDL(3);
			ToggleButton unitButton = (ToggleButton) findViewById(R.id.hdl_unit_toggle);
			
			if (unitButton.isChecked()) {
				Helper.person.resultHdl = R.string.hdl_3;
				Helper.person.resultHdlUnit = R.string.mmoll;
			} else {
				Helper.person.resultHdl = R.string.button_50_59;
				Helper.person.resultHdlUnit = R.string.mgdl;
			}
			openBp();
		}
	}

	public void hdlRangeFour(View view) {
		if (Helper.person == null) {
			reset(view);
		} else {
			Helper.person.getHDL(4);
			ToggleButton unitButton = (ToggleButton) findViewById(R.id.hdl_unit_toggle);
			
			if (unitButton.isChecked()) {
				Helper.person.resultHdl = R.string.hdl_4;
				Helper.person.resultHdlUnit = R.string.mmoll;
			} else {
				Helper.person.resultHdl = R.string.button_60;
				Helper.person.resultHdlUnit = R.string.mgdl;
			}
			openBp();
		}
	}
	
	/**
	 * The smoker answer passes the age band and true to getSmoker, stores the yes label, then
	 * pushes the HDL step.
	 */
	public void openSmoker(View view) {
		if (Helper.person == null) {
			reset(view);
		} else {
			Helper.person.getSmoker(Helper.person.ageRange, true);
			Helper.person.resultSmoker = R.string.yes;
			currentFrag = new HdlFragment();
			transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.content, currentFrag);
			transaction.addToBackStack(null);
			transaction.commit();
		}
	}

	/**
	 * Mirror of openSmoker, passing false and storing the no label.
	 */
	public void openNonsmoker(View view) {
		if (Helper.person == null) {
			reset(view);
		} else {
			Helper.person.getSmoker(Helper.person.ageRange, false);
			Helper.person.resultSmoker = R.string.no;
			currentFrag = new HdlFragment();
			transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.content, currentFrag);
			transaction.addToBackStack(null);
			transaction.commit();
		}
	}

	/**
	 * If the terms have not been accepted yet, AcceptActivity is launched on top, while this
	 * activity still finishes its setup underneath. Setup then covers the first-run settings, the
	 * layout, the drawer and the ad. The gender screen is pushed only on a fresh start; on
	 * recreation the fragment manager restores the saved content instead of stacking another
	 * gender screen.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		boolean hasAccepted = settings.getBoolean("hasAccepted", false);
		if (!hasAccepted) {
			Intent intent = new Intent(this, AcceptActivity.class);
			startActivity(intent);
		}

		if (settings.getBoolean("my_first_time", true)) {
			Log.d("Comments", "First time");
			settings.edit().putBoolean("my_first_time", false).commit();
			currentFrag = new SettingsFragment();
			transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.content, currentFrag);
			transaction.addToBackStack(null);
			transaction.commit();
		}

		setContentView(R.layout.activity_main);
		// Shows the up affordance on the home icon, which the drawer toggle uses as its open and
		// close indicator.
		getActionBar().setDisplayHomeAsUpEnabled(true);
		
		mDrawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawer.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
		_initMenu();
		// The toggle serves both as the drawer listener, for title and menu updates, and as the
		// handler for home taps in onOptionsItemSelected.
		mDrawerToggle = new CustomActionBarDrawerToggle(this, mDrawer);
		mDrawer.setDrawerListener(mDrawerToggle);
		
		//Load ads
		ad = (AdView) findViewById(R.id.ads);
		// The view is kept in the ad field so that onDestroy can release it.
		ad.loadAd(AdHelp.getAdRequest());

		if (savedInstanceState == null) {
			currentFrag = new GenderFragment();
			transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.content, currentFrag);
			transaction.addToBackStack(null);
			transaction.commit();
		}
	}

	/**
	 * Handles menu initialisation
	 */
	private void _initMenu() {
		// The header is added first, so it takes list position 0 and the menu entries start at 1,
		// matching the switch in DrawerItemClickListener. Each array entry is a string resource
		// name, not display text; getIdentifier turns it into an id and yields 0 when no such
		// string exists.
		NsMenuAdapter mAdapter = new NsMenuAdapter(this);		
		mAdapter.addHeader(R.string.ns_menu_main_header);		
		menuItems = getResources().getStringArray(R.array.ns_menu_items);
		for (String item : menuItems) {
			int id_title = getResources().getIdentifier(item, "string",
					this.getPackageName());
			NsMenuItemModel mItem = new NsMenuItemModel(id_title, 0);
			mAdapter.addItem(mItem);
		}
		
		mDrawerList = (ListView) findViewById(R.id.drawer);
		if (mDrawerList != null) {
			mDrawerList.setAdapter(mAdapter);
		}

		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
	}

	/**
	 * Syncs the indicator after state restoration so it matches whether the drawer was left open
	 * or closed.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		mDrawerToggle.syncState();
	}

	/**
	 * Forwarded so the toggle can refresh its indicator after rotation or another configuration
	 * change.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * The settings item is always hidden; settings is reached through the drawer instead. This
	 * runs again after each invalidateOptionsMenu from the drawer toggle.
	 */
	@Override public boolean onPrepareOptionsMenu(Menu menu) {
		menu.findItem(R.id.action_settings).setVisible(false);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toggle returns true for home-button taps, opening or closing the drawer; other items
		// fall through to the default handling.
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Stores the unit chosen on the settings screen in Helper.unit for this session and as isMmoll
	 * for later launches, then opens the gender step. Only the mg/dL radio is read, so any state
	 * other than mg/dL checked saves mmol/L.
	 */
	public void saveClick(View view) {
		SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
		RadioButton mgdlButton = (RadioButton) findViewById(R.id.radio_mgdl);

		if (mgdlButton.isChecked()) {
			Helper.unit = Helper.mgdl;
			settings.edit().putBoolean("isMmoll", false).commit();
		} else {
			Helper.unit = Helper.mmoll;
			settings.edit().putBoolean("isMmoll", true).commit();
		}

		currentFrag = new GenderFragment();
		transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.content, currentFrag);
		transaction.addToBackStack(null);
		transaction.commit();
	}
	
	/**
	 * Each of the three link handlers opens a fixed external address through goToUrl. The store
	 * link uses the market scheme, which needs an installed app registered for it.
	 */
	public void goToTw(View view) {
		goToUrl ( "https://twitter.com/exampledev");
	}
	
	public void goToFb(View view) {
		goToUrl ( "http://facebook.com/ExampleDevPage");
	}
	
	public void goToPlay(View view) {
		goToUrl ( "market://search?q=pub:Example Publisher");
	}

	/**
	 * If no app handles the URI, for instance the market scheme without a store app, startActivity
	 * throws ActivityNotFoundException; the tap then does nothing.
	 */
	private void goToUrl (String url) {
		Uri uriUrl = Uri.parse(url);
		Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
		try {
			startActivity(launchBrowser);
		} catch (ActivityNotFoundException e) {
			// No app opens this link; stay on the screen.
		}
	}
	
	/**
	 * The static info screens only inflate their layouts. Being static nested classes lets the
	 * framework recreate them through their no-argument constructors.
	 */
	public static class ReferencesFragment extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.references, container,
					false);

			return rootView;
		}
	}

	/**
	 * Layout only; the BP handlers on the activity find its radio_treated toggle by id.
	 */
	public static class BpFragment extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.bp, container, false);
			return rootView;
		}
	}

	/**
	 * Layout only, for the smoker step answered by openSmoker or openNonsmoker.
	 */
	public static class SmokerFragment extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.smoker, container, false);

			return rootView;
		}
	}

	/**
	 * Layout only, for the age step answered by the ten ageRange handlers.
	 */
	public static class AgeFragment extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.age, container, false);
			return rootView;
		}
	}

	/**
	 * Starts the HDL toggle in Helper.tempUnit, the unit the cholesterol screen last showed, so
	 * both measurements default to the same unit. It then relabels the four buttons to match, as
	 * hdlUnitClick does for later taps. Ids are looked up on the activity because by onResume the
	 * fragment's view is attached there.
	 */
	public static class HdlFragment extends Fragment {
		@Override
		public void onResume() {
			super.onResume();

			// if drawer is open, close it
			DrawerLayout drawerLayout = (DrawerLayout) getActivity()
					.findViewById(R.id.drawer_layout);
			ListView drawerList = (ListView) getActivity()
					.findViewById(R.id.drawer);
			if (drawerLayout.isDrawerOpen(drawerList)) {
				drawerLayout.closeDrawer(drawerList);
			}

			ToggleButton unitButton = (ToggleButton) getActivity()
					.findViewById(R.id.hdl_unit_toggle);
			// Example: if the user switched the cholesterol screen to mg/dL, tempUnit is mgdl, so
			// this toggle starts off and the buttons show the mg/dL labels.
			unitButton.setChecked(Helper.tempUnit == Helper.mmoll);

			Button hdl1 = (Button) getActivity().findViewById(R.id.button_40);
			Button hdl2 = (Button) getActivity()
					.findViewById(R.id.button_40_49);
			Button hdl3 = (Button) getActivity()
					.findViewById(R.id.button_50_59);
			Button hdl4 = (Button) getActivity().findViewById(R.id.button_60);

			if (unitButton.isChecked()) {
				hdl1.setText(R.string.hdl_1);
				hdl2.setText(R.string.hdl_2);
				hdl3.setText(R.string.hdl_3);
				hdl4.setText(R.string.hdl_4);
			} else {
				hdl1.setText(R.string.button_40);
				hdl2.setText(R.string.button_40_49);
				hdl3.setText(R.string.button_50_59);
				hdl4.setText(R.string.button_60);
			}
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.hdl, container, false);
			return rootView;
		}
	}

	/**
	 * Starts the toggle from the saved Helper.unit and resets Helper.tempUnit to it. A toggle
	 * change made earlier on this screen is therefore dropped each time the screen is shown again,
	 * for instance on back navigation.
	 */
	public static class CholesterolFragment extends Fragment {
		@Override
		public void onResume() {
			super.onResume();

			// if drawer is open, close it
			DrawerLayout drawerLayout = (DrawerLayout) getActivity()
					.findViewById(R.id.drawer_layout);
			ListView drawerList = (ListView) getActivity()
					.findViewById(R.id.drawer);
			if (drawerLayout.isDrawerOpen(drawerList)) {
				drawerLayout.closeDrawer(drawerList);
			}

			ToggleButton unitButton = (ToggleButton) getActivity()
					.findViewById(R.id.chol_unit_toggle);
			unitButton.setChecked(Helper.unit == Helper.mmoll);
			// Seeds tempUnit for the HDL screen; cholUnitClick updates it if the user flips the
			// toggle here.
			Helper.tempUnit = Helper.unit;
			
			Button chol1 = (Button) getActivity().findViewById(R.id.button_160);
			Button chol2 = (Button) getActivity().findViewById(
					R.id.button_160_199);
			Button chol3 = (Button) getActivity().findViewById(
					R.id.button_200_239);
			Button chol4 = (Button) getActivity().findViewById(
					R.id.button_240_279);
			Button chol5 = (Button) getActivity().findViewById(R.id.button_280);

			if (unitButton.isChecked()) {
				chol1.setText(R.string.chol_1);
				chol2.setText(R.string.chol_2);
				chol3.setText(R.string.chol_3);
				chol4.setText(R.string.chol_4);
				chol5.setText(R.string.chol_5);
			} else {
				chol1.setText(R.string.button_160);
				chol2.setText(R.string.button_160_199);
				chol3.setText(R.string.button_200_239);
				chol4.setText(R.string.button_240_279);
				chol5.setText(R.string.button_280);
			}
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.cholesterol, container,
					false);

			return rootView;
		}
	}

	/**
	 * Computes the person's total and percent each time the view is built, then fills the percent
	 * label from the person's toString and each summary row from the stored label ids. The BP row
	 * joins the treated label and the BP label with a comma and a space. The HDL and cholesterol
	 * rows join value and unit labels with a space.
	 */
	public static class ResultsFragment extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.results, container, false);

			if (Helper.person != null) {
				Helper.person.getTotalPoints();
				Helper.person.setPercent();

				TextView percentText = (TextView) rootView
						.findViewById(R.id.label_percent);
				percentText.setText(Helper.person.toString());

				TextView gender = (TextView) rootView
						.findViewById(R.id.result_gender);
				TextView age = (TextView) rootView.findViewById(R.id.result_age);
				TextView chol = (TextView) rootView
						.findViewById(R.id.result_chol);
				TextView smoker = (TextView) rootView
						.findViewById(R.id.result_smoker);
				TextView hdl = (TextView) rootView.findViewById(R.id.result_hdl);
				TextView bp = (TextView) rootView.findViewById(R.id.result_bp);

				// These setText calls take resource ids directly; the rows below go through
				// getString because they join two strings.
				gender.setText(Helper.person.resultGender);
				age.setText(Helper.person.resultAge);
				smoker.setText(Helper.person.resultSmoker);
				
				Resources res = getResources();
				bp.setText(res.getString(Helper.person.resultTreated) + 
						", " + res.getString(Helper.person.resultBp));
				hdl.setText(res.getString(Helper.person.resultHdl) + 
						" " + res.getString(Helper.person.resultHdlUnit));
				chol.setText(res.getString(Helper.person.resultChol) +
						" " + res.getString(Helper.person.resultCholUnit));
			} else {
				// With no person chosen, the gender layout is shown in place of results so the
				// user can start over.
				rootView = inflater.inflate(R.layout.gender, container, false);
			}

			return rootView;
		}
	}

	/**
	 * LinkMovementMethod lets links inside the website and contact texts respond to taps.
	 */
	public static class AboutFragment extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.about, container, false);

			TextView website = (TextView) rootView.findViewById(R.id.website);
			website.setMovementMethod(LinkMovementMethod.getInstance());
			TextView contact = (TextView) rootView.findViewById(R.id.contact);
			contact.setMovementMethod(LinkMovementMethod.getInstance());
			return rootView;
		}
	}

	public static class TermsFragment extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.terms, container, false);

			return rootView;
		}
	}
	
	/**
	 * Mirrors Helper.unit into the two radio buttons. Both are set explicitly, so exactly one ends
	 * up checked whatever the layout's defaults, and saveClick later reads the mg/dL one back.
	 */
	public static class SettingsFragment extends Fragment {
		@Override
		public void onResume() {
			super.onResume();
			
			// if drawer is open, close it
			DrawerLayout drawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
			ListView drawerList = (ListView) getActivity().findViewById(R.id.drawer);
			if (drawerLayout.isDrawerOpen(drawerList)) {
			    drawerLayout.closeDrawer(drawerList);
			}
			
			RadioButton mgdlButton = (RadioButton) getActivity().findViewById(R.id.radio_mgdl);
			RadioButton mmollButton = (RadioButton) getActivity().findViewById(R.id.radio_mmoll);
			
	        if (Helper.unit == Helper.mmoll) {
	            mmollButton.setChecked(true);
	            mgdlButton.setChecked(false);
	        } else {
	            mmollButton.setChecked(false);
	            mgdlButton.setChecked(true);
	        }
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.settings, container, false);

			return rootView;
		}
	}
	
	/**
	 * First step of the questionnaire, answered by openMale or openFemale.
	 */
	public static class GenderFragment extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.gender, container, false);
			return rootView;
		}
	}
	
	/**
	 * Positions 1 to 5 map to gender, about, terms, references and settings, following the header
	 * added first in _initMenu. Its own currentFrag and transaction fields shadow the activity's,
	 * so drawer navigation leaves those unchanged. Each pick goes on the back stack and closes the
	 * drawer.
	 */
	private class DrawerItemClickListener implements ListView.OnItemClickListener {
		private Fragment currentFrag;
		private FragmentTransaction transaction;

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			mDrawerList.setItemChecked(position, true);

			switch (position) {
			case 1:
				currentFrag = new GenderFragment();
				break;
			case 2:
				currentFrag = new AboutFragment();
				break;
			case 3:
				currentFrag = new TermsFragment();
				break;
			case 4:
				currentFrag = new ReferencesFragment();
				break;
			case 5:
				currentFrag = new SettingsFragment();
				break;
			}
			
			transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.content, currentFrag);
			transaction.addToBackStack(null);
			transaction.commit();
			
			// close drawer
			mDrawer.closeDrawer(mDrawerList);
		}
	}

	/**
	 * Uses ic_drawer as the indicator and the app name for both accessibility descriptions. On
	 * open and on close it resets the action bar title and calls invalidateOptionsMenu, so
	 * onPrepareOptionsMenu runs again.
	 */
	private class CustomActionBarDrawerToggle extends ActionBarDrawerToggle {
		public CustomActionBarDrawerToggle(Activity mActivity,
				DrawerLayout mDrawerLayout){
			super(
					mActivity,
					mDrawerLayout,
					R.drawable.ic_drawer,
					R.string.app_name,
					R.string.app_name
					);
		}

		public void onDrawerClosed(View view) {
			super.onDrawerClosed(view);
			getActionBar().setTitle(getString(R.string.app_name));
			invalidateOptionsMenu();
		}

		public void onDrawerOpened(View drawerView) {
			super.onDrawerOpened(drawerView);
			getActionBar().setTitle(getString(R.string.app_name));
			invalidateOptionsMenu();
		}
	}

	/**
	 * The ad view is destroyed before super.onDestroy so its resources are released together with
	 * the activity.
	 */
	@Override
	public void onDestroy() {
		if (ad != null) {
			ad.destroy();
		}

		super.onDestroy();
	}

	/**
	 * The first screen is on the back stack too, so back from it leaves the app instead of popping
	 * it and leaving the content empty.
	 */
	@Override
	public void onBackPressed() {
		// Example: a fresh launch pushes the gender screen as one entry, so back finishes there;
		// after choosing male the count is 2 and back pops to gender.
		if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
			finish();
		} else {
			super.onBackPressed();
		}
	}
	
	/**
	 * Only relabels the HDL buttons; openBp and the hdlRange handlers read the toggle itself
	 * later, and tempUnit is not changed here.
	 */
	public void hdlUnitClick(View view) {
		ToggleButton unitButton = (ToggleButton) findViewById(R.id.hdl_unit_toggle);
		Button hdl1 = (Button) findViewById(R.id.button_40);
		Button hdl2 = (Button) findViewById(R.id.button_40_49);
		Button hdl3 = (Button) findViewById(R.id.button_50_59);
		Button hdl4 = (Button) findViewById(R.id.button_60);
		
		if (unitButton.isChecked()) {
			hdl1.setText(R.string.hdl_1);
			hdl2.setText(R.string.hdl_2);
			hdl3.setText(R.string.hdl_3);
			hdl4.setText(R.string.hdl_4);
		} else {
			hdl1.setText(R.string.button_40);
			hdl2.setText(R.string.button_40_49);
			hdl3.setText(R.string.button_50_59);
			hdl4.setText(R.string.button_60);
		}
	}
	
	/**
	 * Relabels the cholesterol buttons and records the choice in tempUnit, which the HDL screen
	 * uses as its starting unit. Helper.unit, the saved default, is left untouched.
	 */
	public void cholUnitClick(View view) {
		ToggleButton unitButton = (ToggleButton) findViewById(R.id.chol_unit_toggle);
		Button chol1 = (Button) findViewById(R.id.button_160);
		Button chol2 = (Button) findViewById(R.id.button_160_199);
		Button chol3 = (Button) findViewById(R.id.button_200_239);
		Button chol4 = (Button) findViewById(R.id.button_240_279);
		Button chol5 = (Button) findViewById(R.id.button_280);
		
		if (unitButton.isChecked()) {
			Helper.tempUnit = Helper.mmoll;
			chol1.setText(R.string.chol_1);
			chol2.setText(R.string.chol_2);
			chol3.setText(R.string.chol_3);
			chol4.setText(R.string.chol_4);
			chol5.setText(R.string.chol_5);
		} else {
			Helper.tempUnit = Helper.mgdl;
			chol1.setText(R.string.button_160);
			chol2.setText(R.string.button_160_199);
			chol3.setText(R.string.button_200_239);
			chol4.setText(R.string.button_240_279);
			chol5.setText(R.string.button_280);
		}
	}
}
