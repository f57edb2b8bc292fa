/*
 * Checks the history, upcoming-booking, find-parking and booking screens, each on a user made
 * through user(), which signs up, sets an e-mail and adds car MH12AB1234. Data is seeded through
 * BussinessLogic or plain HTTP. Each screen is opened from its hub and followed, and list() and
 * dialogText() wait for the app's background loading before anything is asserted. Several tests
 * stop the back end midway to check that the screens show a message instead of failing.
 */
package com.melvevia.mpark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;

import com.melvevia.mpark.dto.UpcomingParkingDTO;
import com.melvevia.mpark.entities.User;
import com.melvevia.mpark.entities.Vehicle;
import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.screen.BookActivity;
import com.melvevia.mpark.screen.GetParking;
import com.melvevia.mpark.screen.HistoryActivity;
import com.melvevia.mpark.screen.HistoryParking;
import com.melvevia.mpark.screen.MdashBoardActivityB;
import com.melvevia.mpark.screen.UpcomingParking;
import com.melvevia.mpark.screen.VaccancyDetailsForm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

// History (and its e-mail export), upcoming bookings, find parking and book parking, through the app's screens.
public class ParkingHistoryTest extends ScreenTestBase {

	// A signed-in user with the e-mail set through the profile update and one car, MH12AB1234.
	private User user(String phone) {
		signedIn(phone);
		User user = currentUser();
		user.setFirstName("Meena");
		user.setEmail("meena" + phone + "@example.com");
		// The e-mail address asserted later in the mail test comes from this update.
		assertEquals("success", BussinessLogic.updateProfile(user, context));
		Vehicle car = new Vehicle();
		car.setType("Car");
		car.setMake("Hyundai");
		car.setModel("i20");
		car.setYear("2020");
		car.setLicensePlateNumber("MH12AB1234");
		assertEquals("Vehicle add sucessfull", BussinessLogic.addVehicleToServer(car, context, user));
		// The user is read back through the saved UserId rather than returned as the edited
		// object.
		return currentUser();
	}

	private HistoryActivity history() {
		HistoryParking hub = Robolectric.buildActivity(HistoryParking.class).setup().get();
		click(hub, R.id.transactionhistory);
		return follow(hub, HistoryActivity.class);
	}

	private ListView list(Activity screen, int id) {
		ListView list = screen.findViewById(id);
		// Rows load off the main thread, and before the adapter has laid out its children
		// getChildAt(0) would be null.
		await(() -> list.getAdapter() != null && list.getChildCount() > 0);
		return list;
	}

	private static void clickText(Activity screen, String text) {
		ArrayList<View> found = new ArrayList<>();
		screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Clicks the first match, and a text that is not found throws from get(0).
		found.get(0).performClick();
	}

