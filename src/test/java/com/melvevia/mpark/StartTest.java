package com.melvevia.mpark;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.melvevia.mpark.screen.MainActivity;
import com.melvevia.mpark.screen.RegisterOptionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

// The start job: on a fresh install the splash opens the sign-up/log-in choice.
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void freshInstallOpensRegisterOptionsAfterSplash() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
		String started = null;
		for (int i = 0; i < 200 && started == null; i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
			for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
				if (next.getComponent() != null) {
					started = next.getComponent().getClassName();
				}
			}
		}
		assertEquals(RegisterOptionActivity.class.getName(), started);
	}
}
