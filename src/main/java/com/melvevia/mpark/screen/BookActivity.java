/*
 * Lets a logged-in user book a parking space. It fills two spinners, one with parking lots and one
 * with the user's vehicles, and shows the free spaces for the selected lot. A picker dialog
 * collects the from and to date-times, and submit checks the required fields before sending the
 * booking on an AsyncTask. The result appears in a confirmation dialog whose OK button returns to
 * the dashboard. Spinner positions index straight into the lot list, but the vehicle list is
 * shifted by one for its "Select" entry, and the picker listeners and Set buttons share the
 * year-to-minute fields.
 */
package com.melvevia.mpark.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.melvevia.mpark.R;
import com.melvevia.mpark.db.MparkDataSource;
import com.melvevia.mpark.entities.ParkingLots;
import com.melvevia.mpark.entities.User;
import com.melvevia.mpark.entities.Vehicle;
import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.resources.Resources;
import com.melvevia.mpark.service.sync.GetParkingService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressWarnings({ "null", "deprecation" })
public class BookActivity extends Activity implements OnItemClickListener {
    private Context mContext;
    private Intent intentLogout;
    private ListView sideListMenu;
    private ImageButton btnSideMenu;
    private Spinner ddlParkings, ddlVehicles;
    private TextView tvAvailability, tvFromDateTime, tvToDateTime;
    private Button btnSubmit, btnBack;
    private String[] arrVehicles;
    private String[] arrParkings;
    // Rebuilt from its heading on each submit, then extended with one line per missing field.
    private String strMessage = "";
    // Set true when any required field is missing; it decides between the alert and the booking
    // task.
    private boolean blnValidation = false;
    // Holds lots in the same order as arrParkings, so one spinner position indexes both; stays
    // null while no lot has been loaded.
    private ArrayList<ParkingLots> arrParkingLotsDTO;
    private ProgressDialog mBusyIndicator;
    private AsyncTask<String, String, String> mTask;
    private String strFMsg = "";
    private User user;
    // One entry shorter than arrVehicles; spinner position p maps to arrVehicle.get(p - 1).
    private ArrayList<Vehicle> arrVehicle;

    private int year;

    // Zero-based like Calendar.MONTH, so the Set buttons add one before display.
    private int month;

    private int day;

    static final int DATE_DIALOG_ID = 999;

    static final int TIME_DIALOG_ID = 1111;

    private DatePicker dpDate;

    private TimePicker tmTime;

    // 24-hour value taken from Calendar.HOUR_OF_DAY or the TimePicker.
    private int hour;

    private int minute;

