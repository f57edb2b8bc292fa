/*
 * Shows and edits the signed-in user's profile. onCreate reads the stored user id and flags from
 * preferences, loads that user through BussinessLogic, fills the name, email, phone and country
 * fields, and wires the drawer icon, back button and four shortcut panels to other screens. The
 * save button checks the name and email, then getDialog builds a User and runs
 * BussinessLogic.updateProfile on a background AsyncTask, showing the returned text in a dialog.
 * In getDialog's other path, a matching result either runs setData, which downloads vehicle
 * classes, makes and models in that order, or goes straight to SettingsActivity, depending on the
 * VehicleSync preference. The blnAction field, set by getDialog, later decides which screen
 * setData opens.
 */
package com.melvevia.mpark.screen;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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

public class UserProfileActivity extends AppBaseActivity implements
		OnItemClickListener {

	private Context mContext;
	private Button btnUpdate, btnBack;
	/**
	 * Static, so it is shared by every instance of this screen; only the getDialog path with
	 * blnAction false reads it.
	 */
	public static User user;
	private LinearLayout mainlayout, llCountry;
	private Spinner ddlCountry;
	/**
	 * Filled in onCreate from the stored user id. getDialog edits this object in place when it is
	 * set, and the save task treats a non-null value as an already registered user.
	 */
	public static User currUser;
	private ImageView navigationOption;
	private EditText name, email, etVerifyPass, etCountry;
	/**
	 * Holds whichever save task getDialog started last.
	 */
	private AsyncTask<User, String, String> mTask = null;
	private boolean blnSignUp = false;
	private String strMessage = "";
	/**
	 * Reset on each save tap; true once any required field has failed, which shows strMessage
	 * instead of saving.
	 */
	private boolean blnValidation = false;
	private TextView phone, country;
	/**
	 * Each busy dialog is created only while its field is null and is nulled again after
	 * dismissal, so a task never stacks a second indicator over a visible one.
	 */
	private ProgressDialog mBusyIndicator, mBusyIndicator1;
	private AsyncTask<String, String, Boolean> mTask1 = null;
	private Intent intentLogout;
	/**
	 * Copied from getDialog's argument; setData's completion reads it to choose VehicleAddActivity
	 * (true) or SettingsActivity (false).
	 */
	private boolean blnAction = false;
	private int numLanguage = 0;

	// Email Pattern
	public static final Pattern VALID_EMAIL_ADDRESS_REGEX = Pattern.compile(
			"^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$",
			Pattern.CASE_INSENSITIVE);

	public static boolean validateEmail(String emailStr) {
		Matcher matcher = VALID_EMAIL_ADDRESS_REGEX.matcher(emailStr);
		return matcher.find();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		Resources.getAndSetLocale(mContext);
		blnSignUp = MparkPreferences.loadBooleanPreferences("RegistrationStatus", mContext);
		boolean blnLoginStatus=MparkPreferences.loadBooleanPreferences("LoginStatus", mContext);
		numLanguage=MparkPreferences.loadIntPreferences("Language", mContext);
		Resources.setPrintLine("Dashboard>>> Login Status>>"+blnLoginStatus);
		int numUId=MparkPreferences.loadIntPreferences("UserId", mContext);
		Resources.setPrintLine("UserProfile>>> numUId>>"+numUId);
		// The null check further down covers the case where no user was found for the stored id;
		// the fields then keep their layout defaults.
		currUser=BussinessLogic.getUser(numUId, mContext);
		
		setContentView(R.layout.activity_user_profile);
		// Sets the slide-in animation used when this screen opens.
		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

		name = (EditText) findViewById(R.id.text_name);
		email = (EditText) findViewById(R.id.email);
		phone = (TextView) findViewById(R.id.phone_number);
		country = (TextView) findViewById(R.id.country);
		btnUpdate = (Button) findViewById(R.id.button_save);
		btnBack = (Button) findViewById(R.id.button_back);
		LinearLayout llMoney= (LinearLayout)findViewById(R.id.ll_money);
		LinearLayout llHistory= (LinearLayout)findViewById(R.id.ll_history);
		LinearLayout llSettings= (LinearLayout)findViewById(R.id.ll_settings);
		LinearLayout llParking= (LinearLayout)findViewById(R.id.ll_parking);
		
		navigationOption = (ImageView) findViewById(R.id.imageview);
		navigationOption.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// mDrawerLayout comes from AppBaseActivity; the icon opens the navigation drawer
				// from the left edge.
				mDrawerLayout.openDrawer(Gravity.LEFT);
			}
		});
		btnBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Routes the on-screen back button through onBackPressed, so both ways of leaving
				// end on SettingsActivity.
				onBackPressed();
				
			}
		});
		if (currUser != null) {
			// First and last name are joined with one space; the save path splits the text again
			// at the first space.
			name.setText(currUser.getFirstName() + " " + currUser.getLastName());
			phone.setText(currUser.getPhone());
			email.setText(currUser.getEmail());
			country.setText(currUser.getCountry());
		}

		// Each panel opens its screen with the same animation and finishes this activity, so the
		// profile screen is not left on the back stack.
		llMoney.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext,PaymentSlider.class);
		        mContext.startActivity(intent);
		  		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
				finish();
				
			}
		});
		llHistory.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext,HistoryParking.class);
		        mContext.startActivity(intent);
		  		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
				finish();
				
			}
		});
		llSettings.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext,SettingsActivity.class);
		        mContext.startActivity(intent);
		  		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
				finish();
				
			}
		});
		llParking.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(mContext,GetParking.class);
		        mContext.startActivity(intent);
		  		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
				finish();
				
			}
		});
		btnUpdate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Both the flag and the message are rebuilt per tap so failures from an earlier
				// attempt do not carry over.
				blnValidation = false;
				strMessage = mContext.getResources().getString(
						R.string.RequiredMessage) + "\n";
				String strFirstName = "";
				String strLastName = "";

				// Splits at the first space: "Ana Maria Lopez" gives first "Ana" and last "Maria
				// Lopez", while "Ana" gives first "Ana" and an empty last name. Because the text
				// is trimmed, a space is never its first character.
				String strName = name.getText().toString().trim();
				if (strName.contains(" ")) {
					int index = strName.indexOf(' ');
					if (index >= 0) {
						strFirstName = strName.toString().substring(0, index);

						if (strName.length() > index) {
							strLastName = strName.substring(index + 1,
									strName.length());
						}
					}
				} else {
					strFirstName = name.getText().toString().trim();
					strLastName = "";
				}
				
				// Since the name is trimmed before splitting, the first name is empty only when
				// the field is blank.
				if (strFirstName.length() <= 0) {
					blnValidation = true;
					strMessage += "\n"
							+ mContext.getResources().getString(R.string.Fname);
				}
				
				if (!validateEmail(email.getText().toString().trim())) {
					blnValidation = true;
					// Each failed field is appended on its own line under the RequiredMessage
					// header.
					strMessage += "\n"
							+ mContext.getResources().getString(R.string.email);
				}
				
				if (blnValidation) {
					// Not cancelable, so only the OK button closes it and the user stays on the
					// form.
					final Dialog dialog = new Dialog(mContext);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.dialog_ok);
					dialog.setCancelable(false);

					TextView txt_alert = (TextView) dialog.findViewById(R.id.alert);
					
					txt_alert.setText(strMessage);
					Button btnOK = (Button) dialog.findViewById(R.id.btnOk);
					btnOK.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});
					dialog.show();
				}else{
					Resources.setPrintLine("Coming in GetDialog calling");
					// A form that passes both checks is saved through the getDialog path with
					// blnAction true.
					getDialog(true);
				}
			}
		});
	}

	/**
	 * Reads the device owner's profile contact, available from API 14, logs every column of a
	 * single-row result and splits display_name_reverse at its comma, then calls
	 * Resources.getPhoneNumber. Any exception is printed and swallowed.
	 */
	@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	private void setRequiredInputs() {
		Cursor c = null;
		try {
			if (Resources.checkVersionICS()) {
				ContentResolver cr = mContext.getContentResolver();
				c = cr.query(ContactsContract.Profile.CONTENT_URI, null, null,
						null, null);
				int count = c.getCount();
				String[] columnNames = c.getColumnNames();
				c.moveToFirst();

				int position = c.getPosition();

				// Only a result with exactly one row, with the cursor on that row, is read.
				if (count == 1 && position == 0) {
					for (int i = 0; i < columnNames.length; i++) {
						String columnName = columnNames[i];
						int columnIndex = c.getColumnIndex(columnName);
						String columnValue = c.getString(columnIndex);
						if (columnName.trim().equalsIgnoreCase(
								"display_name_reverse")) {
							if (columnValue != null) {
								String[] strName = columnValue.split(",");
								String strLastName = strName[1];
								String strFirstName = strName[0];
							}
						}
						Resources.setPrintLine("UserProfile >>> columnName>>> "
								+ columnName + " >>> columnValue >>> "
								+ columnValue);
					}
				}
				c.close();
			}
			Resources.getPhoneNumber(mContext);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * With blnAction true, the form values go into currUser or a new User and the save result is
	 * shown in a dialog. With false, they go into the static user and a matching result leads to
	 * setData or SettingsActivity. Exceptions thrown while building either task are printed and
	 * swallowed.
	 */
	private void getDialog(final boolean blnAction) {
		try {
			this.blnAction=blnAction;
			if(blnAction){
				User user=null;
				if(currUser!=null){
					user=currUser;
				}else{
					user=new User();
				}
				String strFirstName="";
				String strLastName="";
				final String strName = name.getText().toString().trim();
				if (strName.contains(" ")) {
					int index = strName.indexOf(' ');
					if (index >= 0) {
						strFirstName = strName.toString().substring(0, index);

						if (strName.length() > index) {
							strLastName = strName.substring(index + 1,
									strName.length());
						}
					}
				} else {
					strFirstName = name.getText().toString().trim();
					strLastName = "";
				}
				// The id is reset to 0, the address, password, organization and licence fields are
				// cleared to empty strings and the balance to 0. Phone, country and account id are
				// set back to their own values, so they are kept. The record is marked synched.
				user.setPkUId(0);
				user.setFirstName(strFirstName);
				user.setLastName(strLastName);
				user.setEmail(email.getText().toString().trim());
				user.setPassword("");
				user.setStreet("");
				user.setCity("");
				user.setState("");
				user.setPostalCode("");
				user.setPhone(user.getPhone());
				user.setOrganization("");
				user.setDriverLicense("");
				user.setCountry(user.getCountry());
				user.setAccountId(user.getAccountId());
				user.setCurrentBalance(0);
				user.setLastTransactionBy("");
				user.setIsSynched(1);
				// execute takes varargs; the one-element array becomes params[0] in
				// doInBackground.
				User[] userObj={user};
				mTask = new AsyncTask<User, String, String>() {

					@Override
					protected String doInBackground(User... params) {
						String strMessge = "";
						try {
							Resources.setPrintLine("In Saving process...");
							if(currUser!=null){
								strMessge = BussinessLogic.updateProfile(params[0],
										mContext);
							}else{
								// With no loaded user, RegistrationStatus is saved as true before
								// the update call, so it stays set even if that call then fails.
								MparkPreferences.savePreferences("RegistrationStatus", true, mContext);
								strMessge = BussinessLogic.updateProfile(params[0],
										mContext);
							}
							
						} catch (Exception e) {
							// A failed call is only printed; the empty string then reaches
							// onPostExecute as the result.
							e.printStackTrace();
						}
						return strMessge;
					}

					@Override
					protected void onPreExecute() {
						// onPreExecute runs on the UI thread before doInBackground, so the busy
						// dialog is up while the network call runs.
						if (mBusyIndicator == null) {
							mBusyIndicator = Resources.getProgressDialog(
									mContext, mContext.getResources()
											.getString(R.string.ProgressUserSave));
							mBusyIndicator.setCancelable(false);
							mBusyIndicator.show();
						}
					}

					@Override
					protected void onPostExecute(String blnResult) {
						mBusyIndicator.dismiss();
						mBusyIndicator = null;

						Resources.setPrintLine("In Saving process...blnResult>>> "
								+ blnResult);
							final Dialog dialog = new Dialog(mContext);
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.setContentView(R.layout.dialog_ok);
							dialog.setCancelable(false);
							dialog.setTitle("Title...");

							TextView txt_alert = (TextView) dialog
									.findViewById(R.id.alert);
							// Only "success", ignoring case and surrounding spaces, is replaced by
							// the fixed message; any other text, including the empty result of a
							// failed call, is shown as it is.
							txt_alert.setText(blnResult.trim().equalsIgnoreCase("success") ? "Profile updated successfully" : blnResult.trim());
							
							Button btnOK = (Button) dialog
									.findViewById(R.id.btnOk);
							btnOK.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
							dialog.show();
					}

					@Override
					protected void onProgressUpdate(String... values) {
					}
				};
				mTask.execute(userObj);
			}else {
				// The whole name text goes into both the first and the last name, the country is
				// cleared, and the record is marked not synched.
				user.setFirstName(name.getText().toString().trim());
				user.setLastName(name.getText().toString().trim());
				user.setEmail(email.getText().toString().trim());
				user.setCountry("");
				user.setIsSynched(0);
				User[] userObj={user};
				mTask = new AsyncTask<User, String, String>() {

					@Override
					protected String doInBackground(User... params) {
						String strMessge = "";
						try {
							
							strMessge = BussinessLogic.updateProfile(params[0],
									mContext);
							
						} catch (Exception e) {
							e.printStackTrace();
						}
						return strMessge;
					}

					@Override
					protected void onPreExecute() {
						if (mBusyIndicator == null) {
							mBusyIndicator = Resources.getProgressDialog(
									mContext, mContext.getResources()
											.getString(R.string.ProgressUserUpdate));
							mBusyIndicator.setCancelable(false);
							mBusyIndicator.show();
						}
					}

					@Override
					protected void onPostExecute(String blnResult) {
						mBusyIndicator.dismiss();
						mBusyIndicator = null;

						Resources.setPrintLine("In Saving process...blnResult>>> "
								+ blnResult);

							// Compared ignoring case after trimming. On a match, setData runs if
							// vehicle data has not been synced yet; otherwise the screen goes to
							// SettingsActivity. Any other text is shown in an alert box.
							if (blnResult.trim().equalsIgnoreCase(
									"Registration update Successful"))
								
								{
								if(MparkPreferences.loadBooleanPreferences("VehicleSync", mContext)==false)
						        {
									setData();
						        }
								else{
									Resources.startActivity(mContext, new Intent(
											mContext, SettingsActivity.class));
									finish();
								}
								
							}else{
								Resources.alertBox(blnResult.trim(), mContext);
							}
					}

					@Override
					protected void onProgressUpdate(String... values) {
					}
					
				};
				mTask.execute(userObj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a local Countries row that holds only the given name, also stored as the Hindi name,
	 * with server id 0 and marked not synched, and inserts it through MparkDataSource. Returns
	 * true when createCountry returns a row; an exception is printed and gives false.
	 */
	private boolean setCountry(String strCountryName) {
		boolean blnResult=false;
		try{
			MparkDataSource datasource = new MparkDataSource(mContext);
			Countries country=new Countries();
			country.setSvrPkId(0);
			country.setPrefix("");
			country.setName(strCountryName);
			country.setNameHindi(strCountryName);
			country.setShortName("");
			country.setIsSynched(0);
			Countries countryResult=datasource.createCountry(country);

			if(countryResult!=null){
				blnResult=true;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return blnResult;
	}

	/**
	 * Downloads vehicle reference data in a fixed chain: classes, then makes for the stored
	 * CountryCode, then models. Each step runs only if the one before returned true, and none runs
	 * without a network connection.
	 */
	private void setData() {
		try {
			// The single empty string only satisfies execute; doInBackground never reads its
			// parameters.
			String[] args = { "" };
			mTask1 = new AsyncTask<String, String, Boolean>() {

				@Override
				protected Boolean doInBackground(String... params) {
					boolean blnResult = false;
					try {
						if (MparkNetworking.isNetworkAvailable(mContext)) {
							blnResult = BussinessLogic.setAllVehicleClasses(mContext, "");
							if (blnResult) {
								String strCountryCode=MparkPreferences.loadStringPreferences("CountryCode", mContext);
								blnResult = BussinessLogic.setAllVehicleMake(mContext, 0,strCountryCode);
								if (blnResult) {
									blnResult = BussinessLogic
											.setAllVehicleModel(mContext, 0);
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					return blnResult;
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
				protected void onPostExecute(Boolean blnResult) {
					mBusyIndicator1.dismiss();
					mBusyIndicator1 = null;
					// VehicleSync is saved as true whatever blnResult holds, so the next matching
					// save goes straight to SettingsActivity instead of downloading again.
					MparkPreferences.savePreferences("VehicleSync", true, mContext);
					// blnAction holds the value from the last getDialog call.
					if (blnAction) {
						Resources.startActivity(mContext, new Intent(
								mContext, VehicleAddActivity.class));
						finish();
					} else {
						Resources.startActivity(mContext, new Intent(
								mContext, SettingsActivity.class));
						finish();
					}
				}

				@Override
				protected void onProgressUpdate(String... values) {
				}
			};
			mTask1.execute(args);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		Resources.startActivity(mContext, new Intent(mContext,
				SettingsActivity.class));
		finish();
		// Called after finish so the right-slide animation plays for the close.
		overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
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

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			
			 Resources.startActivity(mContext, new Intent(mContext, MdashBoardActivityB.class));
			 finish();
			
			break;
		case 1:
			
			
			Resources.startActivity(mContext, new Intent(mContext, BalanceActivity.class));
			 finish();
			  
			  break;
		case 2:
			
			Resources.startActivity(mContext, new Intent(mContext, HistoryActivity.class));
			 finish();
			 
			 break;
		case 3:
			Resources.startActivity(mContext, new Intent(mContext, SettingsActivity.class));
			 finish();
			 break;
		case 4:
			 Resources.startActivity(mContext, new Intent(mContext, HelpActivity.class));
			 finish();
			 break;
		case 5:
			// Kept in a field so the confirm button's anonymous listener can start it.
			intentLogout = new Intent(this, LoginActivity.class);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(mContext.getResources().getString(R.string.MessageTitle));
			builder.setMessage(mContext.getResources().getString(R.string.LogoutMessage));
			builder.setCancelable(false);
			builder.setPositiveButton("Yes",
			    new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int which) {
			            	// LoginStatus is cleared before LoginActivity opens; "No" closes the
			            	// dialog and changes nothing.
			            	MparkPreferences.savePreferences("LoginStatus", false, mContext);
							Resources.startActivity(mContext, intentLogout);
							finish();
			            }
			        });
			builder.setNegativeButton("No",
			    new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int which) {
			                // User cancelled the dialog
			            }
			        });
			builder.show();
			break;
		}

	}
}
