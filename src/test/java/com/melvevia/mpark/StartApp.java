package com.melvevia.mpark;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

// The start command (see README): the launcher screen of the manifest on a fresh install, followed to the
// screen it settles on, printed with its visible texts. Not part of the test suite.
public class StartApp extends ScreenTestBase {

	@Test
	public void start() {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity screen = Robolectric.buildActivity(loadScreen(launch), launch).setup().get();
		// Follows each screen started until none starts another; nextScreen's failure after about
		// 20 s marks the settled screen.
		for (;;) {
			Intent next;
			try {
				next = nextScreen(screen);
			} catch (AssertionError settled) {
				break;
			}
			screen = Robolectric.buildActivity(loadScreen(next), next).setup().get();
		}
		System.out.println("\n== " + screen.getClass().getSimpleName() + " ==\n"
				+ texts(screen.getWindow().getDecorView()));
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> loadScreen(Intent intent) {
		try {
			// The class named by the intent's component, cast unchecked to an activity class.
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