    private LinearLayout mainlayout;

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	mContext = this;
	// Runs before setContentView so the layout is inflated under the chosen locale.
	Resources.getAndSetLocale(mContext);
	boolean blnLoginStatus = MparkPreferences.loadBooleanPreferences(
		"LoginStatus", mContext);
	Resources.setPrintLine("Dashboard>>> Login Status>>" + blnLoginStatus);
	// Without a saved login flag the screen is skipped and LoginActivity is opened instead.
	if (blnLoginStatus) {
	    int intUserID = MparkPreferences.loadIntPreferences(
		    "UserId", mContext);
	    // Kept in a field because the booking task passes it to bookParking.
	    user = BussinessLogic.getUser(intUserID, mContext);
	    setContentView(R.layout.activity_book);
	    mainlayout = (LinearLayout) findViewById(R.id.mainlayout);
	    sideListMenu = (ListView) findViewById(R.id.sideList);
	    btnSideMenu = (ImageButton) findViewById(R.id.sideMenuimg);

	    // set parkings
	    ddlParkings = (Spinner) findViewById(R.id.ddlParkings);
	    tvAvailability = (TextView) findViewById(R.id.tvAvailability);
	    tvFromDateTime = (TextView) findViewById(R.id.tvFromDateTime);
	    tvToDateTime = (TextView) findViewById(R.id.tvToDateTime);
	    btnSubmit = (Button) findViewById(R.id.btnSubmit);
	    btnBack = (Button) findViewById(R.id.btnBack);

	    ddlVehicles = (Spinner) findViewById(R.id.ddlVehicles);
	    ddlVehicles.setFocusable(true);

	    // setup side menu
	    sideListMenu.setAdapter(new ArrayAdapter<>(this, R.layout.menu_item_text, getResources().getStringArray(R.array.menuItems)));
	    sideListMenu.setOnItemClickListener(this);
	    sideListMenu.setVisibility(View.GONE);

	    // set parkings
	    setParkings();

	    // A tap anywhere on the main layout closes the side menu.
	    mainlayout.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
		    sideListMenu.setVisibility(View.GONE);
		}
	    });

	    // set side menu
	    btnSideMenu.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
		    if (sideListMenu.getVisibility() == View.VISIBLE) {
			sideListMenu.setVisibility(View.GONE);
		    } else {
			sideListMenu.setVisibility(View.VISIBLE);
		    }
		}
	    });

	    // set from date
	    tvFromDateTime.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
		    // Id 1 makes the dialog's Set button fill the from field; any other id fills the to
		    // field.
		    getDialog(1);
		}
	    });

	    // set to date
	    tvToDateTime.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
		    getDialog(2);
		}
	    });

	    btnSubmit.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
		    // if space is non zero then proceed to further process
		    String strSpace = tvAvailability.getText().toString().trim();
		    // The count is read back from the text that the parking spinner listener writes; empty
		    // text counts as zero spaces and blocks booking.
		    int intSpaces = 0;
		    if (strSpace.length() > 0) {
			intSpaces = Integer.parseInt(strSpace.trim());
		    }
		    if (intSpaces > 0) {
			blnValidation = false;
			strMessage = "Please fill required fields as follows.\n";
			// Compares the displayed lot name at the selected position with "Select".
			if (arrParkings[ddlParkings.getSelectedItemPosition()].equalsIgnoreCase("Select")) {
			    blnValidation = true;
			    strMessage += "\nParkings";
			}
			// Position 0 is the "Select" placeholder added in setVehicles.
			if (ddlVehicles.getSelectedItemPosition() <= 0) {
			    blnValidation = true;
			    strMessage += "\nVehicle";
			}
			if (tvFromDateTime.getText().toString().trim().length() <= 0) {
			    blnValidation = true;
			    strMessage += "\nFrom Date and Time";
			}
			if (tvToDateTime.getText().toString().trim().length() <= 0) {
			    blnValidation = true;
			    strMessage += "\nTo Date and Time";
			}
			if (blnValidation) {
			    // show alert
			    Resources.alertBox(strMessage, mContext);
			} else {
			    // book parking
			    ParkingLots availableParkingsDTO = arrParkingLotsDTO.get(ddlParkings.getSelectedItemPosition());
			    // Subtracts one for the placeholder, e.g. spinner position 2 gives arrVehicle
			    // index 1.
			    Vehicle vehicle = arrVehicle.get(ddlVehicles.getSelectedItemPosition() - 1);
			    // Order here must match params[0..3] in doInBackground: lot id, from, to, plate.
			    String[] arrBValues = new String[4];
			    arrBValues[0] = availableParkingsDTO.getParkingId() + "";
			    arrBValues[1] = tvFromDateTime.getText().toString().trim();
			    arrBValues[2] = tvToDateTime.getText().toString().trim();
			    arrBValues[3] = vehicle.getLicensePlateNumber();
			    mTask = new AsyncTask<String, String, String>() {
				@Override
				protected String doInBackground(String... params) {
				    String strResult = "";
				    try {
					// Appends seconds to each picked time, so text ending in 09:05 is sent ending
					// in 09:05:00.
					strResult = BussinessLogic.bookParking(params[0], params[1] + ":00", params[2] + ":00", params[3], user, mContext);
				    } catch (Exception e) {
					e.printStackTrace();
					// Any exception becomes the string "failure", which the confirmation dialog
					// then shows as its message.
					strResult = "failure";
				    }
				    return strResult;
				}

				@Override
				protected void onPreExecute() {
				    // Creates and shows the indicator only when none exists; onPostExecute clears
				    // it for the next booking.
				    if (mBusyIndicator == null) {
					mBusyIndicator = Resources.getProgressDialog(mContext, mContext.getResources().getString(R.string.bookBookingMsg));
					mBusyIndicator.setCancelable(false);
					mBusyIndicator.show();
				    }
				}

				@Override
				protected void onProgressUpdate(String... values) {

				}

				@Override
				protected void onPostExecute(String result) {
				    mBusyIndicator.dismiss();
				    // Reset to null so the next task's onPreExecute builds a fresh indicator.
				    mBusyIndicator = null;
				    // Stored in a field because getConfirmDialog reads the message from there.
				    strFMsg = result;
				    getConfirmDialog();
				}

			    };
			    mTask.execute(arrBValues);
			}
		    } else {
			Resources.alertBox("You can't apply for booking as spaces are zero.", mContext);
		    }
		}
	    });

	    btnBack.setOnClickListener(new OnClickListener() {
		@Override
		public void onClick(View v) {
		    // Finishes after starting the dashboard so this screen leaves the back stack.
		    intentLogout = new Intent(mContext,
			    MdashBoardActivityB.class);
		    Resources.startActivity(mContext, intentLogout);
		    finish();
		}
	    });

	    // Vehicles load last, after every listener is attached.
	    setVehicles();
	} else {
	    Intent intentLogout = new Intent(mContext, LoginActivity.class);
	    Resources.startActivity(mContext, intentLogout);
	    finish();
	}
    }

    /**
     * Set parking vehicles in spinner
     */
    private void setVehicles() {
	try {
	    // Any failure while loading is caught below, leaving the vehicle spinner without an
	    // adapter and arrVehicle possibly unset.
	    MparkDataSource dataSource = new MparkDataSource(mContext);
	    arrVehicle = (ArrayList<Vehicle>) dataSource.getVehicle(null);
	    // One extra slot for the "Select" placeholder at index 0.
	    arrVehicles = new String[arrVehicle.size() + 1];
	    arrVehicles[0] = "Select";
	    int k = 1;
	    for (Vehicle vehicle : arrVehicle) {
		arrVehicles[k] = vehicle.getLicensePlateNumber();
		k++;
	    }
	    ArrayAdapter<String> datArrayAdapter = new ArrayAdapter<String>(
		    this, R.layout.simple_spinner_item_text, arrVehicles);
	    datArrayAdapter.setDropDownViewResource(R.layout.simple_dropdown_text);
	    datArrayAdapter.notifyDataSetChanged();
	    ddlVehicles.setAdapter(datArrayAdapter);
	    ddlVehicles.setOnItemSelectedListener(new OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1,
			int arg2, long arg3) {

		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {

		}
	    });
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * Set Parking data in spinner.
     */
    private void setParkings() {
	// get parking data
	try {
	    // Starts the parking sync service only when it is not already running, handing it this
	    // context through its static field first.
	    if (!Resources.isGetParkingServiceRunning(mContext)) {
		// calling parking update service
		Intent objUpdateParking = new Intent(this,
			GetParkingService.class);
		GetParkingService.mContext = mContext;
		startService(objUpdateParking);
	    }
	    // startService returns at once, so showItem lists whatever lots BussinessLogic holds now,
	    // not the service's later results.
	    showItem();

	} catch (Exception dae) {
	    dae.printStackTrace();
	}
    }

    private void showItem() {
	List<ParkingLots> lstParkingLots = BussinessLogic
		.getAllParkingLots(mContext);
	Resources.setPrintLine("GetParkingService>> Activity>> lstParkingLots.size() >> "
		+ lstParkingLots.size());
	if (lstParkingLots.size() > 0) {
	    // Copies the list so spinner positions keep matching lot objects.
	    arrParkingLotsDTO = new ArrayList<ParkingLots>(lstParkingLots);
	    arrParkings = new String[lstParkingLots.size()];
	    int k = 0;
	    for (ParkingLots parkingLotsDTO : lstParkingLots) {
		Resources.setPrintLine("Book Parking >> parkingLotsDTO.getDescription() >> "
			+ parkingLotsDTO.getDescription());
		arrParkings[k] = parkingLotsDTO.getDescription();
		k++;
	    }
	} else {
	    // A single "No Parking" entry is shown; arrParkingLotsDTO is not assigned here, so on a
	    // first load it stays null and the listener leaves availability untouched.
	    arrParkings = new String[1];
	    arrParkings[0] = "No Parking";
	    // show a alert no parking available
	    Resources.alertBox("There is no parking available.", mContext);
	}
	ArrayAdapter<String> datArrayAdapter = new ArrayAdapter<String>(this,
		R.layout.simple_spinner_item_text, arrParkings);
	datArrayAdapter.setDropDownViewResource(R.layout.simple_dropdown_text);
	datArrayAdapter.notifyDataSetChanged();
	ddlParkings.setAdapter(datArrayAdapter);
	ddlParkings.setOnItemSelectedListener(new OnItemSelectedListener() {

	    @Override
	    public void onItemSelected(AdapterView<?> arg0, View arg1,
		    int position, long arg3) {
		// set Availability in space
		if (arrParkingLotsDTO != null) {
		    ParkingLots availableParkingsDTO = arrParkingLotsDTO
			    .get(position);
		    // Free spaces are total minus in use, e.g. 50 total and 12 in use shows 38.
		    long intAvailability = availableParkingsDTO.getTotalSpots()
			    - availableParkingsDTO.getSpotsInUse();
		    tvAvailability.setText(intAvailability + "");
		}
	    }

	    @Override
	    public void onNothingSelected(AdapterView<?> arg0) {

	    }
	});
    }

    @Override
    public void onBackPressed() {
	// The back key goes to the dashboard the same way the Back button does.
	intentLogout = new Intent(this, MdashBoardActivityB.class);
	Resources.startActivity(mContext, intentLogout);
	finish();
    }

    private void getDialog(final int id) {

	try {
	    // A new dialog is built on every call, so both date fields get their own fresh picker.
	    final Dialog dialog = new Dialog(mContext);
	    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    dialog.setContentView(R.layout.dialog_date_time);
	    dialog.setCancelable(false);
	    dialog.setTitle("Title...");

	    dpDate = (DatePicker) dialog.findViewById(R.id.datePicker1);
	    tmTime = (TimePicker) dialog.findViewById(R.id.timePicker1);
	    // Each opening resets the shared fields to the current date and time, so pressing Set with
	    // no change writes the present moment.
	    final Calendar c = Calendar.getInstance();
	    year = c.get(Calendar.YEAR);
	    month = c.get(Calendar.MONTH);
	    day = c.get(Calendar.DAY_OF_MONTH);
	    // The date listener copies every change into the shared fields that the Set button reads.
	    dpDate.init(year, month, day,
		    new DatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(DatePicker view,
				int year, int monthOfYear, int dayOfMonth) {
			    BookActivity.this.year = year;
			    BookActivity.this.month = monthOfYear;
			    BookActivity.this.day = dayOfMonth;
			}
		    });

	    // add a time
	    hour = c.get(Calendar.HOUR_OF_DAY);
	    minute = c.get(Calendar.MINUTE);
	    tmTime.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
		@Override
		public void onTimeChanged(TimePicker view, int hourOfDay,
			int minutes) {
		    hour = hourOfDay;
		    minute = minutes;
		}
	    });
	    // From API 23 setHour and setMinute are used; older devices use the deprecated
	    // setCurrentHour and setCurrentMinute.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
		tmTime.setHour(hour);
		tmTime.setMinute(minute);
	    } else {
		tmTime.setCurrentHour(hour);
		tmTime.setCurrentMinute(minute);
	    }

	    if (id == 1) {
		Button btnDialog = (Button) dialog
			.findViewById(R.id.btnDialogSet);
		btnDialog.setOnClickListener(new OnClickListener() {
		    @Override
		    public void onClick(View v) {
			// Formats as month-day-year hour:minute, e.g. month index 2, day 7, hour 9, minute 5
			// gives "3-7-" plus the year and " 09:05".
			tvFromDateTime.setText((month + 1) + "-" + day + "-"
				+ year + " " + pad(hour) + ":" + pad(minute));
			dialog.dismiss();
		    }
		});
	    } else {
		Button btnDialog = (Button) dialog
			.findViewById(R.id.btnDialogSet);
		btnDialog.setOnClickListener(new OnClickListener() {
		    @Override
		    public void onClick(View v) {
			tvToDateTime.setText((month + 1) + "-" + day + "-"
				+ year + " " + pad(hour) + ":" + pad(minute));
			dialog.dismiss();
		    }
		});
	    }

	    dialog.show();

	} catch (Exception e) {

	}
    }

    // Left-pads to two digits, e.g. 7 gives "07" and 12 stays "12".
    private static String pad(int c) {
	if (c >= 10)
	    return String.valueOf(c);
	else
	    return "0" + String.valueOf(c);
    }

    private void getConfirmDialog() {
	try {
	    // Builds the dialog on the UI thread; when called from onPostExecute, which already runs
	    // there, the Runnable runs at once.
	    runOnUiThread(new Runnable() {
		@Override
		public void run() {
		    final Dialog dialog = new Dialog(mContext);
		    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    dialog.setContentView(R.layout.dialog_confirm_amount);
		    dialog.setCancelable(false);
		    dialog.setTitle("Title...");

		    // add a dialog message to our dialog box
		    TextView tvDialogMessage = (TextView) dialog
			    .findViewById(R.id.tvDialogMessage);
		    // Shows the booking result, or "failure" when the task threw.
		    tvDialogMessage.setText(strFMsg);
		    Button btnDialog = (Button) dialog
			    .findViewById(R.id.btnDialogOk);
		    btnDialog.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			    // OK returns to the dashboard whatever the result text was.
			    Resources.startActivity(mContext, new Intent(mContext, MdashBoardActivityB.class));
			    finish();
			}
		    });
		    if (!dialog.equals(null)) {
			dialog.show();
		    }
		}
	    });
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    public void onViewVaccancyClick(View view) {
	// Opens the vacancy screen without finishing, so back returns to this booking form.
	Intent intent = new Intent(this, VaccancyDetailsForm.class);
	Resources.startActivity(mContext, intent);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position,
	    long arg3) {
	Intent intent;
	// Positions follow the order of the menuItems string array; every choice but logout finishes
	// this screen.
	switch (position) {
	    case 0:
		intent = new Intent(mContext, MdashBoardActivityB.class);
		Resources.startActivity(mContext, intent);
		// Only this case hides the side menu before finishing.
		sideListMenu.setVisibility(View.GONE);
		this.finish();
		break;
	    case 1:
		intent = new Intent(mContext, BalanceActivity.class);
		Resources.startActivity(mContext, intent);
		this.finish();
		break;
	    case 2:
		intent = new Intent(mContext, HistoryActivity.class);
		Resources.startActivity(mContext, intent);
		this.finish();
		break;
	    case 3:
		intent = new Intent(mContext, SettingsActivity.class);
		Resources.startActivity(mContext, intent);
		this.finish();
		break;
	    case 4:
		intent = new Intent(mContext, HelpActivity.class);
		Resources.startActivity(mContext, intent);
		this.finish();
		break;
	    case 5:
		// Logout asks first; only Yes clears the saved login flag and opens the login screen,
		// while No just closes the alert.
		intentLogout = new Intent(this, LoginActivity.class);
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(mContext.getResources().getString(R.string.MessageTitle));
		alert.setMessage(mContext.getResources().getString(R.string.LogoutMessage));
		alert.setCancelable(false);
		alert.setPositiveButton("Yes",
			new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface arg0, int arg1) {
				MparkPreferences
					.savePreferences(
						"LoginStatus",
						false, mContext);
				Resources.startActivity(mContext,
					intentLogout);
				finish();
			    }
			}).setNegativeButton("No",
			new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface arg0, int arg1) {

			    }
			}).show();
		break;
	}
    }

}
