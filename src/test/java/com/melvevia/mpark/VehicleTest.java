/*
 * Each test signs in a new phone number and reaches the list and add screens from Settings as a
 * user would. It checks outcomes in three places: the screen's spinners and rows, the app's local
 * store read by BussinessLogic.getAllVehicles, and the server's list re-synced by serverPlates().
 * Vehicles a test only needs to exist are stored by stored(), without the add screen. Spinner
 * choices go through choose(), which waits for each spinner to list its item, since each list
 * depends on the choice before it.
 */
package com.melvevia.mpark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.melvevia.mpark.entities.Vehicle;
import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.screen.PaymentSlider;
import com.melvevia.mpark.screen.SettingsActivity;
import com.melvevia.mpark.screen.VehicleAddActivity;
import com.melvevia.mpark.screen.VehicleListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

// Vehicles: the configuration behind the add screen's spinners, adding, listing, editing and deleting.
public class VehicleTest extends ScreenTestBase {

	// Spinners select as on a device (the listener runs at layout, once per change), not at once on setSelection.
	@Before
	public void realSpinners() {
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
	}

	@After
	public void plainSpinners() {
		// A system property is JVM-wide, so it is cleared after each test to keep realSpinners()
		// from reaching tests in other classes.
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	// Settings → My vehicles, as the user opens it.
	private VehicleListActivity listScreen() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		click(settings, R.id.vehicleList);
		return follow(settings, VehicleListActivity.class);
	}

	/**
	 * Reached by the list screen's button, so the add screen opens with the list screen behind it.
	 */
	private VehicleAddActivity addScreen() {
		VehicleListActivity list = listScreen();
		click(list, R.id.btnAddVehicle);
		return follow(list, VehicleAddActivity.class);
	}

	// A vehicle stored through the app's own call, as the add screen stores it.
	private void stored(String type, String make, String model, String plate) {
		Vehicle v = new Vehicle();
		v.setType(type);
		v.setMake(make);
		v.setModel(model);
		v.setYear("");
		v.setLicensePlateNumber(plate);
		// The server's reply must be exactly this text, spelling included, so a refused add fails
		// here rather than in a later assertion.
		assertEquals("Vehicle add sucessfull", BussinessLogic.addVehicleToServer(v, context, currentUser()));
	}

	private static List<String> items(Activity screen, int id) {
		Spinner spinner = screen.findViewById(id);
		List<String> out = new ArrayList<>();
		for (int i = 0; i < spinner.getCount(); i++) {
			// "" + turns each item into its string, so the result compares with List.of of
			// strings.
			out.add("" + spinner.getItemAtPosition(i));
		}
		return out;
	}

	private void choose(Activity screen, int id, String item) {
		// Waits until the spinner lists the item, then selects it by its index.
		await(() -> items(screen, id).contains(item));
		((Spinner) screen.findViewById(id)).setSelection(items(screen, id).indexOf(item));
	}

	private void fill(VehicleAddActivity add, String type, String make, String model, String plate) {
		// The order matters: the make list follows the chosen class and the model list the chosen
		// make, as the cascade test shows.
		choose(add, R.id.ddlVehicleClass, type);
		choose(add, R.id.ddlVehicleMake, make);
		choose(add, R.id.ddlModel, model);
		type(add, R.id.enter_plateno, plate);
	}

