/*
 * Lets the user pay with a scratch card. It reads a card number and face value, confirms them in a
 * dialog, and checks them with BussinessLogic.payByMtollCardToServer on a background task. On the
 * expected reply it shows a receipt built from ScratchCodeFragment's static fields. onCreate picks
 * one of two layouts from the stored LoginStatus and RegistrationStatus flags, or sends the user
 * to LoginActivity when neither is set; the blnSignUp flag read there later decides where the user
 * comes from during the server call and which screen follows the receipt. The logged-in layout
 * also has three tabs that swap visible input groups, and a vehicle spinner.
 */
package com.melvevia.mpark.screen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.melvevia.mpark.R;
import com.melvevia.mpark.db.MparkDataSource;
import com.melvevia.mpark.entities.User;
import com.melvevia.mpark.entities.Vehicle;
import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.resources.Resources;

import java.util.ArrayList;

/**
 * Also acts as an item-click listener, so onItemClick maps side-menu positions to screens.
 */
public class ScratchActivity extends AppBaseActivity implements
		android.widget.AdapterView.OnItemClickListener {
	
	// layout controls

	private Button btnSubmit, btnBack;

	private ImageButton btnSideMenu;

	/**
	 * Set from the stored UserId in the logged-in branch of onCreate; the non-sign-up server task
	 * sends this value as is.
	 */
	private User user;

	/**
	 * The three tab headers (llScratch, llBanking, llExempt) are recoloured so the selected one
	 * uses colorPrimary and the others colorskyBlue, while the remaining layouts are the input
	 * groups each tab shows or hides.
	 */
	private LinearLayout mainlayout,llScratch, llScratchCard, llFaceValue, llBanking,llSelectOption,llEnterAmount, llExempt,llExemptCode, llRegisterdVehicle;
	
	private Spinner spinnerVehicle;

	private ListView sideListMenu;

	private EditText etScratchCard, etFaceValue;
	/**
	 * Built fresh on each submit click to list the empty required fields for the alert.
	 */
	private String strMessage = "";
	// others
	private Context mContext;
	private boolean blnValidation = false;
	/**
	 * Loaded once in onCreate from RegistrationStatus and read again when the confirm button is
	 * pressed and after the receipt.
	 */
	private boolean blnSignUp = false;
	/**
	 * Shared by both server tasks: onPreExecute creates it only while null, and onPostExecute
	 * dismisses it and resets it to null so the next check builds a new one.
	 */
	private ProgressDialog mBusyIndicator;
	private AsyncTask<String, String, String> mTask;
	/**
	 * Vehicles loaded in setVehicles, in the same order as the plate labels in arrVehicles
	 * starting at index 1.
	 */
	private ArrayList<Vehicle> arrVehicle;

	// routines

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Applies the stored locale before any layout is inflated, so strings in the chosen layout
		// use it.
		super.onCreate(savedInstanceState);
		mContext = this;
		Resources.getAndSetLocale(mContext);
		blnSignUp = MparkPreferences.loadBooleanPreferences(
				"RegistrationStatus", mContext);
		boolean blnLogin = MparkPreferences.loadBooleanPreferences(
				"LoginStatus", mContext);
		Resources.setPrintLine("Dashboard>>> Login Status>>" + blnLogin);
		// Three outcomes: logged in gives the tabbed layout, registered but not logged in gives
		// the simpler registration layout with the same validation, and neither sends the user to
		// LoginActivity and ends this screen.
		if (blnLogin) {
			setContentView(R.layout.activity_scratch);

			user = BussinessLogic.getUser(MparkPreferences.loadIntPreferences(
					"UserId", ScratchActivity.this),
					ScratchActivity.this);

			mainlayout = (LinearLayout) findViewById(R.id.mainlayout);
			btnSideMenu = (ImageButton) findViewById(R.id.sideMenuimg);
			btnSubmit = (Button) findViewById(R.id.btn_Submit_scratch);
			etFaceValue = (EditText) findViewById(R.id.etFaceValue);
			etScratchCard = (EditText) findViewById(R.id.etScratchCard);
			btnBack = (Button) findViewById(R.id.btn_Back_scratch);
			llBanking = (LinearLayout) findViewById(R.id.ll_banking);		
			llExempt = (LinearLayout) findViewById(R.id.ll_excempt);
			llScratch = (LinearLayout) findViewById(R.id.ll_scratch);
			llScratchCard = (LinearLayout) findViewById(R.id.ll_scratchcard);
			llFaceValue = (LinearLayout) findViewById(R.id.ll_faceValue);
			llExemptCode=(LinearLayout)findViewById(R.id.ll_code);
			llRegisterdVehicle=(LinearLayout)findViewById(R.id.ll_registered);
			spinnerVehicle=(Spinner)findViewById(R.id.spinner_vehicle);
			llEnterAmount=(LinearLayout)findViewById(R.id.ll_enterAmount);
			llSelectOption=(LinearLayout)findViewById(R.id.ll_selectOption);
			// Starting state matches the scratch-card tab: card and face value inputs shown, the
			// banking and exempt groups hidden.
			llScratchCard.setVisibility(View.VISIBLE);
			llFaceValue.setVisibility(View.VISIBLE);
			llEnterAmount.setVisibility(View.GONE);
			llSelectOption.setVisibility(View.GONE);
			llExemptCode.setVisibility(View.GONE);
			llRegisterdVehicle.setVisibility(View.GONE);
			llScratch.setBackgroundColor(getResources()
					.getColor(R.color.colorPrimary));
			// Each tab listener sets all six input groups and all three header colours, so the
			// result does not depend on which tab was active before.
			llScratch.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					llScratchCard.setVisibility(View.VISIBLE);
					llFaceValue.setVisibility(View.VISIBLE);
					llEnterAmount.setVisibility(View.GONE);
					llSelectOption.setVisibility(View.GONE);
					llExemptCode.setVisibility(View.GONE);
					llRegisterdVehicle.setVisibility(View.GONE);
					llScratch.setBackgroundColor(getResources()
							.getColor(R.color.colorPrimary));
					llBanking.setBackgroundColor(getResources()
							.getColor(R.color.colorskyBlue));
					llExempt.setBackgroundColor(getResources()
							.getColor(R.color.colorskyBlue));
				}
			});
			llBanking.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					llScratchCard.setVisibility(View.GONE);
					llFaceValue.setVisibility(View.GONE);
					llEnterAmount.setVisibility(View.VISIBLE);
					llSelectOption.setVisibility(View.VISIBLE);
					llExemptCode.setVisibility(View.GONE);
					llRegisterdVehicle.setVisibility(View.GONE);
					llScratch.setBackgroundColor(getResources()
							.getColor(R.color.colorskyBlue));
					llBanking.setBackgroundColor(getResources()
							.getColor(R.color.colorPrimary));
					llExempt.setBackgroundColor(getResources()
							.getColor(R.color.colorskyBlue));
				}
			});
			
			
			llExempt.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					llScratchCard.setVisibility(View.GONE);
					llFaceValue.setVisibility(View.GONE);
					llEnterAmount.setVisibility(View.GONE);
					llSelectOption.setVisibility(View.GONE);
					llExemptCode.setVisibility(View.VISIBLE);
					llRegisterdVehicle.setVisibility(View.VISIBLE);
					llScratch.setBackgroundColor(getResources()
							.getColor(R.color.colorskyBlue));
					llBanking.setBackgroundColor(getResources()
							.getColor(R.color.colorskyBlue));
					llExempt.setBackgroundColor(getResources()
							.getColor(R.color.colorPrimary));
				}
			});
			
			
			// Both fields are required; empty or whitespace-only text counts as missing. With both
			// empty the alert reads the header line followed by Scratch Card and Face Value on
			// separate lines. Only when nothing is missing does the confirmation dialog open.
			btnSubmit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Reset on each click so a previous failed attempt does not block this one.
					blnValidation = false;
					strMessage = "Please fill required fields as follows.\n";
					if (etScratchCard.getText().toString().trim().length() <= 0) {
						blnValidation = true;
						strMessage += "\nScratch Card";
					}
					if (etFaceValue.getText().toString().trim().length() <= 0) {
						blnValidation = true;
						strMessage += "\nFace Value";
					}
					if (blnValidation) {
						Resources.alertBox(strMessage, mContext);
					} else {
						getDialog();
					}
				}
			});
			btnBack.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Back goes to PayOptionActivity and finishes this activity so it is not left
					// on the stack.
					Resources.startActivity(mContext, new Intent(mContext,
							PayOptionActivity.class));
					finish();
				}
			});
		} else {
			if (blnSignUp) {

				// Registration layout: only card number, face value and the two buttons are looked
				// up here, so the tab and vehicle views stay null in this branch.
				setContentView(R.layout.activity_register_scratch);

				btnSubmit = (Button) findViewById(R.id.btnSubmit);
				btnBack = (Button) findViewById(R.id.btnBack);
				etFaceValue = (EditText) findViewById(R.id.etFaceValue);
				etScratchCard = (EditText) findViewById(R.id.etScratchCard);
				btnSubmit.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						blnValidation = false;
						strMessage = "Please fill required fields as follows.\n";
						if (etScratchCard.getText().toString().trim().length() <= 0) {
							blnValidation = true;
							strMessage += "\nScratch Card";
						}
						if (etFaceValue.getText().toString().trim().length() <= 0) {
							blnValidation = true;
							strMessage += "\nFace Value";
						}
						if (blnValidation) {
							Resources.alertBox(strMessage, mContext);
						} else {
							getDialog();
						}
					}
				});
				btnBack.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Resources.startActivity(mContext, new Intent(mContext,
								PayOptionActivity.class));
						finish();
					}
				});
			} else {
				Resources.startActivity(mContext, new Intent(mContext,
						LoginActivity.class));
				finish();
			}
		}
		// Runs after whichever branch was taken; any exception inside it is caught and printed
		// there.
		setVehicles();
	}

	
	
	/**
	 * Fills the vehicle spinner. Index 0 is the label Select and each vehicle's licence plate
	 * follows, so two stored vehicles give three entries: Select, plate one, plate two. The
	 * selection listener does nothing yet.
	 */
	private void setVehicles() {
		try {
			MparkDataSource dataSource = new MparkDataSource(mContext);
			// A null argument is passed to the data source, which returns the vehicle list cast to
			// ArrayList.
			arrVehicle = (ArrayList<Vehicle>) dataSource.getVehicle(null);
			
			// One extra slot holds the Select placeholder at index 0.
			arrVehicles = new String[arrVehicle.size() +1];
			arrVehicles[0] = "Select";
			int i = 1;
			for (Vehicle vehicle : arrVehicle) {
				arrVehicles[i] = vehicle.getLicensePlateNumber();
				i++;
			}
			ArrayAdapter adapter = new ArrayAdapter(mContext,R.layout.spinner_item,arrVehicles);
			adapter.setDropDownViewResource(R.layout.simple_dropdown_text);
			adapter.notifyDataSetChanged();
			spinnerVehicle.setAdapter(adapter);
			
			spinnerVehicle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {


				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});



			

		} catch (Exception e) {

			// Failures here only print a stack trace; the screen stays usable without vehicles.
			e.printStackTrace();

		}
	}

	/**
	 * Description : Show Pop up dialog
	 * 
	 */
	private void getDialog() {
		// Shows the entered card number and face value for the user to confirm before anything is
		// sent. The dialog cannot be cancelled by tapping outside or Back, so it closes only
		// through its two buttons. Any exception while building it is swallowed, and then no
		// dialog appears.
		try {
			final Dialog dialog = new Dialog(mContext);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_scratch);
			dialog.setCancelable(false);
			dialog.setTitle("Title...");
			TextView txtScratch = (TextView) dialog
					.findViewById(R.id.etDialogScratchCard);
			TextView txtFacevalue = (TextView) dialog
					.findViewById(R.id.etDialogFaceValue);
			// Copies the current field text, so the dialog shows exactly what passed validation.
			txtScratch.setText(etScratchCard.getText());
			txtFacevalue.setText(etFaceValue.getText());
			Button btnSubmit = (Button) dialog
					.findViewById(R.id.btnDialogConfirm);
			btnSubmit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The two branches differ only in how the user is obtained: sign-up uses
					// UserProfileActivity.currUser, falling back to loading by stored UserId,
					// while the logged-in path sends the user field set in onCreate.
					if (blnSignUp) {
						dialog.dismiss();
						// Values are trimmed here and passed to the task as strData[0] card number
						// and strData[1] face value.
						String[] strData = {
								etScratchCard.getText().toString().trim(),
								etFaceValue.getText().toString().trim() };
						mTask = new AsyncTask<String, String, String>() {

							@Override
							protected void onPostExecute(String result) {
								mBusyIndicator.dismiss();
								mBusyIndicator = null;
								Resources.setPrintLine("In Saving process..."
										+ "blnResult>>> " + result);

								// Success is recognised only by this exact reply, compared
								// ignoring case; any other text, including an empty string from a
								// failed call, is shown as an alert.
								if (result
										.equalsIgnoreCase("Scratch Card Information is Correct.")) {
									getConfirmDialog();
								} else {
									Resources.alertBox(result, mContext);
								}

							}

							@Override
							protected void onPreExecute() {

								if (mBusyIndicator == null) {
									mBusyIndicator = Resources.getProgressDialog(
											mContext, mContext.getResources()
													.getString(
															R.string.ScratchCardCheck));
									mBusyIndicator.setCancelable(false);
									mBusyIndicator.show();
								}
							}

							@Override
							protected void onProgressUpdate(String... values) {

							}

							@Override
							protected String doInBackground(String... strData) {
								// Stays empty if the server call throws, which onPostExecute
								// treats as a failure message.
								String strResult = "";
								try {
									// Runs on the background thread and overwrites the shared user
									// field.
									user = UserProfileActivity.currUser;
									if (user == null) {
										user = BussinessLogic.getUser(MparkPreferences.loadIntPreferences("UserId", mContext), mContext);
									}
									strResult = BussinessLogic.payByMtollCardToServer(
											strData[0], strData[1], mContext,
											user);
								} catch (Exception e) {
									e.printStackTrace();
								}
								return strResult;
							}
						};
						// Starting the task calls onPreExecute first, so the busy indicator is up
						// before the network call begins.
						mTask.execute(strData);

					} else {

						// Same flow as the sign-up branch but with the existing user.
						dialog.dismiss();
						String[] strData = {
								etScratchCard.getText().toString().trim(),
								etFaceValue.getText().toString().trim() };
						mTask = new AsyncTask<String, String, String>() {

							@Override
							protected void onPostExecute(String result) {
								mBusyIndicator.dismiss();
								mBusyIndicator = null;
								Resources.setPrintLine("In Saving process..."
										+ "blnResult>>> " + result);

								if (result
										.equalsIgnoreCase("Scratch Card Information is Correct.")) {
									getConfirmDialog();
								} else {
									Resources.alertBox(result, mContext);
								}

							}

							@Override
							protected void onPreExecute() {

								if (mBusyIndicator == null) {
									mBusyIndicator = Resources.getProgressDialog(
											mContext, mContext.getResources()
													.getString(
															R.string.ScratchCardCheck));
									mBusyIndicator.setCancelable(false);
									mBusyIndicator.show();
								}
							}

							@Override
							protected void onProgressUpdate(String... values) {

							}

							@Override
							protected String doInBackground(String... strData) {
								String strResult = "";
								try {
									strResult = BussinessLogic.payByMtollCardToServer(
											strData[0], strData[1], mContext,
											user);
								} catch (Exception e) {
									e.printStackTrace();
								}
								return strResult;
							}
						};
						mTask.execute(strData);

					}
				}
			});
			// Back only closes the dialog, leaving the entered values in place for editing.
			Button btnBack = (Button) dialog.findViewById(R.id.btnDialogBack);
			btnBack.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		} catch (Exception e) {

		}
	}

	public static String strAccountNo = "";
	public static String strMode = "";
	public static String strAmount = "";
	public static String strDateTime = "";
	public static String strTransactionId = "";

	private String[] arrVehicles;

	private String[] lv_arr = {};

	/**
	 * Description : Show Pop up dialog for confirmation message
	 * 
	 */
	private void getConfirmDialog() {
		// Builds the receipt by taking the AmountConfrim string and replacing the |ACCOUNTNUMBER|,
		// |AMOUNT|, |DATETIME|, |MODE| and |TRANSACTIONID| placeholders with ScratchCodeFragment's
		// static fields, presumably filled by the server call. Each step trims the text before
		// replacing. If a placeholder is missing from the string, that replace leaves the text
		// unchanged. Exceptions are printed and no dialog is shown.
		try {
			final Dialog dialog = new Dialog(mContext);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_confirm_amount);
			dialog.setCancelable(false);
			dialog.setTitle("Title...");
			String strMessage = mContext.getResources().getString(
					R.string.AmountConfrim);
			Resources.setPrintLine("strMessage >> 1 >> " + strMessage);
			strMessage = strMessage.toString().trim()
					.replace("|ACCOUNTNUMBER|", ScratchCodeFragment.strAccountNo);
			Resources.setPrintLine("strMessage >> 2 >> " + strMessage);
			strMessage = strMessage.toString().trim()
					.replace("|AMOUNT|", ScratchCodeFragment.strAmount);
			Resources.setPrintLine("strMessage >> 3 >> " + strMessage);
			strMessage = strMessage.toString().trim()
					.replace("|DATETIME|", ScratchCodeFragment.strDateTime);
			Resources.setPrintLine("strMessage >> 4 >> " + strMessage);
			strMessage = strMessage.toString().trim().replace("|MODE|", ScratchCodeFragment.strMode);
			Resources.setPrintLine("strMessage >> 5 >> " + strMessage);
			strMessage = strMessage.toString().trim()
					.replace("|TRANSACTIONID|", ScratchCodeFragment.strTransactionId);
			Resources.setPrintLine("strMessage >> 6 >> " + strMessage);

			TextView txtDialogMessage = (TextView) dialog
					.findViewById(R.id.tvDialogMessage);
			txtDialogMessage.setText(strMessage);

			Button btnSubmit = (Button) dialog.findViewById(R.id.btnDialogOk);
			// OK clears ScratchCodeFragment's static receipt fields so a later receipt cannot show
			// stale values, then leaves this screen.
			btnSubmit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ScratchCodeFragment.strAccountNo = "";
					ScratchCodeFragment.strAmount = "";
					ScratchCodeFragment.strDateTime = "";
					ScratchCodeFragment.strMode = "";
					ScratchCodeFragment.strTransactionId = "";
					dialog.dismiss();
					// LoginStatus is reloaded here rather than trusting onCreate. A user who
					// registered but is not logged in goes to LoginActivity; everyone else goes
					// back to PayOptionActivity.
					if (blnSignUp && !MparkPreferences.loadBooleanPreferences("LoginStatus", mContext)) {
						Resources.startActivity(mContext, new Intent(mContext,
								LoginActivity.class));
						finish();
					} else {
						Resources.startActivity(mContext, new Intent(mContext,
								PayOptionActivity.class));
						finish();
					}
				}
			});
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	

	/**
	 * Kept in a field so the logout dialog's Yes handler can start it.
	 */
	private Intent intentLogout;

	@Override
	public void onBackPressed() {
		// Back only finishes this activity and does not open PayOptionActivity as the Back button
		// does.
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions 0 to 4 open a screen and finish this one; position 5 asks before logging out,
		// and any other position does nothing.
		switch (position) {
		case 0: // home

			Resources.startActivity(mContext, new Intent(mContext,
					MdashBoardActivityB.class));
			finish();

			break;

		case 1: // balance check

			Resources.startActivity(mContext,
					new Intent(mContext, BalanceActivity.class));
			finish();
			break;

		case 2: // history

			Resources.startActivity(mContext,
					new Intent(mContext, HistoryActivity.class));
			finish();
			break;

		case 3: // settings

			Resources.startActivity(mContext,
					new Intent(mContext, SettingsActivity.class));
			finish();
			break;

		case 4: // help

			Resources.startActivity(mContext,
					new Intent(mContext, HelpActivity.class));
			finish();
			break;

		case 5: // logout

			intentLogout = new Intent(ScratchActivity.this,
					LoginActivity.class);
			AlertDialog.Builder logoutBuilder = new AlertDialog.Builder(this);

			logoutBuilder.setTitle(mContext.getResources().getString(
					R.string.MessageTitle));
			logoutBuilder
					.setMessage(mContext.getResources().getString(
							R.string.LogoutMessage));
			logoutBuilder.setCancelable(false);
			// Yes clears the stored login flag before opening LoginActivity, so later screens see
			// the user as logged out.
			logoutBuilder.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							MparkPreferences.savePreferences(
									"LoginStatus", false,
									mContext);
							Resources.startActivity(mContext, intentLogout);
							finish();
						}
					});
			// No leaves everything as is; the dialog simply closes.
			logoutBuilder.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			logoutBuilder.show();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