	private static Intent chooser(Activity screen) {
		// The mail is started wrapped in a chooser, and the mail test reads the inner intent from
		// EXTRA_INTENT.
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void historyListsNewestFirstAndMailsTheTickedRowsToTheUser() {
		User user = user("9700000001");
		for (int amount = 1; amount <= 15; amount++) {
			// Fifteen payments of 1 to 15, so with the newest first, row 0 shows 15.00 and row 1
			// shows 14.00.
			BussinessLogic.updatePayPal(user, "" + amount, context);
		}
		BussinessLogic.setBalance(context, user);
		HistoryActivity screen = history();
		ListView rows = list(screen, R.id.listview);
		assertTrue(texts(rows.getChildAt(0)).contains("15.00"));
		((CheckBox) rows.getChildAt(0).findViewById(R.id.checkbox)).performClick();
		// Scrolling to the end and back makes the list recycle its row views, so the tick must
		// come back from the adapter's state, not from the old view.
		rows.setSelection(14);
		await(() -> rows.getFirstVisiblePosition() > 0);
		rows.setSelection(0);
		await(() -> rows.getFirstVisiblePosition() == 0);
		assertTrue(((CheckBox) rows.getChildAt(0).findViewById(R.id.checkbox)).isChecked());
		click(screen, R.id.imageview);
		Intent mail = chooser(screen).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals("meena9700000001@example.com", mail.getData().getSchemeSpecificPart());
		String body = mail.getCharSequenceExtra(Intent.EXTRA_TEXT).toString();
		assertTrue(body.contains("15.00"));
		// Only the ticked row is mailed; 14.00 is the next row and must stay out of the body.
		assertFalse(body.contains("14.00"));
	}

	@Test
	public void withNoneTickedTheHistoryScreenSaysSoAndSendsNothing() {
		User user = user("9700000002");
		BussinessLogic.updatePayPal(user, "50", context);
		BussinessLogic.setBalance(context, user);
		HistoryActivity first = history();
		((CheckBox) list(first, R.id.listview).getChildAt(0).findViewById(R.id.checkbox)).performClick();
		// Ticks belong to one screen, so a new HistoryActivity starts with none ticked.
		first.finish();
		HistoryActivity again = history();
		list(again, R.id.listview);
		click(again, R.id.imageview);
		assertTrue(dialogText().contains("Please select transaction"));
		// No chooser was started, so there is no next started activity.
		assertEquals(null, chooser(again));
	}

	@Test
	public void cancellingAnUpcomingBookingAsksThenDropsThatBooking() {
		User user = user("9700000003");
		for (int day = 1; day <= 12; day++) {
			// Twelve bookings at lot 2, one for each day from 1 to 12 in 2099.
			BussinessLogic.bookParking("2", "1-" + day + "-2099 10:00:00", "1-" + day + "-2099 12:00:00", "MH12AB1234", user, context);
		}
		HistoryParking hub = Robolectric.buildActivity(HistoryParking.class).setup().get();
		click(hub, R.id.upcomingparking);
		UpcomingParking screen = follow(hub, UpcomingParking.class);
		ListView rows = list(screen, R.id.upcomingparking);
		// Index 11 is the twelfth booking. Half-height scrolls bring it into view, so the last
		// laid-out child is that row.
		while (rows.getLastVisiblePosition() < 11) {
			rows.scrollListBy(rows.getHeight() / 2);
		}
		rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.img_delete).performClick();
		assertTrue(dialogText().contains("Cancel your booking at Pune Station Parking on 12/01/2099 10:00?"));
		ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
		// The adapter count falling to 11 shows the list was fetched again after the confirm.
		await(() -> rows.getAdapter().getCount() == 11);
		List<UpcomingParkingDTO> left = BussinessLogic.getUpcomingParkings(user, context).getUpcomingParkingDTOs();
		assertEquals(11, left.size());
		// With the day-12 booking gone, the last one left starts on day 11, because getDate
		// returns the day of the month.
		assertEquals(11, left.get(10).getStartDateTime().getDate());
	}

	@Test
	public void withTheServerGoneCancellingAndListingBookingsSayNoneInsteadOfFailing() {
		User user = user("9700000007");
		BussinessLogic.bookParking("2", "1-5-2099 10:00:00", "1-5-2099 12:00:00", "MH12AB1234", user, context);
		UpcomingParking screen = Robolectric.buildActivity(UpcomingParking.class).setup().get();
		View delete = list(screen, R.id.upcomingparking).getChildAt(0).findViewById(R.id.img_delete);
		delete.performClick();
		assertTrue(dialogText().contains("Cancel your booking at Pune Station Parking on 05/01/2099 10:00?"));
		// The back end is stopped after the confirm dialog opens, so the cancel request itself is
		// what fails.
		backend.stop();
		ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
		saysNoParking();
		delete.performClick();
		saysNoParking();
		// A freshly opened list, fetched with the server down, shows the same message.
		Robolectric.buildActivity(UpcomingParking.class).setup();
		saysNoParking();
	}

	private void saysNoParking() {
		assertTrue(dialogText().contains("No Parking Available"));
		// Dismissed so the next dialogText waits for a new dialog instead of reading this one
		// again.
		ShadowDialog.getLatestDialog().dismiss();
	}

	@Test
	public void withNoHistoryTickingAllThenMailingSaysNoneIsSelected() {
		user("9700000008");
		HistoryActivity screen = history();
		assertTrue(dialogText().contains("No Transaction Available"));
		// The notice is closed before ticking select-all, which with no rows still leaves nothing
		// to send.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
		click(screen, R.id.check_box);
		click(screen, R.id.imageview);
		assertTrue(dialogText().contains("Please select transaction"));
	}

