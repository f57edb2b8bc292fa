package com.melvevia.mpark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;
import android.widget.ToggleButton;

import com.melvevia.mpark.entities.User;
import com.melvevia.mpark.entities.Vehicle;
import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.Resources;
import com.melvevia.mpark.screen.ConfirmPaymentActivity;
import com.melvevia.mpark.screen.HistoryActivity;
import com.melvevia.mpark.screen.LoginActivity;
import com.melvevia.mpark.screen.PayProceedActivityB;
import com.melvevia.mpark.screen.PushMessageActivity;
import com.melvevia.mpark.service.MparkBoothService;
import com.melvevia.mpark.service.MparkPressToGoService;
import com.melvevia.mpark.service.MparkSchedulingService;
import com.melvevia.mpark.service.MparkUserDataSyncService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.util.Collections;
import java.util.UUID;

// At the lot: a toll booth's Bluetooth relay is found, Pay opens its gate, the entry is kept; at the exit the stay is charged.
public class GateTest extends ScreenTestBase {

	// the relay of FC Road Multilevel Parking (lot 1), its entry and exit booths
	private static final String RELAY = "00:11:22:33:44:01";
	/**
	 * The default adapter, which Robolectric replaces with its shadow.
	 */
	private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();

	// A logged-in owner of a car (topped up by a scratch card, or exempted by a code), data synced as after the
	// log-in, then booth scanning started at boot.
	private void carOwner(String phone, String scratchCard, String exemptionCode) {
		owner(phone, scratchCard, exemptionCode);
		// The sync must finish before the boot broadcast, which starts the booth scanning.
		context.startService(new Intent(context, MparkUserDataSyncService.class));
		run(MparkUserDataSyncService.class);
		context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		run(MparkBoothService.class);
	}

