/*
 * Each test signs in a new phone number, reaches a top-up screen by the clicks a user makes, and
 * enters values. It then checks both the dialog the screen shows and the wallet balance the app
 * syncs from the server. The helpers build on one another: user() saves the country and signs in,
 * addMoney() and addCar() lead to PaymentSlider, tab() waits for a page's view, and press() and
 * answer() work whichever dialog is on top. Exemptions are checked in the local database and,
 * once, in the server's own vehicle list.
 */
package com.melvevia.mpark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.melvevia.mpark.db.MparkDataSource;
import com.melvevia.mpark.entities.Vehicle;
import com.melvevia.mpark.entities.Wallets;
import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.screen.BalanceActivity;
import com.melvevia.mpark.screen.ExcemptVehicleActivity;
import com.melvevia.mpark.screen.PayOptionActivity;
import com.melvevia.mpark.screen.PaymentSlider;
import com.melvevia.mpark.screen.ScratchActivity;
import com.melvevia.mpark.screen.SettingsActivity;
import com.melvevia.mpark.screen.VehicleAddActivity;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.paypal.android.sdk.payments.ProofOfPayment;
import com.paytm.pgsdk.PaytmPGService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

// Topping up the wallet on PaymentSlider's three tabs (scratch card, e-banking by Paytm or PayPal, exemption code)
// and on the older route from PayOptionActivity.
public class TopUpTest extends ScreenTestBase {

	/**
	 * Account id from signedIn(), needed by the receipt check and by the server query.
	 */
	private int account;

	@After
	public void unpaid() {
		// The flag is set by a static call, so it is cleared after every test; left on, it would
		// make later Paytm tests pay.
		PaytmPGService.setPaysForTesting(false);
	}

	// A signed-in user whose phone is in the country given (the log-in screen saves it from the SIM).
	private void user(String phone, String country) {
		// Saved before signing in. In these tests "IN" sends the banking tab to Paytm and "AE"
		// sends it to PayPal's PaymentActivity.
		MparkPreferences.savePreferences("CountryCode", country, context);
		account = signedIn(phone);
	}

	// "Add money" on the bottom bar (here Settings').
	private PaymentSlider addMoney(String phone, String country) {
		user(phone, country);
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		click(settings, R.id.ll_money);
		return follow(settings, PaymentSlider.class);
	}

	// The slider's page once its tab is chosen.
	private View tab(PaymentSlider slider, int tab, int page) {
		click(slider, tab);
		// Gives null until the pager has added the page's fragment and created its view. The tag
		// is the one FragmentPagerAdapter gives a page: the container id, then the position. Here
		// 0 is the scratch card, 1 e-banking and 2 exemption.
		return await(() -> {
			android.support.v4.app.Fragment f = slider.getSupportFragmentManager()
					.findFragmentByTag("android:switcher:" + R.id.container2 + ":" + page);
			return f == null ? null : f.getView();
		});
	}

	private static void fill(View page, int id, String text) {
		((TextView) page.findViewById(id)).setText(text);
	}

	// Presses a button of the dialog on top.
	private static void press(int id) {
		// getLatestDialog is the dialog shown last, so this acts on whatever the previous step
		// opened.
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
	}

	// The dialog's text, then its OK.
	private String answer() {
		// Read before OK is pressed, so the text is that of the dialog being answered.
		String text = dialogText();
		press(R.id.btnOk);
		return text;
	}

	// The mPark wallet's balance as the app syncs it from the server.
	private String balance() {
		// setBalance fetches the user's wallets from the server into the app's store, and
		// getAllBalance reads them back. Client 99's wallet is the one the top-ups credit, and its
		// balance is a two-decimal string such as "100.00".
		BussinessLogic.setBalance(context, currentUser());
		for (Wallets w : BussinessLogic.getAllBalance(context)) {
			if (w.getClientId() == 99) {
				return w.getBalance();
			}
		}
		return null;
	}

	// A car added by the app's own call, as the vehicle screen adds it.
	private void car(String plate) {
		// The car skips the add screen, so no "Add money" dialog follows.
		Vehicle v = new Vehicle();
		v.setType("Car");
		v.setMake("Hyundai");
		v.setModel("i20");
		v.setYear("");
		v.setLicensePlateNumber(plate);
		BussinessLogic.addVehicleToServer(v, context, currentUser());
	}

	// A car added on the vehicle screen, whose "Add money" answer opens the slider.
	private PaymentSlider addCar(String plate) {
		VehicleAddActivity add = Robolectric.buildActivity(VehicleAddActivity.class).setup().get();
		select(add, R.id.ddlVehicleClass, "Car");
		select(add, R.id.ddlVehicleMake, "Hyundai");
		select(add, R.id.ddlModel, "i20");
		type(add, R.id.enter_plateno, plate);
		click(add, R.id.btnSave);
		assertTrue(answer().contains("Add money to book parking!"));
		return follow(add, PaymentSlider.class);
	}

