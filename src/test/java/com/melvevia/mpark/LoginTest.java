/*
 * Drives log-in through the screens against a back end started fresh for each test. The first test
 * makes the account over plain HTTP, so the app itself has stored nothing before logging in: it
 * reads the OTP from the signupotp reply, posts it as the sign-up password, then tops up 200 with
 * the returned token. The other tests check that an unknown phone is refused, and the message
 * shown when the back end stops between sending the code and submitting it.
 */
package com.melvevia.mpark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.melvevia.mpark.db.MparkDataSource;
import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.screen.LoginActivity;
import com.melvevia.mpark.screen.MdashBoardActivityB;
import com.melvevia.mpark.screen.Otp;
import com.melvevia.mpark.screen.RegisterOptionActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

// Log-in by OTP on a phone whose account was made earlier: home, with the customer's details synced.
public class LoginTest extends ScreenTestBase {

	/**
	 * Log-in is reached from the sign-up/log-in choice screen, as a user would reach it, so each
	 * test checks that route too.
	 */
	private LoginActivity loginScreen() {
		RegisterOptionActivity options = Robolectric.buildActivity(RegisterOptionActivity.class).setup().get();
		click(options, R.id.btnSignIn);
		return follow(options, LoginActivity.class);
	}

	@Test
	public void logInWithTheOtpGoesHomeWithTheAccountSynced() throws Exception {
		String url = context.getString(R.string.serviceUrl);
		HttpClient http = HttpClient.newHttpClient();
		String sent = http.send(HttpRequest.newBuilder(URI.create(url + "signupotp?phone=9812345678&country=India"))
				.build(), HttpResponse.BodyHandlers.ofString()).body();
		String otp = new ObjectMapper().readTree(sent).get("otp").asText();
		String signedUp = http.send(HttpRequest.newBuilder(URI.create(url + "signup")).header("Content-Type", "application/json")
				.POST(HttpRequest.BodyPublishers.ofString("{\"phoneNumber\":\"9812345678\",\"password\":\"" + otp
						+ "\",\"country\":\"India\",\"firstname\":\"Ravi\"}")).build(), HttpResponse.BodyHandlers.ofString()).body();
		http.send(HttpRequest.newBuilder(URI.create(url + "scratchcard?cardNumber=444455556666&faceValue=200&token="
				+ new ObjectMapper().readTree(signedUp).get("token").asText())).build(), HttpResponse.BodyHandlers.discarding());

		follow(logIn(loginScreen(), "9812345678"), MdashBoardActivityB.class);
		// The stored user and balance can only come from the sync after log-in, because the
		// account was never made through the app.
		assertEquals("Ravi", new MparkDataSource(context).getUser("").get(0).getFirstName());
		assertEquals("200.00", BussinessLogic.getAllBalance(context).get(0).getBalance());
	}

	@Test
	public void unknownPhoneIsRefusedByTheServer() {
		LoginActivity login = loginScreen();
		type(login, R.id.enter_mobile, "9000000001");
		click(login, R.id.btnLogin);
		assertTrue(dialogText().contains("No account is registered with this phone number"));
	}

	@Test
	public void withTheServerGoneTheOtpScreenSaysSo() {
		signedIn("9812345670");
		LoginActivity login = loginScreen();
		type(login, R.id.enter_mobile, "9812345670");
		click(login, R.id.btnLogin);
		Otp code = follow(login, Otp.class);
		// Stopping here lets the code be sent first, so only the submit meets a dead server.
		backend.stop();
		int[] boxes = { R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4, R.id.otp5 };
		for (int i = 0; i < 5; i++) {
			// Otp.strOTP holds the code the back end returned, and each of the five boxes takes
			// one of its characters.
			type(code, boxes[i], "" + Otp.strOTP.charAt(i));
		}
		click(code, R.id.button_submit);
		assertTrue(dialogText().contains("Unable to connect to the internet."));
	}
}