	private void owner(String phone, String scratchCard, String exemptionCode) {
		// Registers the default notification sound with the shadow media player, which refuses
		// data sources it has no entry for.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)),
				new ShadowMediaPlayer.MediaInfo());
		signedIn(phone);
		User user = currentUser();
		Vehicle car = new Vehicle();
		car.setType("Car");
		car.setMake("Hyundai");
		car.setModel("i20");
		car.setYear("2020");
		// Uses the phone's digits from index 6 on, so each test has its own plate: "9811100001"
		// gives "MH12AB0001".
		car.setLicensePlateNumber("MH12AB" + phone.substring(6));
		BussinessLogic.addVehicleToServer(car, context, user);
		if (scratchCard != null) {
			// A face value of 100 gives the 100.00 balance that the exit charge is taken from.
			BussinessLogic.payByMtollCardToServer(scratchCard, "100", context, user);
		}
		if (exemptionCode != null) {
			// The exemption needs the vehicle's server id, so the car is read back after it was
			// added.
			car = BussinessLogic.getAllVehicles(context).get(0);
			BussinessLogic.payByExemptToServer(exemptionCode, "0", "" + car.getPkVId(), context, user, car);
		}
	}

	private void found(String mac) {
		// The RSSI extra is a short, so the value is cast to short.
		context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE,
				adapter.getRemoteDevice(mac)).putExtra(BluetoothDevice.EXTRA_RSSI, (short) -50));
	}

	// The relay is found by the discovery: the welcome shows, the phone pairs with it, then the gate screen opens.
	private PayProceedActivityB atGate() {
		BluetoothDevice relay = adapter.getRemoteDevice(RELAY);
		found(RELAY);
		run(MparkSchedulingService.class);
		open(PushMessageActivity.class);
		assertTrue(dialogText().contains("Welcome to FC Road Multilevel Parking"));
		context.sendBroadcast(new Intent(BluetoothDevice.ACTION_PAIRING_REQUEST).putExtra(BluetoothDevice.EXTRA_DEVICE, relay));
		// The app answers the pairing request with the PIN, possibly later, hence the wait.
		assertEquals("1234", new String(await(() -> shadowOf(relay).getPin())));
		// The shadow does not bond on its own, so the relay is marked as bonded by hand.
		shadowOf(adapter).setBondedDevices(Collections.singleton(relay));
		return open(PayProceedActivityB.class);
	}

	// Pay at the gate: the thank-you shows; returns what the app wrote to the relay over RFCOMM, once the gate service has run.
	private String pay(PayProceedActivityB gate) throws Exception {
		ShadowBluetoothDevice.reset(); // the shadow keeps one socket; each connection to the relay is a new one
		// The sink must be taken before the click so that what the app writes lands in it.
		InputStream relay = shadowOf(adapter.getRemoteDevice(RELAY).createRfcommSocketToServiceRecord(UUID.randomUUID()))
				.getOutputStreamSink();
		click(gate, R.id.btnPay);
		// Reads only the bytes already written when the click returns.
		byte[] written = new byte[relay.available()];
		relay.read(written);
		open(PushMessageActivity.class);
		assertTrue(dialogText().contains("Thank you for parking in FC Road Multilevel Parking"));
		// The press-to-go service is run only after the written bytes are read.
		run(MparkPressToGoService.class);
		return new String(written);
	}

	private String receipt() {
		return texts(open(ConfirmPaymentActivity.class).getWindow().getDecorView());
	}

	@Test
	public void entryOpensTheGateOverBluetoothAndKeepsTheEntry() throws Exception {
		carOwner("9811100001", "111122223333", null);
		assertEquals("1N1F", pay(atGate()));
		assertNotNull(BussinessLogic.getBoomAction(context, 1));
		assertTrue(receipt().contains("Welcome to FC Road Multilevel Parking"));
	}

	// The OTP log-in starts the data sync, and the sync the booth scanning: no boot, no service started by the test.
	@Test
	public void afterAnOtpLogInFindingTheRelayOpensTheGate() throws Exception {
		owner("9811100005", "111122223333", null);
		logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "9811100005");
		run(MparkUserDataSyncService.class);
		run(MparkBoothService.class);
		assertEquals("1N1F", pay(atGate()));
	}

	// Scanning restarts on the alarm the entry set; the relay found again is the exit.
	@Test
	public void exitIsChargedForTheStayAndShowsTheReceipt() throws Exception {
		carOwner("9811100002", "111122223333", null);
		pay(atGate());
		receipt();
		// Fires the alarm set at entry, which restarts booth scanning.
		shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
		run(MparkBoothService.class);
		assertEquals("1N1F", pay(atGate()));
		// The stay costs 30.00, taken from the 100.00 top-up, leaving 70.00.
		assertTrue(receipt().contains("Amount: 30.00\nBalance: 70.00"));
		assertEquals(70.0, Resources.getTotalAmount(context), 0.001);
		// After the exit, no gate action is left for lot 1.
		assertNull(BussinessLogic.getBoomAction(context, 1));
		HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
		// The history list fills in later, hence the wait.
		assertTrue(await(() -> texts(history.findViewById(R.id.listview)).contains("30.00")));
	}

	// The phone turned on the gate screen: the screen keeps the lot it was opened for.
	@Test
	public void theGateScreenTurnedStillOpensTheGate() throws Exception {
		carOwner("9811100006", "111122223333", null);
		atGate();
		assertEquals("1N1F", pay((PayProceedActivityB) opened.recreate().get()));
	}

	// Scanning restarts after the lot asked for money; a wallet of exactly 10.00 then enters.
	@Test
	public void unknownRelayIsIgnoredAndWithoutMoneyTheLotAsksToAddMoney() throws Exception {
		carOwner("9811100003", null, null);
		// An unknown MAC must not start the scheduling service. Idling the looper delivers the
		// broadcast first.
		found("00:11:22:33:44:99");
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(startedService(MparkSchedulingService.class));
		found(RELAY);
		run(MparkSchedulingService.class);
		NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Waits until a notification is posted, then checks the title of the first one.
		assertEquals("Welcome to mPark.  Please add money to enter parking lot", await(() -> shadowOf(notifications)
				.getAllNotifications().isEmpty() ? null : shadowOf(notifications).getAllNotifications().get(0))
				.extras.getString(Notification.EXTRA_TITLE));
		// Without money, the gate screen must not open.
		assertNull(startedScreen(PayProceedActivityB.class));
		// Tops up exactly 10.00 and refreshes the stored balance before scanning restarts.
		BussinessLogic.updatePayPal(currentUser(), "10", context);
		BussinessLogic.setBalance(context, currentUser());
		shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
		run(MparkBoothService.class);
		PayProceedActivityB gate = atGate();
		assertTrue(((ToggleButton) gate.findViewById(R.id.btnPay)).isChecked()); // no "Add Money First!!"
		assertEquals("1N1F", pay(gate));
		// The entry made with the 10.00 wallet is recorded as a valid customer.
		assertEquals(1, BussinessLogic.getBoomAction(context, 1).getValidCustomer());
	}

	@Test
	public void exemptVehicleEntersWithoutMoney() throws Exception {
		carOwner("9811100004", null, "EXEMPT-AMB-01");
		assertEquals("1N1F", pay(atGate()));
		assertNotNull(BussinessLogic.getBoomAction(context, 1));
	}

	private Intent startedService(Class<? extends Service> type) {
		// Drains the queue of started services. Intents of other classes are taken off and lost,
		// so the order of calls matters.
		for (Intent next; (next = shadowOf((Application) context).getNextStartedService()) != null; ) {
			if (next.getComponent().getClassName().equals(type.getName())) {
				return next;
			}
		}
		return null;
	}

	private Intent startedScreen(Class<? extends Activity> type) {
		for (Intent next; (next = shadowOf((Application) context).getNextStartedActivity()) != null; ) {
			// Implicit intents have no component and are skipped.
			if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
				return next;
			}
		}
		return null;
	}

	// Runs the service the app started of that class, on its own thread as Android does; waits until an
	// IntentService that does not wait on the screens is done.
	private void run(Class<? extends Service> type) {
		Service service = Robolectric.buildService(type, await(() -> startedService(type))).create().startCommand(0, 1).get();
		// These two services are not waited on to stop themselves, since they wait on the screens.
		if (!(service instanceof MparkBoothService) && !(service instanceof MparkSchedulingService)) {
			await(() -> shadowOf(service).isStoppedBySelf());
		}
	}

	/**
	 * Holds the controller of the last opened screen so a test can recreate it.
	 */
	private ActivityController<? extends Activity> opened;

	private <T extends Activity> T open(Class<T> screen) {
		ActivityController<T> controller = Robolectric.buildActivity(screen, await(() -> startedScreen(screen))).setup();
		opened = controller;
		return controller.get();
	}
}
