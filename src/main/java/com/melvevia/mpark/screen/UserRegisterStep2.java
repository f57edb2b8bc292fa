/*
 * Shows a profile form for first name, last name and email, picks its layout from saved login and
 * registration flags, checks the input and saves the profile through BussinessLogic on a
 * background task. onCreate reads the preferences and then does one of three things: it wires the
 * edit layout, binds the sign-up layout, or sends the user to LoginActivity. The Update button
 * checks the fields and, when they pass, calls getDialog, which copies the form into a User and
 * runs an AsyncTask that calls updateProfile. The save result decides the next screen, and one
 * result path first runs setData to download vehicle classes, makes and models on a second task.
 * The static user field is set in onCreate and read by the click handlers and both tasks, so
 * getDialog relies on onCreate having run first.
 */
package com.melvevia.mpark.screen;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.melvevia.mpark.R;
import com.melvevia.mpark.db.MparkDataSource;
import com.melvevia.mpark.entities.Countries;
import com.melvevia.mpark.entities.User;
import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.MparkNetworking;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.resources.Resources;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @summary This Class is mainly for User Registration
 * */
public class UserRegisterStep2 extends AppBaseActivity implements
		AdapterView.OnItemClickListener {

	// Variable Delearation
	private LinearLayout mainlayout;
	/**
	 * The form fields; which of them get bound depends on the branch onCreate takes, and any view
	 * left unbound stays null.
	 */
	private EditText etFname,  etLName, etEmail, etPass,
			etVerifyPass, etCountry;
	private TextView phone;
	private CheckBox chkDialogTerms;
	private Button btnBack, btnUpdate;
	private Intent intentLogout;
	/**
	 * mBusyIndicator serves the save tasks and mBusyIndicator1 serves the setData task; each is
	 * set back to null after dismissal so the next onPreExecute builds a fresh dialog.
	 */
	private ProgressDialog mBusyIndicator,mBusyIndicator1;
	private Context mContext;
	/**
	 * Hold the running tasks: mTask is the profile save and mTask1 is the vehicle data load.
	 */
	private AsyncTask<User,String,String> mTask;
	private AsyncTask<String, String, Boolean> mTask1;
	/**
	 * Holds the "RegistrationStatus" preference as read in onCreate.
	 */
	private boolean blnSignUp = false;
	/**
	 * The Update click handler builds this up as the list of missing fields shown in the alert
	 * dialog.
	 */
	private String strMessage = "";
	private boolean blnValidation = false;
	/**
	 * getDialog sets this to true before saving, and setData's onPostExecute reads it to choose
	 * between VehicleAddActivity and SettingsActivity.
	 */
	private boolean blnAction = false;
	private LinearLayout llCountry;
	private Spinner ddlCountry;
	private int numLanguage = 0;
	/**
	 * Static, so it is shared by every instance of this activity; onCreate sets it to the
	 * logged-in user's record or to null, and getDialog and the save task test it to tell an edit
	 * from a new registration.
	 */
	public static User user;
	public static final Pattern VALID_EMAIL_ADDRESS_REGEX = Pattern
			.compile(
					"^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$",
					Pattern.CASE_INSENSITIVE);

	/**
	 * The ^ and $ anchors make find() behave as a whole-string match, so any extra text fails;
	 * callers trim first so surrounding spaces are not rejected, and an empty string fails because
	 * both sides of the @ need at least one character.
	 */
	public static boolean validateEmail(String emailStr) {
		Matcher matcher = VALID_EMAIL_ADDRESS_REGEX.matcher(emailStr);
		return matcher.find();
	}

	public static User currUser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;
		Resources.getAndSetLocale(mContext);
		blnSignUp = MparkPreferences.loadBooleanPreferences(
				"RegistrationStatus", mContext);
		boolean blnLogin = MparkPreferences.loadBooleanPreferences("LoginStatus",
				mContext);
		numLanguage = MparkPreferences.loadIntPreferences("Language", mContext);
		Resources.setPrintLine("Dashboard>>> Login Status>>" + blnLogin);
		// Login takes priority over the sign-up flag, so a logged-in user always gets the edit
		// layout even when RegistrationStatus is true; with neither flag set the activity opens
		// LoginActivity and finishes.
		if (blnLogin) {
			/*
			 * Condition 2- To show the layout if registration is going to edit
			 * and user is in login mode
			 */
			int id = MparkPreferences.loadIntPreferences("UserId", mContext);
			// The id comes from the "UserId" preference, and the loaded record becomes the static
			// user that getDialog edits.
			user = BussinessLogic.getUser(id, mContext);
			setContentView(R.layout.activity_user_register_step2);
			overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
			mainlayout = (LinearLayout) findViewById(R.id.mainlayout);
			etFname = (EditText) findViewById(R.id.etFname);
			etLName = (EditText) findViewById(R.id.etLName);
			chkDialogTerms = (CheckBox) findViewById(R.id.checkbox);
			phone = (TextView) findViewById(R.id.phone_number);
			etEmail = (EditText) findViewById(R.id.enter_emailid);
			btnUpdate = (Button) findViewById(R.id.btnUpdate);
			btnBack = (Button) findViewById(R.id.btnBack);
			// Every failing field is added to strMessage rather than stopping at the first, so one
			// dialog lists all problems; for example, a blank last name and the email "x@y" give
			// the RequiredMessage header followed by the Lname and email strings on separate
			// lines.
			btnUpdate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					blnValidation = false;
					// Reset on each click so messages from an earlier attempt don't carry over.
					strMessage = mContext.getResources().getString(
							R.string.RequiredMessage)
							+ "\n";
					// The text is trimmed first, so a name made only of spaces counts as missing.
					if (etFname.getText().toString().trim().length() <= 0) {
						blnValidation = true;
						strMessage += "\n"
								+ mContext.getResources().getString(
										R.string.Fname);
					}
					if (etLName.getText().toString().trim().length() <= 0) {
						blnValidation = true;
						strMessage += "\n"
								+ mContext.getResources().getString(
										R.string.Lname);
					}
					if (!validateEmail(etEmail.getText().toString().trim())) {
						blnValidation = true;
						strMessage += "\n"
								+ mContext.getResources().getString(
										R.string.email);
					}
					if (blnValidation) {
						Dialog dialog = new Dialog(mContext);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.dialog_ok);
						// Not cancelable, so the dialog closes only through its OK button.
						dialog.setCancelable(false);
						TextView tv = (TextView) dialog.findViewById(R.id.alert);
						tv.setText(strMessage);
						Button button_ok = (Button) dialog
								.findViewById((R.id.btnOk));
						button_ok.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();
					} else {
						Resources.setPrintLine("Coming in GetDialog calling");
						// Reached only when all three checks pass.
						getDialog(true);
					}
				}
			});
			btnBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The Back button and the hardware back key (onBackPressed) both lead to
					// RegisterOptionActivity and close this screen.
					Intent intent = new Intent(mContext,
							RegisterOptionActivity.class);
					Resources.startActivity(mContext, intent);
					UserRegisterStep2.this.finish();
				}
			});
		} else if (blnSignUp) {
			// Clearing the static user makes getDialog and its save task treat the save as a new
			// registration rather than an edit.
			user = null;
			setContentView(R.layout.activity_register_user);
			etFname = (EditText) findViewById(R.id.etFname);
			etLName = (EditText) findViewById(R.id.etLName);
			etEmail = (EditText) findViewById(R.id.enter_emailid);
			phone = (TextView) findViewById(R.id.phone_number);
			btnBack = (Button) findViewById(R.id.btnBack);
			btnUpdate = (Button) findViewById(R.id.btnUpdate);
			if (currUser != null) {
			} else {
			}
		} else {
			Resources.startActivity(mContext, new Intent(mContext,
					LoginActivity.class));
			finish();
		}
		// Runs after whichever branch was taken; the null check on phone covers the redirect
		// branch, where no layout was set.
		if (Otp.strMobile != null && phone != null)
			phone.setText(Otp.strMobile);
	}

	/**
	 * Any exception is printed and swallowed, so a failure on one setter leaves the setters after
	 * it unrun.
	 */
	private void setUserData(User user) {
		try {
			etFname.setText(user.getFirstName());
			etLName.setText(user.getLastName());
			etEmail.setText(user.getEmail());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Prefills the names from the device owner's contacts profile and the email from
	 * Resources.getEmail; the profile query runs only when Resources.checkVersionICS() is true,
	 * which matches the API level in the annotation.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void setRequiredInputs() {
		try {
			String strFirstNameDefault = "";
			String strLastNameDefault = "";
			String strEmailDefault = "";
			String strColumnName;
			String strColumnValue;
			if (Resources.checkVersionICS()) {
				Cursor c = mContext.getContentResolver().query(
						ContactsContract.Profile.CONTENT_URI, null, null, null, null);
				int count = c.getCount();
				String[] columnNames = c.getColumnNames();
				c.moveToFirst();
				int position = c.getPosition();
				// Only a single-row profile is read; with zero rows or several rows the name
				// defaults stay empty.
				if ((count == 1) && (position == 0)) {
					for (int i = 0; i < columnNames.length; i++) {
						strColumnName = columnNames[i];
						strColumnValue = c
								.getString(c
										.getColumnIndex(strColumnName));
						if (strColumnName.trim()
								.equalsIgnoreCase("display_name_reverse")) {
							if (strColumnValue != null) {
								// display_name_reverse is split on commas as last name then first
								// name, so "Doe, Jane" gives last "Doe" and first " Jane", which
								// is trimmed when set below; a value with no comma makes strArr[1]
								// throw, and the catch then skips the whole prefill.
								String[] strArr = strColumnValue.split(",");
								strFirstNameDefault = strArr[1];
								strLastNameDefault = strArr[0];
							} else {
								strFirstNameDefault = "";
								strLastNameDefault = "";
							}
						}
						Resources.setPrintLine("UserProfile >>> columnName>>> "
								+ strColumnName + " >>> columnValue >>> "
								+ strColumnValue);
					}
				}
				c.close();
			}
			Resources.getPhoneNumber(mContext);
			String[] strEmails = Resources.getEmail(mContext);
			// The fields are filled only when an email array comes back, and only its first entry
			// is used as the email.
			if (strEmails != null) {
				strEmailDefault = strEmails[0];
				etEmail.setText(strEmailDefault);
				etFname.setText(strFirstNameDefault.trim());
				etLName.setText(strLastNameDefault.trim());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getDialog(boolean blnFlag) {
		try {
			// Setting blnAction here also tells setData's onPostExecute to open
			// VehicleAddActivity.
			blnAction = true;
			if (blnAction) {
				User user = null;
				// this.user is the static field and the local user shadows it, so this.user still
				// points to the record loaded in onCreate.
				if (this.user != null) {
					// Edit the logged-in user's existing record
					user = this.user;
				} else {
					user = new User();
				}
				// Fields that this form does not show are overwritten with empty strings or zero
				// before sending, the phone is taken from Otp.strMobile and the account id from
				// the loaded record.
				user.setPkUId(0);
				user.setFirstName(etFname.getText().toString().trim());
				user.setLastName(etLName.getText().toString().trim());
				user.setEmail(etEmail.getText().toString().trim());
				user.setPassword("");
				user.setStreet("");
				user.setCity("");
				user.setState("");
				user.setPostalCode("");
				user.setPhone(Otp.strMobile);
				user.setOrganization("");
				user.setDriverLicense("");
				user.setCountry(user.getCountry());
				user.setAccountId(this.user.getAccountId());
				user.setCurrentBalance(0);
				user.setLastTransactionBy("");
				user.setIsSynched(1);
				if (chkDialogTerms.isChecked()) {
					// The one-element array is passed to execute and arrives as the varargs
					// parameter of doInBackground.
					final User[] users = new User[] { user };
					mTask = new AsyncTask<User,String,String>() {
						@Override
						protected String doInBackground(User... users) {
							String strMessage = "";
							try {
								Resources
										.setPrintLine("In Saving process...");
								// Both branches call updateProfile; the new-registration branch
								// first saves RegistrationStatus as true, so a later onCreate
								// shows the sign-up layout whatever the save returns.
								if (UserRegisterStep2.this.user != null) {
									strMessage = BussinessLogic.updateProfile(
											users[0], mContext);
								} else {
									MparkPreferences.savePreferences(
											"RegistrationStatus", true,
											mContext);
									strMessage = BussinessLogic.updateProfile(
											users[0], mContext);
								}
							} catch (Exception e) {
								// An exception leaves strMessage empty, and onPostExecute then
								// treats the empty result as a failure and shows it in an alert.
								e.printStackTrace();
							}
							return strMessage;
						}

						@Override
						protected void onProgressUpdate(String... values) {
						}

						@Override
						protected void onPreExecute() {
							// This check keeps a second progress dialog from stacking on one that
							// is already showing.
							if (mBusyIndicator == null) {
								mBusyIndicator = Resources.getProgressDialog(
										mContext, mContext
												.getResources()
												.getString(
														R.string.ProgressUserSave));
								mBusyIndicator.setCancelable(false);
								mBusyIndicator.show();
							}
						}

						@Override
						protected void onPostExecute(String result) {
							// Runs on the UI thread; the dialog is dismissed and nulled so the
							// next onPreExecute creates a new one.
							mBusyIndicator.dismiss();
							mBusyIndicator = null;
							Resources
									.setPrintLine("In Saving process...blnResult>>> "
											+ result);
							// Any result other than "success" (case-insensitive, after trimming)
							// is shown as-is in an alert and the user stays on the form.
							if ((result.trim().equalsIgnoreCase("success"))
									|| (result.trim()
											.equalsIgnoreCase("success"))) {
								Intent it = new Intent(UserRegisterStep2.this,
										VehicleAddActivity.class);
								startActivity(it);
								UserRegisterStep2.this.finish();
							} else {
								Resources.alertBox(result.trim(), mContext);
							}
						}

					};
					mTask.execute(users);
				} else {
					Dialog dialog = new Dialog(mContext);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.dialog_ok);
					dialog.setCancelable(false);
					TextView tv = (TextView) dialog.findViewById(R.id.alert);
					tv.setText(R.string.ConformSelection);
					Button button_ok = (Button) dialog
							.findViewById((R.id.btnOk));
					button_ok.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
			} else {
				this.user.setFirstName(etFname.getText().toString().trim());
				this.user.setLastName(etLName.getText().toString().trim());
				this.user.setEmail(etEmail.getText().toString().trim());
				this.user.setCountry("");
				this.user.setIsSynched(0);
				User user = this.user;
				if (chkDialogTerms.isChecked()) {
					final User[] users = new User[] { user };
					mTask = new AsyncTask<User,String,String>() {
						@Override
						protected String doInBackground(User... users) {
							String strMessage = "";
							try {
								strMessage = BussinessLogic.updateProfile(
										users[0], mContext);
							} catch (Exception e) {
								e.printStackTrace();
							}
							return strMessage;
						}

						@Override
						protected void onProgressUpdate(String... values) {
						}

						@Override
						protected void onPreExecute() {
							if (mBusyIndicator == null) {
								mBusyIndicator = Resources.getProgressDialog(
										mContext,
										mContext.getResources().getString(
												R.string.ProgressUserUpdate));
								mBusyIndicator.setCancelable(false);
								mBusyIndicator.show();
							}
						}

						@Override
						protected void onPostExecute(String result) {
							mBusyIndicator.dismiss();
							mBusyIndicator = null;
							Resources
									.setPrintLine("In Saving process...blnResult>>> "
											+ result);
							// This path expects the exact text "Registration update Successful";
							// when it matches, the VehicleSync preference decides whether setData
							// loads vehicle data first or SettingsActivity opens straight away.
							if (result.trim().equalsIgnoreCase(
									"Registration update Successful")) {
								boolean blnVehicleSync = MparkPreferences
										.loadBooleanPreferences("VehicleSync",
												mContext);
								if (blnVehicleSync != true) {
									setData();
								} else {
									Resources.startActivity(mContext,
											new Intent(mContext,
													SettingsActivity.class));
									UserRegisterStep2.this.finish();
								}
							} else {
								Resources.alertBox(result.trim(), mContext);
							}
						}
					};
					mTask.execute(users);
				} else {
					Dialog dialog = new Dialog(mContext);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.dialog_ok);
					// Unlike the other OK dialogs, this one can also be dismissed with the back
					// key or by touching outside it.
					dialog.setCancelable(true);
					((TextView) dialog.findViewById(R.id.alert))
							.setText(mContext.getResources().getString(
									R.string.ConformSelection));
					((Button) dialog.findViewById((R.id.btnOk)))
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
					dialog.show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Inserts a local Countries row that uses the given name for both name fields, zero or empty
	 * server fields and an unsynched mark; it returns true only when createCountry returns a
	 * non-null row, and false on null or on any exception.
	 */
	private boolean setCountry(String strName) {
		boolean blnFlag = false;
		try {
			MparkDataSource dataSource = new MparkDataSource(mContext);
			Countries country = new Countries();
			country.setSvrPkId(0);
			country.setPrefix("");
			country.setName(strName);
			country.setNameHindi(strName);
			country.setShortName("");
			country.setIsSynched(0);
			Countries country1 = dataSource.createCountry(country);
			if (country1 != null)
				blnFlag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return blnFlag;
	}

	// Method 2- To Set all The Default Data.
	private void setData() {
		// The three downloads run in order and each runs only if the one before returned true;
		// with no network none of them run and the result is false.
		try {
			// The single empty argument is passed to execute, but doInBackground does not read its
			// params.
			String[] args = new String[] { "" };
			mTask1 = new AsyncTask<String,String,Boolean>() {
				@Override
				protected Boolean doInBackground(String... params) {
					boolean blnFlag = false;
					try {
						if (MparkNetworking.isNetworkAvailable(mContext)) {
							/*
							 * Condition 1 To bring all The VAhicleClasses in the
							 * banck end
							 */
							blnFlag = BussinessLogic.setAllVehicleClasses(
									mContext, "");
							if (blnFlag) {
								/*
								 * Condition 2- To bring All VehicleMake in the
								 * Backend
								 */
								String strSysCode = MparkPreferences
										.loadStringPreferences("CountryCode",
												mContext);
								blnFlag = BussinessLogic.setAllVehicleMake(
										mContext, 0, strSysCode);
								if (blnFlag)
									/*
									 * Condition 3- To bring All VehicleModel in
									 * the Backend
									 */
									blnFlag = BussinessLogic.setAllVehicleModel(
											mContext, 0);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					return blnFlag;
				}

				@Override
				protected void onProgressUpdate(String... values) {

				}
				@Override
				protected void onPreExecute() {
					if (mBusyIndicator1 == null) {
						mBusyIndicator1 = Resources.getProgressDialog(mContext,
								mContext.getResources().getString(
										R.string.SettingData));
						mBusyIndicator1.setCancelable(false);
						mBusyIndicator1.show();
					}
				}

				@Override
				protected void onPostExecute(Boolean result) {
					mBusyIndicator1.dismiss();
					mBusyIndicator1 = null;
					// VehicleSync is saved as true whatever the download result, so later update
					// saves skip setData and go straight to SettingsActivity.
					MparkPreferences.savePreferences("VehicleSync", true,
							mContext);
					// The next screen depends only on blnAction; the Boolean result is not used to
					// choose it.
					if (blnAction == true) {
						Intent it = new Intent(mContext, VehicleAddActivity.class);
						Resources.startActivity(mContext, it);
						UserRegisterStep2.this.finish();
					} else {
						Intent it = new Intent(mContext, SettingsActivity.class);
						Resources.startActivity(mContext, it);
						UserRegisterStep2.this.finish();
					}
				}

			};
			mTask1.execute(args);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Replaces the default back behaviour: it opens RegisterOptionActivity instead of
		// returning to the previous activity, then finishes this one.
		intentLogout = new Intent(this, RegisterOptionActivity.class);
		Resources.startActivity(mContext, intentLogout);
		finish();
		// The slide-right pair plays in reverse of the trans_left animation applied in onCreate.
		this.overridePendingTransition(R.anim.trans_right_in,
				R.anim.trans_right_out);
		return;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions 0 to 5 map to the dashboard, balance, history, settings, help and logout; any
		// other position does nothing, and each navigation finishes this activity.
		switch (position) {
		case 0:
			Resources.startActivity(mContext, new Intent(mContext,
					MdashBoardActivityB.class));
			finish();
			break;
		case 1:
			Resources.startActivity(mContext, new Intent(mContext,
					BalanceActivity.class));
			finish();
			break;
		case 2:
			Resources.startActivity(mContext, new Intent(mContext,
					HistoryActivity.class));
			finish();
			break;
		case 3:
			Resources.startActivity(mContext, new Intent(mContext,
					SettingsActivity.class));
			finish();
			break;
		case 4:
			Resources.startActivity(mContext, new Intent(mContext,
					HelpActivity.class));
			finish();
			break;
		case 5:
			// Stored in the field so the Yes listener can reach it.
			intentLogout = new Intent(this, LoginActivity.class);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(mContext.getResources().getString(
					R.string.MessageTitle));
			builder.setMessage(mContext.getResources().getString(
					R.string.LogoutMessage));
			builder.setCancelable(false);
			builder.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Logging out clears LoginStatus before opening LoginActivity, so this
							// screen's onCreate will no longer take the edit branch; the No button
							// only closes the dialog.
							MparkPreferences.savePreferences("LoginStatus",
									false, mContext);
							Resources
									.startActivity(mContext, intentLogout);
							finish();
						}
					});
			builder.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

						}
					});
			builder.show();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true makes the inflated main menu visible.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

}
