/*
 * Screen where a user submits an exemption code for one of the vehicles stored on the device.
 * onCreate reads saved preferences and picks one of three paths: the logged-in layout, the
 * registration layout, or a redirect to LoginActivity. It then calls setVehicles, which fills the
 * spinner with "Select" followed by license plates. The pay button checks the code and the spinner
 * choice, and getDialog shows them for confirmation. Confirming runs an AsyncTask that calls
 * BussinessLogic.payByExemptToServer; on the success text, getConfirmDialog routes the user
 * onward.
 */
package com.melvevia.mpark.screen;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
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
 * ActivityOptions.makeCustomAnimation and toBundle are Jelly Bean APIs; at run time every call to
 * them here is guarded only by blnVersionStatus.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class ExcemptVehicleActivity extends Activity implements OnItemClickListener
{
	/**
	 * Position 0 holds the "Select" placeholder, so spinner position p maps to arrVehicleExcempt
	 * index p - 1.
	 */
	private Spinner ddlVehiclesExcempt;
	private LinearLayout mainlayoutExcempt;
	private ListView sideListMenuExcempt;
	/**
	 * Spinner labels, one longer than arrVehicleExcempt because of the leading "Select" entry.
	 */
	private String[] arrVehiclesExcempt;

	private Intent intentLogoutExcempt;

	private ImageButton btnSideMenuExcempt;

	/**
	 * Built only when blnVersionStatus is true, and every use checks that flag first, so it is
	 * never dereferenced while unset.
	 */
	private ActivityOptions bndlanimationExcempt;

	private EditText etUniqueExemptionCode;

	private Button btnPayExcempt,btnBackExcempt;

	/**
	 * Rebuilt on each pay click; it collects one line per missing field for the alert.
	 */
	private String strMessageExcempt = "";

	/**
	 * blnSignUpExcempt is read once in onCreate, so later preference writes do not change it for
	 * this instance.
	 */
	private boolean blnValidationExcempt = false,blnSignUpExcempt=false,blnVersionStatus=false;

	private Context mContext;

	/**
	 * Replaced with a new task on each confirmation, because an AsyncTask can be executed only
	 * once.
	 */
	private AsyncTask<String, String, String> mTaskExcempt;

	/**
	 * Null means no indicator is showing; onPreExecute creates one only when null, and
	 * onPostExecute dismisses it and resets it to null.
	 */
	private ProgressDialog mBusyIndicatorExcempt;

	private User userExcempt;

	private Vehicle vehicleExcempt;

	/**
	 * Vehicles in the same order as the spinner labels from index 1 onward; the code that reads
	 * the selection depends on this alignment.
	 */
	private ArrayList<Vehicle> arrVehicleExcempt;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The anonymous listeners and tasks below need the Activity as a Context, so it is kept in
		// a field.
		mContext = this;

		Resources.getAndSetLocale(mContext);
		// Registration status is loaded before the login check because it chooses the second
		// branch and later decides where the success dialog leads.
		blnSignUpExcempt=MparkPreferences.loadBooleanPreferences("RegistrationStatus", mContext);
		blnVersionStatus=Resources.checkVersion();
		if(blnVersionStatus)
		{
			bndlanimationExcempt=ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2);
		}

		// CHECK WHETHER USER IS LOGIN OR NOT.....
		boolean loginStatus = MparkPreferences.loadBooleanPreferences("LoginStatus", mContext);
		Resources.setPrintLine("Dashboard>>> Login Status>>" + loginStatus);
		// Logged in takes priority; registration is used only when not logged in; with neither,
		// the screen redirects to login and finishes.
		if (loginStatus)
		{
			setContentView(R.layout.activity_excempt_vehicle);

			mainlayoutExcempt = (LinearLayout) findViewById(R.id.mainlayout);
			sideListMenuExcempt = (ListView) findViewById(R.id.sideList);
			etUniqueExemptionCode = (EditText) findViewById(R.id.enter_excemptcode);
			ddlVehiclesExcempt = (Spinner) findViewById(R.id.spinner_vehicle);
			ddlVehiclesExcempt.setFocusable(true);
			btnPayExcempt = (Button) findViewById(R.id.button_save);
			btnBackExcempt = (Button) findViewById(R.id.button_back);

			// In the logged-in layout, back returns to the dashboard; the registration layout's
			// back leads to PayOptionActivity instead.
			btnBackExcempt.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if(blnVersionStatus)
					{
						startActivity(new Intent(mContext, MdashBoardActivityB.class),bndlanimationExcempt.toBundle());
					}
					else
					{
						startActivity(new Intent(mContext, MdashBoardActivityB.class));
					}
					finish();
				}
			});

			btnPayExcempt.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{

					// For Validation...
					blnValidationExcempt = false;
					// The flag and message are reset on each click, so errors from an earlier
					// attempt do not carry over.
					strMessageExcempt = "Please fill required fields as follows.\n";
					if (etUniqueExemptionCode.getText().toString().trim().length() <= 0)
					{
						blnValidationExcempt = true;
						strMessageExcempt += "\nUnique Exemption Code";
					}

					// A position of 0 is the "Select" entry and -1 means no selection, so both
					// count as a missing vehicle.
					if (ddlVehiclesExcempt.getSelectedItemPosition() <= 0)
					{
						blnValidationExcempt = true;
						strMessageExcempt += "\nVehicle";
					}

					// With an empty code and "Select" chosen, the alert reads "Please fill
					// required fields as follows.\n\nUnique Exemption Code\nVehicle".
					if (blnValidationExcempt)
					{

						Resources.alertBox(strMessageExcempt, mContext);
					}

					else
					{
						getDialog();
					}
				}
			});
		}
		else if(blnSignUpExcempt)
		{
			// The registration layout uses its own view ids for the code field and buttons.
			setContentView(R.layout.activity_register_excempt_vehicle);
			etUniqueExemptionCode = (EditText) findViewById(R.id.etUniqueExemptionCode);
			btnPayExcempt = (Button) findViewById(R.id.btnPay);
			btnBackExcempt = (Button) findViewById(R.id.btnBack);

			btnPayExcempt.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{

					// For Validation...
					blnValidationExcempt = false;
					// Same validation as the logged-in branch; a valid entry also leads to
					// getDialog.
					strMessageExcempt = "Please fill required fields as follows.\n";
					if (etUniqueExemptionCode.getText().toString().trim().length() <= 0)
					{
						blnValidationExcempt = true;
						strMessageExcempt += "\nUnique Exemption Code";
					}

					if (ddlVehiclesExcempt.getSelectedItemPosition() <= 0)
					{
						blnValidationExcempt = true;
						strMessageExcempt += "\nVehicle";
					}

					if (blnValidationExcempt)
					{
						Resources.alertBox(strMessageExcempt, mContext);
					}

					else
					{
						getDialog();
					}
				}
			});

			btnBackExcempt.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if(blnVersionStatus)
					{
						startActivity(new Intent(mContext, PayOptionActivity.class),bndlanimationExcempt.toBundle());
					}
					else
					{
						startActivity(new Intent(mContext, PayOptionActivity.class));
					}
					finish();
				}
			});


		}
		else
		{

			// Neither logged in nor registered, so the user is sent to login and this screen is
			// closed.
			if(blnVersionStatus)
			{
				startActivity(new Intent(mContext, LoginActivity.class),bndlanimationExcempt.toBundle());
			}
			else
			{
				startActivity(new Intent(mContext, LoginActivity.class));	
			}
			finish();
		}
		// Runs after whichever branch was taken.
		setVehicles();
	}

	// MAKE MSG BOX........
	private void getDialog()
	{
		try
		{

			final Dialog dialog = new Dialog(mContext);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_excempt_vehicle);
			// Not cancelable, so only the confirm or back button closes the dialog.
			dialog.setCancelable(false);
			dialog.setTitle("Title...");

			TextView txtUniqueExemptionCode = (TextView) dialog.findViewById(R.id.etDialogUniqueExemptionCode);
			// Despite its id, this field shows the selected vehicle's license plate.
			TextView txtvehicleExcempt = (TextView) dialog.findViewById(R.id.etDialogTollPlazaCode);

			txtUniqueExemptionCode.setText(etUniqueExemptionCode.getText());
			// Spinner position 0 is the "Select" entry, so vehicles are offset by one
			txtvehicleExcempt.setText(arrVehicleExcempt.get(ddlVehiclesExcempt.getSelectedItemPosition() - 1).getLicensePlateNumber());

			Button okButton = (Button) dialog.findViewById(R.id.btnDialogConfirm);
			okButton.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					// The two branches differ only in that the registration branch saves
					// RegistrationStatus on success and the other logs the parameters.
					if(blnSignUpExcempt)
					{
						dialog.dismiss();

						String vId = arrVehicleExcempt.get(ddlVehiclesExcempt.getSelectedItemPosition() - 1).getPkVId() + "";
						vehicleExcempt = arrVehicleExcempt.get(ddlVehiclesExcempt.getSelectedItemPosition() - 1);
						// Parameters are the trimmed code, an empty second value and the vehicle's
						// id as text. doInBackground reads this captured array rather than its
						// params argument.
						final String[] arrParam = { etUniqueExemptionCode.getText().toString().trim(), "", vId };
							mTaskExcempt = new AsyncTask<String, String, String>()
						{

							@Override
							protected String doInBackground(String... params)
							{
								String response = "";
								try
								{

									// The user comes from a static field on UserProfileActivity at
									// the moment the task runs.
									userExcempt = UserProfileActivity.currUser;
									response = BussinessLogic.payByExemptToServer(arrParam[0], arrParam[1], arrParam[2], mContext, userExcempt,vehicleExcempt);
								}
								catch (Exception e)
								{
									e.printStackTrace();
									// Any exception becomes "failure", which does not match the
									// success text, so onPostExecute shows it in an alert.
									response = "failure";
								}
								return response;
							}

							protected void onPreExecute()
							{

								if (mBusyIndicatorExcempt == null)
								{

									mBusyIndicatorExcempt = Resources.getProgressDialog(mContext,mContext.getResources().getString(R.string.ExceptCardCheck));
									mBusyIndicatorExcempt.setCancelable(false);
									mBusyIndicatorExcempt.show();
								}
							}

							@Override
							protected void onProgressUpdate(String... values)
							{

							}

							protected void onPostExecute(String result)
							{
								mBusyIndicatorExcempt.dismiss();
								mBusyIndicatorExcempt = null;
								// Only this exact phrase, ignoring case, counts as success; any
								// other server text is shown to the user unchanged.
								if (result.equalsIgnoreCase("Exempt Code Information is Correct."))
								{


									// Marks registration complete so later launches do not send
									// the user back to this step.
									MparkPreferences.savePreferences("RegistrationStatus", true,mContext);
									getConfirmDialog();
								}
								else
								{
									Resources.alertBox(result, mContext);
								}
							}
						};
						mTaskExcempt.execute(arrParam);
					}
					else
					{

						dialog.dismiss();

						String vId = arrVehicleExcempt.get(ddlVehiclesExcempt.getSelectedItemPosition() - 1).getPkVId() + "";
						vehicleExcempt = arrVehicleExcempt.get(ddlVehiclesExcempt.getSelectedItemPosition() - 1);
						final String[] arrParam = { etUniqueExemptionCode.getText().toString().trim(), "", vId };
						mTaskExcempt = new AsyncTask<String, String, String>()
						{

							@Override
							protected String doInBackground(String... params)
							{
								String response = "";
								try
								{
									userExcempt = UserProfileActivity.currUser;
									Resources.setPrintLine("Parameter [0] >> " + arrParam[0]);
									Resources.setPrintLine("Parameter [1] >> " + arrParam[1]);
									Resources.setPrintLine("Parameter [2] >> " + arrParam[2]);
									// Same call as the registration branch, with the same three
									// parameters plus the current user and selected vehicle.
									response = BussinessLogic.payByExemptToServer(arrParam[0], arrParam[1], arrParam[2], mContext, userExcempt, vehicleExcempt);
								}
								catch (Exception e)
								{
									e.printStackTrace();
									response = "failure";
								}
								return response;
							}

							protected void onPreExecute()
							{

								if (mBusyIndicatorExcempt == null)
								{

									mBusyIndicatorExcempt = Resources.getProgressDialog(mContext,mContext.getResources().getString(R.string.ExceptCardCheck));
									mBusyIndicatorExcempt.setCancelable(false);
									mBusyIndicatorExcempt.show();
								}
							}

							@Override
							protected void onProgressUpdate(String... values)
							{

							}

							protected void onPostExecute(String result)
							{
								mBusyIndicatorExcempt.dismiss();
								mBusyIndicatorExcempt = null;

								// On success no preference is written here; only the success
								// dialog is shown.
								if (result.equalsIgnoreCase("Exempt Code Information is Correct."))
								{
	
									getConfirmDialog();

								}
								else
								{
									Resources.alertBox(result, mContext);
								}
							}
						};
						mTaskExcempt.execute(arrParam);
					}
				}
			});

			// Back only closes the confirmation dialog, leaving the entered code and vehicle
			// choice in place.
			Button cancelButton = (Button) dialog.findViewById(R.id.btnDialogBack);
			cancelButton.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View arg0)
				{

					dialog.dismiss();
				}
			});

			dialog.show();

		}
		catch (Exception e)
		{
		}
	}

	// Success message dialog

	private void getConfirmDialog()
	{
		try

		{

			// It is called from onPostExecute, which already runs on the UI thread, so
			// runOnUiThread executes the Runnable at once.
			runOnUiThread(new Runnable()
			{

				public void run()
				{

					final Dialog dialog = new Dialog(mContext);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.dialog_confirm_amount);
					dialog.setCancelable(false);
					dialog.setTitle("Title...");

					TextView txtMessage = (TextView) dialog.findViewById(R.id.tvDialogMessage);
					txtMessage.setText("Device is marked exempt successfully.");
					Button btnOk = (Button) dialog.findViewById(R.id.btnDialogOk);
					btnOk.setOnClickListener(new OnClickListener()
					{
						@Override
						public void onClick(View v)
						{
							dialog.dismiss();
							// A registered user who is not logged in goes to login; any other case
							// goes to PayOptionActivity. For example, registration with
							// LoginStatus false leads to LoginActivity.
							if (blnSignUpExcempt && !MparkPreferences.loadBooleanPreferences("LoginStatus", mContext))
							{
								if(blnVersionStatus)
								{
									startActivity(new Intent(mContext, LoginActivity.class),bndlanimationExcempt.toBundle());
								}
								else
								{
									startActivity(new Intent(mContext, LoginActivity.class));
								}
								finish();
							}
							else
							{
								if(blnVersionStatus)
								{
									startActivity(new Intent(mContext, PayOptionActivity.class),bndlanimationExcempt.toBundle());
								}
								else
								{
									startActivity(new Intent(mContext, PayOptionActivity.class));
								}
								finish();
							}

						}
					});

					dialog.show();
				}
			});


		}
		catch (Exception ex)
		{
			// Errors are only printed; no dialog appears and the screen stays open.
			ex.printStackTrace();
		}
	}

	@Override
	public void onBackPressed()
	{
		// The system back key always leads to PayOptionActivity, whichever layout was shown.
		intentLogoutExcempt = new Intent(this, PayOptionActivity.class);
		if(blnVersionStatus)
		{
			startActivity(intentLogoutExcempt,bndlanimationExcempt.toBundle());
		}
		else
		{
			startActivity(intentLogoutExcempt);
		}
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Positions follow the side menu order: dashboard, balance, history, settings, help, then
		// logout at 5; any other position does nothing.
		switch (position)
		{
		case 0:
			if(blnVersionStatus)
			{
				startActivity(new Intent(mContext, MdashBoardActivityB.class),bndlanimationExcempt.toBundle());
			}
			else
			{
				startActivity(new Intent(mContext, MdashBoardActivityB.class));	
			}
			finish();
			break;
		case 1:
			if(blnVersionStatus)
			{
				startActivity(new Intent(mContext, BalanceActivity.class),bndlanimationExcempt.toBundle());
			}
			else
			{
				startActivity(new Intent(mContext, BalanceActivity.class));
			}
			finish();
			break;
		case 2:
			if(blnVersionStatus)
			{
				startActivity(new Intent(mContext, HistoryActivity.class),bndlanimationExcempt.toBundle());
			}
			else
			{
				startActivity(new Intent(mContext, HistoryActivity.class));
			}
			finish();
			break;
		case 3:
			if(blnVersionStatus)
			{
				startActivity(new Intent(mContext, SettingsActivity.class),bndlanimationExcempt.toBundle());
			}
			else
			{
			startActivity(new Intent(mContext, SettingsActivity.class));
			}
			finish();
			break;
		case 4:
			if(blnVersionStatus)
			{
				startActivity(new Intent(mContext, HelpActivity.class),bndlanimationExcempt.toBundle());
			}
			else
			{
				startActivity(new Intent(mContext, HelpActivity.class));
			}
			finish();
			break;

		case 5:
			// Created before the dialog so the Yes handler can start it.
			intentLogoutExcempt = new Intent(ExcemptVehicleActivity.this, LoginActivity.class);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(mContext.getResources().getString(R.string.MessageTitle));
			builder.setMessage(mContext.getResources().getString(R.string.LogoutMessage));
			builder.setCancelable(false);
			builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int which)
				{
					// MAKE LOGINSTATUS FALSE....
					MparkPreferences.savePreferences("LoginStatus", false, mContext);
					
					if(blnVersionStatus)
					{
						startActivity(intentLogoutExcempt,bndlanimationExcempt.toBundle());
					}
					else
					{
						startActivity(intentLogoutExcempt);
					}
					finish();
				}
			});
			// No does nothing extra; the button press alone closes the dialog and the user stays
			// here.
			builder.setNegativeButton("No", new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int whichButton)
				{

				}
			});
			builder.show();

			break;

		default:
			break;
		}
	}

	// SET VEHICLE IN LIST.......
	private void setVehicles()
	{
		try
		{
			MparkDataSource sourceExcempt = new MparkDataSource(mContext);
			// The cast assumes the data source returns an ArrayList.
			arrVehicleExcempt = (ArrayList<Vehicle>) sourceExcempt.getVehicle(null);

			// With two stored vehicles the array has length 3: "Select", then plate one and plate
			// two. Spinner position 2 then maps to arrVehicleExcempt.get(1).
			arrVehiclesExcempt = new String[arrVehicleExcempt.size() + 1];
			arrVehiclesExcempt[0] = "Select";
			int vehiclePosition = 1;
			for (Vehicle vehicle : arrVehicleExcempt)
			{
				arrVehiclesExcempt[vehiclePosition] = vehicle.getLicensePlateNumber();
				vehiclePosition++;
			}

			ArrayAdapter<String> adaptervehicle = new ArrayAdapter<String>(this, R.layout.simple_spinner_item_text, arrVehiclesExcempt);
			adaptervehicle.setDropDownViewResource(R.layout.simple_dropdown_text);
			adaptervehicle.notifyDataSetChanged();
			ddlVehiclesExcempt.setAdapter(adaptervehicle);
			// Both callbacks are empty; the selection is read only when the buttons are pressed.
			ddlVehiclesExcempt.setOnItemSelectedListener(new OnItemSelectedListener()
			{
				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3)
				{

				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0)
				{
				}
			});
		}

		catch (Exception ex)
		{
			// On failure the spinner may be left without an adapter, and the exception is only
			// printed.
			ex.printStackTrace();
		}

	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{

		// Inflates the shared main menu and returns true so it is displayed.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public void onPause()
	{
		// Only passes the lifecycle call on; no state is saved or restored here.
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}
}
