package com.melvevia.mpark;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvevia.mpark.db.MparkDatabase;
import com.melvevia.mpark.dto.RegistrationDTO;
import com.melvevia.mpark.dto.StatusDTO;
import com.melvevia.mpark.entities.User;
import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.screen.LoginActivity;
import com.melvevia.mpark.screen.Otp;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import backend.MparkBackend;

// Runs the app's screens under Robolectric against the back end stand-in (stubs/backend) on a fresh install.
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {

	protected MparkBackend backend;
	protected final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void freshInstall() throws Exception {
		// the app keeps its database helper in a static; a fresh install starts without it
		Field db = MparkDatabase.class.getDeclaredField("instance");
		db.setAccessible(true);
		if (db.get(null) != null) {
			((MparkDatabase) db.get(null)).close();
			db.set(null, null);
		}
		// Started before each test and stopped after it; some tests stop it early, so stop() must
		// cope with a second call.
		backend = MparkBackend.start(18080);
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	// A signed-up, logged-in user, made through the app's own calls as the OTP screen makes them.
	protected int signedIn(String phone) {
		// A country code saved earlier in the test is kept.
		if (MparkPreferences.loadStringPreferences("CountryCode", context) == null) {
			MparkPreferences.savePreferences("CountryCode", "IN", context);
		}
		BussinessLogic.setAllCountries(context);
		Otp.strMobile = phone;
		RegistrationDTO registration = new RegistrationDTO();
		registration.setPhoneNumber(phone);
		// The code the sign-up OTP call returns serves as the password, as on the OTP screen.
		registration.setPassword(BussinessLogic.sendOTPForSignup(phone, "India", context).getOtp());
		registration.setCountry("India");
		StatusDTO status = BussinessLogic.signupUser(registration, context);
		// With both flags set the splash treats the user as logged in (see StartTest).
		MparkPreferences.savePreferences("RegistrationStatus", true, context);
		MparkPreferences.savePreferences("LoginStatus", true, context);
		BussinessLogic.getVehicleConfig(context);
		// The sign-up status carries the account id as its name; parseInt throws if it is not a
		// number.
		int account = Integer.parseInt(status.getName());
		// Brings the customer's details into the local database so currentUser() finds them.
		BussinessLogic.getCustDetails(context, account);
		return account;
	}

	protected User currentUser() {
		return BussinessLogic.getUser(MparkPreferences.loadIntPreferences("UserId", context), context);
	}

	// Logs in by OTP on the log-in screen given, typing the code the back end sent; returns the OTP screen once submitted.
	protected Otp logIn(LoginActivity login, String phone) {
		type(login, R.id.enter_mobile, phone);
		click(login, R.id.btnLogin);
		Otp code = follow(login, Otp.class);
		int[] boxes = { R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4, R.id.otp5 };
		for (int i = 0; i < 5; i++) {
			type(code, boxes[i], "" + Otp.strOTP.charAt(i));
		}
		click(code, R.id.button_submit);
		return code;
	}

	// Runs the main looper (and the app's background work) until the condition holds.
	protected <T> T await(Supplier<T> condition) {
		// Up to 400 rounds of 25 ms looper time plus 25 ms real sleep, about 20 s of wall time,
		// before failing.
		for (int i = 0; i < 400; i++) {
			ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
			T value = condition.get();
			// Null and FALSE mean "not yet"; any other value, TRUE included, is returned.
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			try {
				// The real sleep gives background threads time for their HTTP calls.
				Thread.sleep(25);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("condition not met in time");
	}

	// The next screen the activity starts (permission requests aside).
	protected Intent nextScreen(Activity from) {
		return await(() -> {
			// Started intents are taken off the queue; those with no component (permission
			// requests) are dropped.
			for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
				if (next.getComponent() != null) {
					return next;
				}
			}
			return null;
		});
	}

	protected <T extends Activity> T follow(Activity from, Class<T> screen) {
		Intent next = nextScreen(from);
		assertEquals(screen.getName(), next.getComponent().getClassName());
		// The screen is built with the very intent that started it, so its extras reach it.
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	protected void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	protected void click(Activity screen, int id) {
		screen.findViewById(id).performClick();
	}

	// The texts of the latest dialog shown, once one is showing.
	protected String dialogText() {
		return await(() -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			// A progress dialog shows while work runs, so only a showing dialog of another kind
			// counts.
			return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog) ? texts(dialog.getWindow().getDecorView()) : null;
		});
	}

	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		// An invisible view contributes nothing, children included.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		// Each non-empty text ends with a newline, in depth-first order.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}
}