	// The plates of the list's rows, once the list shows them.
	private List<String> plates(VehicleListActivity list) {
		ListView rows = (ListView) list.findViewById(R.id.vehiclelist);
		List<String> out = new ArrayList<>();
		// The adapter is null until the list has loaded, and then the loop ends at once. Each row
		// is built afresh with getView, and the first line of its text is taken as the plate.
		for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
			out.add(texts(rows.getAdapter().getView(i, null, rows)).split("\n")[0]);
		}
		return out;
	}

	private List<String> serverPlates() {
		List<String> out = new ArrayList<>();
		// setAllVehicle reloads the app's vehicle store from the server for the saved account id,
		// so getAllVehicles then returns what the server holds.
		BussinessLogic.setAllVehicle(context, "" + MparkPreferences.loadIntPreferences("AccountId", context));
		for (Vehicle v : BussinessLogic.getAllVehicles(context)) {
			out.add(v.getLicensePlateNumber());
		}
		return out;
	}

	@Test
	public void spinnersCascadeFromTheServersConfigurationAndOtherAsksForAValue() {
		signedIn("9500000001");
		VehicleAddActivity add = addScreen();
		// Position 0 of each spinner is its prompt.
		assertEquals(List.of("Select Vehicle Class", "Two Wheeler", "Car", "Bus/Truck"), items(add, R.id.ddlVehicleClass));
		choose(add, R.id.ddlVehicleClass, "Car");
		choose(add, R.id.ddlVehicleMake, "Hyundai");
		// Only entries 1 to 3 are checked, the ones after the prompt.
		assertEquals(List.of("Maruti Suzuki", "Hyundai", "Other"), items(add, R.id.ddlVehicleMake).subList(1, 4));
		choose(add, R.id.ddlModel, "Other");
		assertEquals(List.of("Select Vehicle Model", "i20", "Creta", "Other"), items(add, R.id.ddlModel));
		// Choosing "Other" as model opens a dialog asking for the model; its confirmed value
		// appears in editvehiclemodel.
		assertTrue(dialogText().startsWith("Vehicle Model"));
		Dialog other = ShadowDialog.getLatestDialog();
		((TextView) other.findViewById(R.id.etDialogValue)).setText("Venue");
		other.findViewById(R.id.btnDialogConfirm).performClick();
		assertEquals("Venue", texts(add.findViewById(R.id.editvehiclemodel)).trim());
	}

	@Test
	public void addedVehicleIsStoredAndAddMoneyIsOffered() {
		signedIn("9500000002");
		VehicleAddActivity add = addScreen();
		fill(add, "Car", "Hyundai", "i20", "MH12AB1234");
		click(add, R.id.btnSave);
		assertTrue(dialogText().contains("Add money to book parking!"));
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
		// OK on the dialog opens the slider. The stored vehicle must by then have a key above 0.
		follow(add, PaymentSlider.class);
		Vehicle v = BussinessLogic.getAllVehicles(context).get(0);
		assertEquals("MH12AB1234 Car Hyundai i20", v.getLicensePlateNumber() + " " + v.getType() + " " + v.getMake() + " " + v.getModel());
		assertTrue(v.getPkVId() > 0);
	}

	@Test
	public void listTicksRowsForDeletionAndEditUpdatesTheVehicle() {
		signedIn("9500000003");
		stored("Car", "Hyundai", "i20", "MH12AB1234");
		stored("Two Wheeler", "Hero", "Splendor", "MH12CD5678");
		VehicleListActivity list = listScreen();
		// The lambda gives null until both rows show, so the list compared is the loaded one.
		assertEquals(List.of("MH12AB1234", "MH12CD5678"), await(() -> plates(list).size() == 2 ? plates(list) : null));
		ListView rows = (ListView) list.findViewById(R.id.vehiclelist);
		// Ticking adds the row's vehicle to the static vehicleArrToDelete, and ticking again takes
		// it out.
		CheckBox tick = rows.getAdapter().getView(1, null, rows).findViewById(R.id.checkbox);
		tick.performClick();
		assertEquals("MH12CD5678", VehicleListActivity.vehicleArrToDelete.get(0).getLicensePlateNumber());
		tick.performClick();
		assertTrue(VehicleListActivity.vehicleArrToDelete.isEmpty());

		// The edit icon opens the add screen in edit mode. The wait is until the model list is
		// filled and i20 preselected, and the class spinner must be disabled there.
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.img_edit).performClick();
		VehicleAddActivity edit = follow(list, VehicleAddActivity.class);
		await(() -> "Creta".equals(((Spinner) edit.findViewById(R.id.ddlModel)).getItemAtPosition(2))
				&& "i20".equals(((Spinner) edit.findViewById(R.id.ddlModel)).getSelectedItem()));
		assertFalse(edit.findViewById(R.id.ddlVehicleClass).isEnabled());
		choose(edit, R.id.ddlModel, "Creta");
		type(edit, R.id.enter_plateno, "MH14EF9012");
		click(edit, R.id.btnSave);
		VehicleListActivity after = follow(edit, VehicleListActivity.class);
		// The edited vehicle stays the first row, both on screen and on the server after a sync.
		assertEquals(List.of("MH14EF9012", "MH12CD5678"), await(() -> plates(after).size() == 2 ? plates(after) : null));
		assertEquals(List.of("MH14EF9012", "MH12CD5678"), serverPlates());
		assertEquals("Creta", BussinessLogic.getAllVehicles(context).get(0).getModel());
	}

	@Test
	public void deleteSaysSoWithNoneTickedAndRemovesTheTickedVehicles() {
		signedIn("9500000004");
		stored("Car", "Hyundai", "i20", "MH12AB1234");
		stored("Two Wheeler", "Hero", "Splendor", "MH12CD5678");
		VehicleListActivity list = listScreen();
		await(() -> plates(list).size() == 2);
		// With no row ticked, delete only shows a message. Dismissing it lets the next dialog be
		// the latest one.
		click(list, R.id.btnDeleteVehicle);
		assertTrue(dialogText().contains("Please select at least one vehicle to delete."));
		ShadowDialog.getLatestDialog().dismiss();

		ListView rows = (ListView) list.findViewById(R.id.vehiclelist);
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.checkbox).performClick();
		click(list, R.id.btnDeleteVehicle);
		assertTrue(dialogText().contains("Vehicles Deleted Successfully"));
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
		// OK on the success dialog opens a new list screen that shows only the unticked vehicle.
		VehicleListActivity after = follow(list, VehicleListActivity.class);
		assertEquals(List.of("MH12CD5678"), await(() -> plates(after).size() == 1 ? plates(after) : null));
		assertEquals(List.of("MH12CD5678"), serverPlates());
		click(after, R.id.btnAddVehicle);
		// The add screen opened from this list shows "Back" on its skip button.
		assertEquals("Back", texts(follow(after, VehicleAddActivity.class).findViewById(R.id.skip_vehicle)).trim());
	}

	// A later OTP log-in syncs the vehicle configuration and the customer's details again.
	@Test
	public void aLaterLogInsSyncListsNothingTwice() {
		int account = signedIn("9500000007");
		stored("Car", "Hyundai", "i20", "MH12AB1234");
		// Running both syncs a second time must duplicate nothing: the list shows the plate once,
		// and the make and model spinners keep four entries each.
		BussinessLogic.getVehicleConfig(context);
		BussinessLogic.getCustDetails(context, account);
		VehicleListActivity list = listScreen();
		assertEquals(List.of("MH12AB1234"), await(() -> plates(list).isEmpty() ? null : plates(list)));
		click(list, R.id.btnAddVehicle);
		VehicleAddActivity add = follow(list, VehicleAddActivity.class);
		choose(add, R.id.ddlVehicleClass, "Car");
		choose(add, R.id.ddlVehicleMake, "Hyundai");
		assertEquals(List.of("Select Vehicle Make", "Maruti Suzuki", "Hyundai", "Other"), items(add, R.id.ddlVehicleMake));
		choose(add, R.id.ddlModel, "i20");
		assertEquals(List.of("Select Vehicle Model", "i20", "Creta", "Other"), items(add, R.id.ddlModel));
	}

	@Test
	public void saveIsRefusedOnASelectEntryAnEmptyPlateOrUntickedTerms() {
		signedIn("9500000005");
		VehicleAddActivity add = addScreen();
		choose(add, R.id.ddlVehicleClass, "Car");
		type(add, R.id.enter_plateno, "MH12AB1234");
		click(add, R.id.btnSave);
		// Only class and plate are set, so make and model are named as missing, one per line after
		// a blank line.
		assertTrue(dialogText().contains("Please fill required fields as follows.\n\nVehicle Make\nVehicle Model"));
		ShadowDialog.getLatestDialog().dismiss();

		// A plate of one space counts as empty: only "License Plate" is listed, and the dialog
		// text ends with the OK button's label.
		fill(add, "Car", "Hyundai", "i20", " ");
		click(add, R.id.btnSave);
		assertTrue(dialogText().endsWith("follows.\n\nLicense Plate\nOK\n"));
		ShadowDialog.getLatestDialog().dismiss();

		type(add, R.id.enter_plateno, "MH12AB1234");
		((CheckBox) add.findViewById(R.id.check_box)).setChecked(false);
		click(add, R.id.btnSave);
		assertTrue(dialogText().contains(context.getString(R.string.ConformSelection)));
		assertTrue(BussinessLogic.getAllVehicles(context).isEmpty());
	}

	@Test
	public void aTokenTheServerRefusesFailsTheDeleteAndTheSave() {
		signedIn("9500000006");
		stored("Car", "Hyundai", "i20", "MH12AB1234");
		VehicleListActivity list = listScreen();
		await(() -> plates(list).size() == 1);
		// Overwriting the saved token after the list has loaded makes the server refuse both the
		// delete and the save that follow.
		MparkPreferences.savePreferences("Token", "expired0token", context);
		ListView rows = (ListView) list.findViewById(R.id.vehiclelist);
		rows.getAdapter().getView(0, null, rows).findViewById(R.id.checkbox).performClick();
		click(list, R.id.btnDeleteVehicle);
		assertTrue(dialogText().contains("Unable to delete vehicle information. Please try again later."));
		ShadowDialog.getLatestDialog().dismiss();
		click(list, R.id.btnAddVehicle);
		VehicleAddActivity add = follow(list, VehicleAddActivity.class);
		fill(add, "Car", "Hyundai", "i20", "MH12CD5678");
		click(add, R.id.btnSave);
		assertTrue(dialogText().contains(context.getString(R.string.VehicleSaveFailMessage)));
		// The local store still holds only the first vehicle: the refused delete removed nothing
		// and the refused save added nothing.
		assertEquals("MH12AB1234", BussinessLogic.getAllVehicles(context).get(0).getLicensePlateNumber());
		assertEquals(1, BussinessLogic.getAllVehicles(context).size());
	}
}
