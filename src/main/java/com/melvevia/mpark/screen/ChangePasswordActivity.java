/*
 * Screen where a signed-in user changes their password, with a side menu that can be shown and
 * hidden for navigation. onCreate wires three listeners: tapping the main layout hides the menu,
 * the menu button toggles it, and the change button validates the three fields. Valid input goes
 * to an AsyncTask that calls BussinessLogic.changePassword off the main thread while a
 * non-cancelable progress dialog is shown. The returned string decides between a success dialog
 * that leads to the dashboard and a plain alert. Menu taps arrive in onItemClick, which opens
 * another screen by position or asks to log out.
 */
package com.melvevia.mpark.screen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melvevia.mpark.R;
import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.resources.Resources;

public class ChangePasswordActivity extends Activity implements AdapterView.OnItemClickListener {
	private ListView sideListMenu;
	private Intent intentLogout;
	private EditText oldPass;
	private EditText newPass;
	private EditText rePass;
	private Button changePass;
	/**
	 * Set true by any failed check during one click, and reset at the start of each click so
	 * earlier failures don't carry over.
	 */
	private boolean blnValidation = false;
	/**
	 * Built up on each click as the required-field heading followed by one line per problem found.
	 */
	private String strMessage = "";
	private Context mContext;
	private AsyncTask<String, String, String> mTask;
	private ProgressDialog mBusyIndicator;
	private LinearLayout mainlayout;
	private ImageButton btnSideMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		Resources.getAndSetLocale(mContext);
		setContentView(R.layout.activity_change_password);
		mainlayout = (LinearLayout) findViewById(R.id.mainlayout);
		sideListMenu = (ListView) findViewById(R.id.sideList);
		btnSideMenu = (ImageButton) findViewById(R.id.sideMenuimg);
		sideListMenu.setAdapter(new ArrayAdapter(this, R.layout.menu_item_text,
				getResources().getStringArray(R.array.menuItems)));
		sideListMenu.setOnItemClickListener(this);
		// The menu starts hidden and is shown only by the side menu button.
		sideListMenu.setVisibility(View.GONE);
		oldPass = (EditText) findViewById(R.id.oldpass);
		newPass = (EditText) findViewById(R.id.newpass);
		rePass = (EditText) findViewById(R.id.renewpass);
		changePass = (Button) findViewById(R.id.btnchangepass);
		mainlayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				sideListMenu.setVisibility(View.GONE);
			}
		});

		btnSideMenu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (sideListMenu.getVisibility() == View.VISIBLE) {
					sideListMenu.setVisibility(View.GONE);
				} else {
					sideListMenu.setVisibility(View.VISIBLE);
				}
			}
		});

		changePass.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				blnValidation = false;
				// The message is rebuilt from scratch on each click; for example, an empty old
				// password plus new and re-entered values that differ gives the heading, a blank
				// line, the old-password label, then a line saying the two new fields are not the
				// same.
				strMessage = mContext.getResources().getString(
						R.string.RequiredMessage)
						+ "\n";

				final String strOldPassword = oldPass.getText().toString();
				final String strNewassword = newPass.getText().toString();
				final String strRePassword = rePass.getText().toString();

				if (strOldPassword.length() <= 0) {
					blnValidation = true;
					strMessage += "\n"
							+ mContext.getResources().getString(
									R.string.OldPassword);
				}

				if (strNewassword.length() <= 0) {
					blnValidation = true;
					strMessage += "\n"
							+ mContext.getResources().getString(
									R.string.NewPassword);
				}

				if (strRePassword.length() <= 0) {
					blnValidation = true;
					strMessage += "\n"
							+ mContext.getResources().getString(
									R.string.ReNewPassword);
				}

				// The mismatch check runs only when both new fields are filled, so an empty field
				// is reported once as missing and not also as a mismatch.
				if ((strNewassword.length() > 0)
						&& (strRePassword.length() > 0)) {
					if (!strRePassword.equals(strNewassword)) {
						blnValidation = true;
						strMessage += "\n"
								+ mContext.getResources().getString(
										R.string.NewPassword)
								+ " and "
								+ mContext.getResources().getString(
										R.string.ReNewPassword) + " not same.";
					}
				}

				if (blnValidation) {
					Resources.alertBox(strMessage, mContext);
				} else {
					// Order matters: old, new, re-entered, read back as params[0], params[1] and
					// params[2] in doInBackground.
					String[] params = { strOldPassword, strNewassword,
							strRePassword };
					mTask = new AsyncTask<String, String, String>() {

						@Override
						protected String doInBackground(String... params) {
							String result = "";
							// Any exception is printed and swallowed, leaving result empty;
							// onPostExecute then takes the else branch and alerts with an empty
							// message.
							try {
								result = BussinessLogic.changePassword(
										params[0], params[1], params[2],
										mContext);

							} catch (Exception e) {
								e.printStackTrace();
							}
							return result;
						}

						@Override
						protected void onPreExecute() {
							// A dialog is built only when the field is null; onPostExecute sets it
							// back to null, so each request gets a fresh one.
							if (mBusyIndicator == null) {

								mBusyIndicator = Resources
										.getProgressDialog(
												mContext,
												mContext.getResources()
														.getString(
																R.string.ProgressUserSave));
								// Non-cancelable, so back or outside taps can't hide it before
								// onPostExecute dismisses it.
								mBusyIndicator.setCancelable(false);
								mBusyIndicator.show();
							}
						}

						@Override
						protected void onProgressUpdate(String... progress) {
						}

						// The strMessage parameter is the task's result and shadows the validation
						// message field inside this method.
						@Override
						protected void onPostExecute(String strMessage) {
							mBusyIndicator.dismiss();
							mBusyIndicator = null;
							Resources.setPrintLine("In Saving process...blnResult>>> "
									+ strMessage);

							// Success is recognised only by this exact text, ignoring surrounding
							// whitespace and letter case; any other reply, an empty one included,
							// is shown as an error alert.
							if (strMessage
									.trim()
									.equalsIgnoreCase(
											"Password changed successfully.")) {
								final String strTitle = mContext
										.getResources().getString(
												R.string.app_name);
								new AlertDialog.Builder(mContext)
										.setMessage(strMessage.trim())
										.setTitle(strTitle)
										.setCancelable(true)
										.setNeutralButton(
												android.R.string.ok,
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int whichButton) {
														// OK opens the dashboard and finishes this screen,
														// so back does not return to the form.
														Resources
																.startActivity(
																		mContext,
																		new Intent(
																				mContext,
																				MdashBoardActivityB.class));
														ChangePasswordActivity.this
																.finish();
													}
												}).show();
							} else {
								Resources.alertBox(strMessage.trim(), mContext);
							}
						}
					};
					mTask.execute(params);
				}
			}
		});

	}

	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// Positions index the R.array.menuItems entries set in onCreate; any position outside 0 to
		// 5 does nothing.
		switch (position) {
		case 0:
			// Unlike the other entries, the dashboard entry hides the menu but leaves this screen
			// open beneath the new one.
			Resources.startActivity(mContext, new Intent(mContext,
					MdashBoardActivityB.class));
			sideListMenu.setVisibility(View.GONE);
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
			// Logout asks first; only Yes saves LoginStatus as false, opens the login screen and
			// closes this one, while No just closes the dialog.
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
							MparkPreferences.savePreferences(
									"LoginStatus", false,
									mContext);
							Resources.startActivity(mContext, intentLogout);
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
}