	private void select(Activity screen, int id, String item) {
		Spinner spinner = screen.findViewById(id);
		// False until the spinner lists the item; the item is selected as soon as it does.
		await(() -> {
			for (int i = 0; i < spinner.getCount(); i++) {
				if (item.equals(spinner.getItemAtPosition(i))) {
					spinner.setSelection(i);
					return true;
				}
			}
			return false;
		});
	}

	private boolean exemptOnServer(String plate) throws Exception {
		// Reads the server's list directly with java.net.http, not through the app's sync. The
		// (?s) below lets "." cross line breaks, and the match needs the plate followed somewhere
		// later by "exempt":true.
		String url = context.getString(R.string.serviceUrl) + "vehicle/list?accountId=" + account + "&token="
				+ URLEncoder.encode(MparkPreferences.loadStringPreferences("Token", context), "UTF-8");
		String list = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).build(),
				HttpResponse.BodyHandlers.ofString()).body();
		return list.matches("(?s).*\"licenseplate\":\"" + plate + "\".*\"exempt\":true.*");
	}

	private int exempt(String plate) {
		// Matches the plate exactly; get(0) throws when the local database has no such vehicle. 1
		// means exempt, 0 not.
		return new MparkDataSource(context).getVehicle("LicensePlateNumber='" + plate + "'").get(0).getIsExempt();
	}

	@Test
	public void scratchCardCreditsTheWalletAndShowsTheReceipt() {
		View page = tab(addMoney("9600000001", "IN"), R.id.ll_scratch, 0);
		fill(page, R.id.etScratchCard, "111122223333");
		fill(page, R.id.etFaceValue, "100");
		page.findViewById(R.id.btn_Submit_scratch).performClick();
		// Submitting opens a confirmation; only its confirm button sends the card.
		press(R.id.btnDialogConfirm);
		String receipt = dialogText();
		// Each field sits on its own line: account id, amount as typed, a dd/MM/yyyy date with
		// time, the mode and a numeric transaction id.
		assertTrue(receipt, receipt.matches("(?s).*Account: " + account + "\nAmount: 100\nDate/time: \\d\\d/\\d\\d/\\d{4} [\\d:]+\n"
				+ "Mode: Scratch Card\nTransaction ID: \\d+.*"));
		assertEquals("100.00", balance());
	}

	@Test
	public void emptyWrongAndUsedScratchCardsAreRefused() {
		View page = tab(addMoney("9600000002", "IN"), R.id.ll_scratch, 0);
		// With both fields empty, one dialog names both, with no confirmation step.
		page.findViewById(R.id.btn_Submit_scratch).performClick();
		assertTrue(answer().contains("Scratch Card\nFace Value"));
		for (String[] card : new String[][] { { "999988887777", "The scratch card number is not valid." },
				{ "123412341234", "This scratch card has already been used." } }) {
			fill(page, R.id.etScratchCard, card[0]);
			fill(page, R.id.etFaceValue, "100");
			page.findViewById(R.id.btn_Submit_scratch).performClick();
			press(R.id.btnDialogConfirm);
			assertTrue(answer().contains(card[1]));
		}
		// Neither refused card reached the wallet.
		assertEquals("0.00", balance());
	}

	@Test
	public void paidPaytmTransactionCreditsTheWallet() {
		// Set before the screen opens so the Paytm transaction reports paid.
		PaytmPGService.setPaysForTesting(true);
		View page = tab(addMoney("9600000003", "IN"), R.id.ll_banking, 1);
		fill(page, R.id.textViewPrice, "250");
		page.findViewById(R.id.buttonBuy).performClick();
		assertTrue(dialogText().contains("Payment of 250.00 received; your mPark wallet has been credited."));
		assertEquals("250.00", balance());
	}

	@Test
	public void unpaidPaytmTransactionAndEmptyAmountLeaveTheBalanceUnchanged() {
		View page = tab(addMoney("9600000004", "IN"), R.id.ll_banking, 1);
		page.findViewById(R.id.buttonBuy).performClick();
		assertTrue(answer().contains("Enter Amount!"));
		fill(page, R.id.textViewPrice, "250");
		// Without the paid flag the transaction comes back unpaid, and the dialog gives that as
		// the reason.
		page.findViewById(R.id.buttonBuy).performClick();
		assertTrue(dialogText().contains("Payment failed: Transaction not paid"));
		assertEquals("0.00", balance());
	}

	// PayPal's own screen can't reach PayPal here: it is handed back the confirmation PayPal would give.
	@Test
	public void payPalConfirmationIsCreditedToTheWallet() throws Exception {
		PaymentSlider slider = addMoney("9600000005", "AE");
		View page = tab(slider, R.id.ll_banking, 1);
		fill(page, R.id.textViewPrice, "25");
		page.findViewById(R.id.buttonBuy).performClick();
		Intent payPal = nextScreen(slider);
		assertEquals(PaymentActivity.class.getName(), payPal.getComponent().getClassName());
		// The confirmation and its proof are built through their declared constructors, made
		// accessible by reflection.
		Constructor<ProofOfPayment> proof = ProofOfPayment.class.getDeclaredConstructor(String.class, String.class,
				String.class, String.class, String.class);
		Constructor<PaymentConfirmation> confirmation = PaymentConfirmation.class.getDeclaredConstructor(String.class,
				PayPalPayment.class, ProofOfPayment.class);
		proof.setAccessible(true);
		confirmation.setAccessible(true);
		// Taken from the intent the slider sent, so the confirmation carries the 25 typed above,
		// later shown as "25.00".
		PayPalPayment payment = payPal.getParcelableExtra(PaymentActivity.EXTRA_PAYMENT);
		// receiveResult hands RESULT_OK and the confirmation to the slider as the answer to that
		// intent, as PayPal's screen would.
		shadowOf(slider).receiveResult(payPal, Activity.RESULT_OK, new Intent().putExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION,
				confirmation.newInstance("sandbox", payment, proof.newInstance("approved", "PAY-96", "2024-01-01T10:00:00Z", "sale", ""))));
		assertTrue(dialogText().contains("Your PayPal payment of 25.00 has been credited to your mPark wallet."));
		assertEquals("25.00", balance());
	}

	@Test
	public void exemptionCodeMarksTheChosenVehicleExempt() throws Exception {
		user("9600000006", "IN");
		PaymentSlider slider = addCar("MH12AB9601");
		View page = tab(slider, R.id.ll_excempt, 2);
		((Spinner) page.findViewById(R.id.spinner_vehicle)).setSelection(1);
		fill(page, R.id.enter_excemptcode, "EXEMPT-AMB-01");
		page.findViewById(R.id.button_save).performClick();
		press(R.id.btnDialogConfirm);
		assertTrue(dialogText().contains("Device is marked exempt successfully."));
		assertEquals(1, exempt("MH12AB9601"));
		// Both the local database and the server must show the car as exempt.
		assertTrue(exemptOnServer("MH12AB9601"));
	}

	@Test
	public void emptyWrongAndUsedExemptionCodesAreRefused() {
		PaymentSlider slider = addMoney("9600000007", "IN");
		// Stored after the slider opens but before the exemption tab is chosen.
		car("MH12AB9602");
		View page = tab(slider, R.id.ll_excempt, 2);
		page.findViewById(R.id.button_save).performClick();
		assertTrue(answer().contains("Unique Exemption Code\nVehicle"));
		((Spinner) page.findViewById(R.id.spinner_vehicle)).setSelection(1);
		for (String[] code : new String[][] { { "EXEMPT-XYZ-99", "The exemption code is not valid." },
				{ "EXEMPT-OLD-03", "This exemption code has already been used." } }) {
			fill(page, R.id.enter_excemptcode, code[0]);
			page.findViewById(R.id.button_save).performClick();
			press(R.id.btnDialogConfirm);
			assertTrue(answer().contains(code[1]));
		}
		// No refused code marks the car exempt locally.
		assertEquals(0, exempt("MH12AB9602"));
	}

	private PayOptionActivity payOptions(String phone) {
		// The older route starts at PayOptionActivity directly, without the bottom bar.
		user(phone, "IN");
		return Robolectric.buildActivity(PayOptionActivity.class).setup().get();
	}

	@Test
	public void olderRouteScratchCardShowsItsReceipt() {
		PayOptionActivity options = payOptions("9600000008");
		click(options, R.id.btnScratch);
		ScratchActivity scratch = follow(options, ScratchActivity.class);
		type(scratch, R.id.etScratchCard, "444455556666");
		type(scratch, R.id.etFaceValue, "200");
		click(scratch, R.id.btn_Submit_scratch);
		press(R.id.btnDialogConfirm);
		assertTrue(dialogText().contains("Account: " + account + "\nAmount: 200\n"));
		assertEquals("200.00", balance());
		// OK on the receipt goes back to PayOptionActivity, and back from there leads to
		// BalanceActivity.
		press(R.id.btnDialogOk);
		assertEquals(PayOptionActivity.class.getName(), nextScreen(scratch).getComponent().getClassName());
		options.onBackPressed();
		assertEquals(BalanceActivity.class.getName(), nextScreen(options).getComponent().getClassName());
	}

	@Test
	public void olderRouteExemptionCodeMarksTheVehicleExempt() {
		PayOptionActivity options = payOptions("9600000010");
		// Stored before ExcemptVehicleActivity opens from the options screen.
		car("MH12AB9610");
		click(options, R.id.btnExcemptVehicle);
		ExcemptVehicleActivity screen = follow(options, ExcemptVehicleActivity.class);
		((Spinner) screen.findViewById(R.id.spinner_vehicle)).setSelection(1);
		type(screen, R.id.enter_excemptcode, "EXEMPT-POL-02");
		click(screen, R.id.button_save);
		press(R.id.btnDialogConfirm);
		assertTrue(dialogText().contains("Device is marked exempt successfully."));
		assertEquals(1, exempt("MH12AB9610"));
		press(R.id.btnDialogOk);
		assertEquals(PayOptionActivity.class.getName(), nextScreen(screen).getComponent().getClassName());
	}
}
