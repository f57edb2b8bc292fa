/*
 * Robolectric tests that drive the account screens through the ScreenTestBase helpers (signedIn,
 * currentUser, type, click, follow, dialogText, nextScreen, logIn) and then check both the dialog
 * text shown and the state left behind in MparkPreferences, the current user and the back end.
 * Private helpers chain the navigation: settings() goes from the dashboard, portScreen() goes from
 * the start options, and logInByOtp() goes from a fresh login screen to the dashboard. Most tests
 * use their own phone number, so accounts created on the back end by one test do not collide with
 * another's.
 */
package com.melvevia.mpark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.melvevia.mpark.constant.Constants;
import com.melvevia.mpark.entities.User;
import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.screen.ChangePasswordActivity;
import com.melvevia.mpark.screen.ForgotPasswordActivity;
import com.melvevia.mpark.screen.LoginActivity;
import com.melvevia.mpark.screen.MdashBoardActivityB;
import com.melvevia.mpark.screen.RegisterOptionActivity;
import com.melvevia.mpark.screen.SettingsActivity;
import com.melvevia.mpark.screen.SignInActivity;
import com.melvevia.mpark.screen.UserProfileActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

// Settings, profile, change password, port to a new phone and forgot password.
public class AccountTest extends ScreenTestBase {

	// A signed-up account whose e-mail the back end knows (saved as the profile screen saves it).
	private void account(String phone, String email) {
		// The e-mail is saved through BussinessLogic.updateProfile so the back end holds it; the
		// port and forgot-password tests need a phone and e-mail pair it can match.
		signedIn(phone);
		User user = currentUser();
		user.setEmail(email);
		BussinessLogic.updateProfile(user, context);
	}

