/*
 * Runs under Robolectric with native graphics so that the screen can be drawn into a real bitmap.
 * start gets the launch intent from the package manager and builds that activity through its whole
 * setup. It then follows at most one further activity that this one started. The last activity
 * reached supplies the decor view, which is walked for its texts and then drawn.
 */
package com.torbetec.framinghamriskcalculator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android does on a fresh install: the launcher activity that the manifest
 * names, then the activity that it opens. Prints the texts on the screen that shows and saves it
 * as target/screen.png. Run it with the start command in README; the plain test run skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = launch(intent);
		// Only the first started intent is followed, so a chain of more than two activities stops
		// at the second.
		Intent next = shadowOf(activity).getNextStartedActivity();
		if (next != null) {
			activity = launch(next);
		}

		View screen = activity.getWindow().getDecorView();
		System.out.println("Screen: " + activity.getClass().getSimpleName());
		printTexts(screen);

		// setup has already laid out the decor view, so its width and height give the bitmap size;
		// a size of zero would make createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and FileOutputStream throws if the target
		// folder does not exist there.
		File file = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + file.getAbsolutePath());
	}

	private static Activity launch(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup drives the activity through create, start and resume until it is visible, so the
		// activity it returns is on screen.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void printTexts(View view) {
		// A view that is not visible is skipped along with all of its children, and empty texts
		// are not printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printTexts(group.getChildAt(i));
			}
		}
	}
}
