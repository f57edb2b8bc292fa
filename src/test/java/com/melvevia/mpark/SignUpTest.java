/*
 * Drives sign-up through the phone, OTP and profile screens, feeding the code the way the phone
 * would receive it. sms() builds an SMS_RECEIVED broadcast carrying a GSM PDU, with its sender and
 * text 7-bit packed by pack(). Otp.strOTP is set when the back end answers, and it supplies the
 * code to send or to avoid. The tests check the route to adding a vehicle, that a resent code
 * keeps the chosen country, and that a short phone number and a wrong code are refused.
 */
package com.melvevia.mpark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.screen.Otp;
import com.melvevia.mpark.screen.RegisterOptionActivity;
import com.melvevia.mpark.screen.Register_userActivity;
import com.melvevia.mpark.screen.UserRegisterStep2;
import com.melvevia.mpark.screen.VehicleAddActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;

// Sign-up by OTP: phone, the code from the SMS, name and e-mail, then on to the first vehicle.
public class SignUpTest extends ScreenTestBase {

	private Register_userActivity phoneScreen() {
		// Countries are stored first, because the country test searches this screen's list for
		// Nepal.
		BussinessLogic.setAllCountries(context);
		RegisterOptionActivity options = Robolectric.buildActivity(RegisterOptionActivity.class).setup().get();
		click(options, R.id.btnSignUp);
		return follow(options, Register_userActivity.class);
	}

	@Test
	public void signUpWithTheSmsCodeThenProfileLeadsToAddingAVehicle() {
		Register_userActivity phone = phoneScreen();
		type(phone, R.id.etPhone, "9876543210");
		click(phone, R.id.button_submit);
		Otp otp = follow(phone, Otp.class);
		context.sendBroadcast(sms("AD-MPRKIN", "Welcome to mPark"));
		ShadowLooper.idleMainLooper();
		// A message from the same sender without a code leaves the first box empty.
		assertEquals("", texts(otp.findViewById(R.id.otp1)).trim());
		context.sendBroadcast(sms("AD-MPRKIN", "Your mPark OTP is " + Otp.strOTP));
		// The last box gets the fifth character, which shows that all five were filled from the
		// SMS.
		assertEquals(Otp.strOTP.substring(4), await(() -> texts(otp.findViewById(R.id.otp5)).trim()));
		click(otp, R.id.button_submit);
		UserRegisterStep2 profile = follow(otp, UserRegisterStep2.class);
		assertTrue(MparkPreferences.loadBooleanPreferences("LoginStatus", context));
		type(profile, R.id.etFname, "Asha");
		type(profile, R.id.etLName, "Rao");
		type(profile, R.id.enter_emailid, "asha@example.com");
		((CheckBox) profile.findViewById(R.id.checkbox)).setChecked(true);
		click(profile, R.id.btnUpdate);
		follow(profile, VehicleAddActivity.class);
	}

	@Test
	public void aResentOtpKeepsTheChosenCountry() {
		Register_userActivity phone = phoneScreen();
		Spinner countries = phone.findViewById(R.id.ddl_country);
		for (int i = 0; i < countries.getCount(); i++) {
			if (countries.getItemAtPosition(i).toString().contains("Nepal")) {
				countries.setSelection(i);
			}
		}
		type(phone, R.id.etPhone, "9876543212");
		click(phone, R.id.button_submit);
		Otp otp = follow(phone, Otp.class);
		String first = Otp.strOTP;
		click(otp, R.id.button_resendotp);
		// The resend replaces Otp.strOTP, so the SMS must carry the new code.
		await(() -> !Otp.strOTP.equals(first));
		context.sendBroadcast(sms("AD-MPRKIN", "Your mPark OTP is " + Otp.strOTP));
		await(() -> texts(otp.findViewById(R.id.otp5)).trim().length() == 1);
		click(otp, R.id.button_submit);
		follow(otp, UserRegisterStep2.class);
		assertEquals("Nepal", currentUser().getCountry());
	}

	@Test
	public void nineDigitPhoneIsRejectedByTheScreen() {
		Register_userActivity phone = phoneScreen();
		type(phone, R.id.etPhone, "987654321");
		click(phone, R.id.button_submit);
		assertTrue(dialogText().contains("Enter Correct Number!"));
	}

	@Test
	public void wrongOtpIsRefused() {
		Register_userActivity phone = phoneScreen();
		type(phone, R.id.etPhone, "9876543211");
		click(phone, R.id.button_submit);
		Otp otp = follow(phone, Otp.class);
		// The wrong code repeats a digit other than the real code's first, so it can never match.
		String wrong = Otp.strOTP.startsWith("9") ? "00000" : "99999";
		for (int id : new int[] { R.id.otp1, R.id.otp2, R.id.otp3, R.id.otp4, R.id.otp5 }) {
			type(otp, id, "" + wrong.charAt(0));
		}
		click(otp, R.id.button_submit);
		assertTrue(dialogText().contains("Please Enter Valid/Correct OTP!"));
	}

	// An SMS as the network delivers it (GSM SMS-DELIVER PDU, 7-bit text, alphanumeric sender).
	static Intent sms(String sender, String body) {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		byte[] from = pack(sender);
		pdu.write(0x00);
		pdu.write(0x04);
		// Address length is given in semi-octets: 9 sender characters take 63 bits, and (63 + 3) /
		// 4 = 16.
		pdu.write((sender.length() * 7 + 3) / 4);
		pdu.write(0xD0);
		pdu.write(from, 0, from.length);
		pdu.write(0x00);
		pdu.write(0x00);
		pdu.write(new byte[] { 0x62, 0x21, 0x01, 0x21, 0x00, 0x00, 0x00 }, 0, 7);
		byte[] text = pack(body);
		// For 7-bit text, the user data length counts characters, not bytes.
		pdu.write(body.length());
		pdu.write(text, 0, text.length);
		// The pdus and format extras are the ones the platform's SMS_RECEIVED broadcast carries.
		return new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[] { pdu.toByteArray() })
				.putExtra("format", "3gpp");
	}

	private static byte[] pack(String text) {
		// Rounds the bits up to whole bytes: 9 characters give 63 bits, and (63 + 7) / 8 = 8
		// bytes.
		byte[] out = new byte[(text.length() * 7 + 7) / 8];
		for (int i = 0; i < text.length(); i++) {
			int bit = i * 7, c = text.charAt(i) & 0x7f;
			// The low bits of character i go at bit i*7, so for i = 1 they start at bit 7 of byte
			// 0.
			out[bit / 8] |= (byte) (c << (bit % 8));
			// Bits that spill past the byte go into the next one. At offset 7, the remaining 6
			// bits land in the next byte shifted right by 1; at offsets 0 and 1, all 7 bits fit in
			// one byte.
			if (bit % 8 > 1) {
				out[bit / 8 + 1] |= (byte) (c >> (8 - bit % 8));
			}
		}
		return out;
	}
}