	@Test
	public void findParkingTakesTheLastKnownLocationAndListsTheFetchedFreeSpaces() throws Exception {
		User user = user("9700000004");
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(18.52);
		here.setLongitude(73.84);
		// The screen takes the last known network location, and GetParking.lat and lng are checked
		// against these values.
		shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		// a spot at FC Road is booked elsewhere: the server now has 74 free, the phone still 75
		String url = context.getString(R.string.serviceUrl) + "bookparking?parkingId=1&accountId=" + user.getAccountId()
				+ "&fromDateTime=2099-01-01%2010:00:00&toDateTime=2099-01-01%2011:00:00&vehicleNumber=MH12AB1234&token="
				+ MparkPreferences.loadStringPreferences("Token", context);
		// Booked straight on the server, so the server's free count drops while the app's stored
		// lots stay unchanged. The listed 74 therefore proves that the list comes from the fetch.
		HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofString());

		HistoryParking hub = Robolectric.buildActivity(HistoryParking.class).setup().get();
		click(hub, R.id.ll_parking);
		GetParking screen = follow(hub, GetParking.class);
		assertEquals(18.52, GetParking.lat, 0);
		assertEquals(73.84, GetParking.lng, 0);
		String lots = texts(list(screen, R.id.parking_list));
		assertTrue(lots, lots.contains("FC Road Multilevel Parking: 74 spaces free"));
	}

	// The date and time dialog of a From/To field, set `days` ahead of now.
	private void pickDate(BookActivity screen, int field, int days) {
		click(screen, field);
		Dialog dialog = ShadowDialog.getLatestDialog();
		Calendar when = Calendar.getInstance();
		when.add(Calendar.DAY_OF_MONTH, days);
		((DatePicker) dialog.findViewById(R.id.datePicker1)).updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
		dialog.findViewById(R.id.btnDialogSet).performClick();
	}

	private BookActivity bookScreen() {
		MdashBoardActivityB home = Robolectric.buildActivity(MdashBoardActivityB.class).setup().get();
		// The home screen's Book entry is found by its text.
		clickText(home, "Book");
		return follow(home, BookActivity.class);
	}

	@Test
	public void bookingFromHomeShowsTheFreeSpacesThenBooksAndListsItUnderUpcoming() {
		user("9700000005");
		BookActivity screen = bookScreen();
		// The first lot's availability is filled in after a fetch, and 75 is its free count.
		await(() -> texts(screen.findViewById(R.id.tvAvailability)).trim().equals("75"));
		clickText(screen, "View vacancy");
		// View vacancy opens its own screen, but the test goes on with the booking screen, which
		// is still built.
		follow(screen, VaccancyDetailsForm.class);
		((Spinner) screen.findViewById(R.id.ddlVehicles)).setSelection(1);
		pickDate(screen, R.id.tvFromDateTime, 1);
		pickDate(screen, R.id.tvToDateTime, 2);
		click(screen, R.id.btnSubmit);
		assertTrue(dialogText().contains("Parking booked at FC Road Multilevel Parking for MH12AB1234"));
		UpcomingParking upcoming = Robolectric.buildActivity(UpcomingParking.class).setup().get();
		assertTrue(texts(list(upcoming, R.id.upcomingparking)).contains("FC Road Multilevel Parking"));
	}

	@Test
	public void bookingIsRefusedForAFullLotAndWithoutFromAndTo() {
		user("9700000006");
		BookActivity screen = bookScreen();
		Spinner lots = screen.findViewById(R.id.ddlParkings);
		// Lot position 2 has no free spaces, so the submit is refused before any dates are
		// checked.
		lots.setSelection(2);
		await(() -> texts(screen.findViewById(R.id.tvAvailability)).trim().equals("0"));
		click(screen, R.id.btnSubmit);
		assertTrue(dialogText().contains("You can't apply for booking as spaces are zero."));
		lots.setSelection(0);
		((Spinner) screen.findViewById(R.id.ddlVehicles)).setSelection(1);
		await(() -> texts(screen.findViewById(R.id.tvAvailability)).trim().equals("75"));
		click(screen, R.id.btnSubmit);
		// With a lot and a vehicle chosen but no dates, the dialog lists each missing field on its
		// own line.
		assertTrue(dialogText().contains("From Date and Time\nTo Date and Time"));
	}
}
