/*
 * Builds the splash screen, both on a fresh install and with saved log-in flags, then reads the
 * next screen and the services it started from Robolectric's records. A third test destroys the
 * splash at once, to check that nothing it scheduled opens a screen afterwards.
 */
package com.melvevia.mpark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.screen.MainActivity;
import com.melvevia.mpark.screen.MdashBoardActivityB;
import com.melvevia.mpark.screen.RegisterOptionActivity;
import com.melvevia.mpark.service.MparkUserDataSyncService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

// The splash routes a fresh install to the sign-up/log-in choice and a logged-in user home.
public class StartTest extends ScreenTestBase {

	@Test
	public void freshInstallFetchesCountriesThenOffersSignUpOrLogIn() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(RegisterOptionActivity.class.getName(), nextScreen(main).getComponent().getClassName());
		// The countries are fetched while the splash runs, before the choice screen is reached.
		assertTrue(BussinessLogic.getAllCountry(context).size() > 0);
	}

	@Test
	public void loggedInUserGoesHomeAndSyncsData() {
		MparkPreferences.savePreferences("RegistrationStatus", true, context);
		MparkPreferences.savePreferences("LoginStatus", true, context);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(MdashBoardActivityB.class.getName(), nextScreen(main).getComponent().getClassName());
		String services = "";
		// Every started service is drained, because the sync service need not be the first one
		// started.
		for (Intent started; (started = shadowOf(main).getNextStartedService()) != null; ) {
			services += started.getComponent().getClassName() + " ";
		}
		assertTrue(services, services.contains(MparkUserDataSyncService.class.getName()));
	}

	@Test
	public void leavingTheSplashOpensNothingLater() {
		MparkPreferences.savePreferences("RegistrationStatus", true, context);
		MparkPreferences.savePreferences("LoginStatus", true, context);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy().get();
		// Four seconds of main-looper time pass after the destroy, letting any delayed start fire.
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
			// Only intents without a component, such as permission requests, may have been
			// started.
			assertNull(next.getComponent());
		}
	}
}