	// Log-in by OTP, after which the app keeps the account's password (Constants.UserPass).
	private MdashBoardActivityB logInByOtp(String phone) {
		// follow() requires the login screen to have started MdashBoardActivityB, so a failed
		// log-in breaks the test here rather than later.
		return follow(logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), phone), MdashBoardActivityB.class);
	}

	private SettingsActivity settings(MdashBoardActivityB home) {
		click(home, R.id.btnSettings);
		return follow(home, SettingsActivity.class);
	}

	private SignInActivity portScreen() {
		RegisterOptionActivity options = Robolectric.buildActivity(RegisterOptionActivity.class).setup().get();
		click(options, R.id.btnPortDevice);
		return follow(options, SignInActivity.class);
	}

	/**
	 * Fields are filled in the order old, new, re-typed before the button is pressed; empty
	 * strings are allowed so the validation dialog can be checked.
	 */
	private void changePassword(Activity screen, String old, String typed, String retyped) {
		type(screen, R.id.oldpass, old);
		type(screen, R.id.newpass, typed);
		type(screen, R.id.renewpass, retyped);
		click(screen, R.id.btnchangepass);
	}

	/**
	 * Requires the RequiredMessage header plus each field name at the start of a line, then
	 * dismisses the dialog so the next dialogText() call reads a fresh one.
	 */
	private void assertListed(String... fields) {
		String shown = dialogText();
		assertTrue(shown, shown.contains(context.getString(R.string.RequiredMessage)));
		for (String field : fields) {
			// The leading newline means a field name appearing mid-sentence does not count as
			// listed.
			assertTrue(shown, shown.contains("\n" + field));
		}
		ShadowDialog.getLatestDialog().dismiss();
	}

	@Test
	public void profileSavesNameAndEmailOnTheServer() {
		signedIn("9400000021");
		SettingsActivity settings = settings(Robolectric.buildActivity(MdashBoardActivityB.class).setup().get());
		click(settings, R.id.myProfile);
		UserProfileActivity profile = follow(settings, UserProfileActivity.class);
		type(profile, R.id.text_name, "Asha Rao");
		type(profile, R.id.email, "asha@example.com");
		// The real token is kept aside, and an invalid one is stored so the first save fails on
		// the server side.
		String token = MparkPreferences.loadStringPreferences("Token", context);
		MparkPreferences.savePreferences("Token", "expired0token", context);
		click(profile, R.id.button_save);
		// Only the first line of the dialog is compared, so any detail text after "failure" is
		// ignored.
		assertEquals("failure", dialogText().split("\n")[0]);
		ShadowDialog.getLatestDialog().dismiss();
		// Restoring the saved token lets the second press of the same button succeed without
		// re-entering the fields.
		MparkPreferences.savePreferences("Token", token, context);
		click(profile, R.id.button_save);
		assertTrue(dialogText().contains("Profile updated successfully"));
		logInByOtp("9400000021"); // the log-in brings the profile back from the server
		User user = currentUser();
		// One name field was typed ("Asha Rao"), yet the check expects first name Asha and last
		// name Rao after the round trip through the server, so the name is split at the space.
		assertEquals("Asha Rao asha@example.com", user.getFirstName() + " " + user.getLastName() + " " + user.getEmail());
	}

	@Test
	public void changePasswordFromSettingsThenTheNewOneLogsIn() {
		signedIn("9400000031");
		// The OTP log-in is what stores Constants.UserPass, which is then used as the old
		// password.
		SettingsActivity settings = settings(logInByOtp("9400000031"));
		click(settings, R.id.btnChangePassword);
		ChangePasswordActivity change = follow(settings, ChangePasswordActivity.class);
		changePassword(change, MparkPreferences.loadStringPreferences(Constants.UserPass, context), "Park&2024x", "Park&2024x");
		assertTrue(dialogText().contains("Password changed successfully."));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		assertEquals(MdashBoardActivityB.class.getName(), nextScreen(change).getComponent().getClassName());
		// The new password is checked in three places: preferences, the local user, and a fresh
		// log-in against the back end.
		assertEquals("Park&2024x", MparkPreferences.loadStringPreferences(Constants.UserPass, context));
		assertEquals("Park&2024x", currentUser().getPassword());
		assertEquals("Successfully Logged In", BussinessLogic.loginUser("9400000031", "Park&2024x", context));
	}

	@Test
	public void wrongOldPasswordIsRefused() {
		signedIn("9400000041");
		ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		// The new and re-typed values match, so the only reason for refusal left is the old
		// password.
		changePassword(change, "not-my-password", "Park2024x", "Park2024x");
		assertTrue(dialogText().contains("The old password is wrong."));
	}

	// On a phone where the account was used, the stored password logs the account in under its new number.
	@Test
	public void portToANewNumberLogsInWithTheStoredPasswordAndSyncs() {
		// The log-in on this phone stores the password that the port request relies on.
		account("9400000051", "ravi@example.com");
		logInByOtp("9400000051");
		SignInActivity port = portScreen();
		type(port, R.id.etPrevPhNumber, "9400000051");
		type(port, R.id.etCurrPhNumber, "9400000052");
		type(port, R.id.etEmail, "ravi@example.com");
		click(port, R.id.btnSubmit);
		assertTrue(dialogText().contains("Account ported to new device successfully."));
		// The confirmation is a custom dialog view, so its port_yes view is clicked rather than a
		// standard button.
		ShadowDialog.getLatestDialog().findViewById(R.id.port_yes).performClick();
		assertEquals(LoginActivity.class.getName(), nextScreen(port).getComponent().getClassName());
		// After a successful port the local user carries the new number, 9400000052.
		assertEquals("9400000052", currentUser().getPhone());
		// Porting also triggers a toll booth sync, shown by the TollBoothSync flag being set and
		// the booth list being non-empty.
		assertTrue(MparkPreferences.loadBooleanPreferences(Constants.TollBoothSync, context));
		assertFalse(BussinessLogic.getAllTollBooths(context, 0).isEmpty());
	}

	@Test
	public void forgotPasswordFromThePortScreenAnswersForTheAccount() {
		account("9400000061", "meera@example.com");
		SignInActivity port = portScreen();
		click(port, R.id.btnForgotPass);
		ForgotPasswordActivity forgot = follow(port, ForgotPasswordActivity.class);
		type(forgot, R.id.etEmail, "meera@example.com");
		type(forgot, R.id.etMobile, "9400000061");
		click(forgot, R.id.btnSubmit);
		assertTrue(dialogText().contains("Your password has been sent to meera@example.com."));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(LoginActivity.class.getName(), nextScreen(forgot).getComponent().getClassName());
	}

	@Test
	public void unknownPortAndForgotPasswordRequestsAreRefused() {
		account("9400000071", "kiran@example.com");
		SignInActivity port = portScreen();
		type(port, R.id.etPrevPhNumber, "9400000071");
		type(port, R.id.etCurrPhNumber, "9400000072");
		// The e-mail differs from the account's, so the back end finds no match for the port.
		type(port, R.id.etEmail, "someone@example.com");
		click(port, R.id.btnSubmit);
		assertTrue(dialogText().contains("Failed! Try Again"));
		// A refused port leaves the local phone number unchanged.
		assertEquals("9400000071", currentUser().getPhone());
		ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
		type(forgot, R.id.etEmail, "kiran@example.com");
		// The right e-mail with a wrong number (ending 79 instead of 71) must be refused too.
		type(forgot, R.id.etMobile, "9400000079");
		click(forgot, R.id.btnSubmit);
		assertTrue(dialogText().contains("No account matches this e-mail address and mobile number."));
	}

	@Test
	public void emptyRequiredFieldsAreListedByTheScreens() {
		// Each screen is submitted empty, with no sign-in first, so only the local required-field
		// checks run.
		UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
		click(profile, R.id.button_save);
		assertListed(context.getString(R.string.Fname), context.getString(R.string.email));
		ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
		changePassword(change, "", "", "");
		assertListed(context.getString(R.string.OldPassword), context.getString(R.string.NewPassword),
				context.getString(R.string.ReNewPassword));
		// All three fields are filled but the re-typed value differs by one digit, so the dialog
		// lists the mismatch message instead of missing fields.
		changePassword(change, "old", "Park2024x", "Park2025x");
		assertListed("New password and Re-typed new password not same.");
		SignInActivity port = Robolectric.buildActivity(SignInActivity.class).setup().get();
		click(port, R.id.btnSubmit);
		assertListed(context.getString(R.string.PrevPhNumber), context.getString(R.string.CurrPhNumber),
				context.getString(R.string.email));
		ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
		click(forgot, R.id.btnSubmit);
		assertListed(context.getString(R.string.email), context.getString(R.string.Mobile));
	}
}
