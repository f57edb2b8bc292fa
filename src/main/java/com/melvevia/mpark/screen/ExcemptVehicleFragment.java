/*
 * Lets a user submit an exemption code for one of their stored vehicles, then reports the server's
 * verdict. onCreateView picks one of two layouts, or redirects, based on the stored login and
 * registration flags. setVehicles fills the spinner from the local data source, with a placeholder
 * at index 0. The pay button validates the form and getDialog asks for confirmation. On confirm,
 * an AsyncTask sends the code and vehicle id through BussinessLogic.payByExemptToServer, and
 * getConfirmDialog handles success. The spinner position minus one indexes arrVehicleExcempt, so
 * the spinner labels and that list must always come from the same setVehicles call.
 */
package com.melvevia.mpark.screen;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public class ExcemptVehicleFragment extends Fragment{

	/**
	 * Page number read from the arguments in onCreate.
	 */
	private int page;
	private LinearLayout mainlayoutExcempt;
	private Button btnBackExcempt;
	private Button btnPayExcempt;
	private ActivityOptions bndlanimationExcempt;
	private ImageButton btnSideMenuExcempt;
	private ListView sideListMenuExcempt;
	private EditText etUniqueExemptionCode;
	private Spinner ddlVehiclesExcempt;
	/**
	 * Spinner labels: "Select" at index 0, then one licence plate per entry of arrVehicleExcempt,
	 * in the same order.
	 */
	private String[] arrVehiclesExcempt;
	private AlertDialog mDialog;
	private User userExcempt;
	private Intent intentLogoutExcempt;
	private Vehicle vehicleExcempt;
	/**
	 * Vehicles loaded from the local database; element i matches spinner position i + 1.
	 */
	private ArrayList<Vehicle> arrVehicleExcempt;

	private String strMessageExcempt = "";
	private Context mContext;

	/**
	 * Set when any required field is missing on the latest pay click; reset at the start of each
	 * click.
	 */
	private boolean blnValidationExcempt = false;
	/**
	 * Registration flag loaded from preferences in onCreateView; it chooses both the layout and
	 * the success branch after the server call.
	 */
	private boolean blnSignUpExcempt = false;
	/**
	 * When true, bndlanimationExcempt has been built and every navigation passes its bundle; each
	 * toBundle call is guarded by this flag because the options stay null otherwise.
	 */
	private boolean blnVersionStatus = false;

	private AsyncTask<String, String, String> mTaskExcempt;

	/**
	 * Non-null only while a server call is running; onPostExecute dismisses it and clears it so
	 * the next call can create a fresh one.
	 */
	private ProgressDialog mBusyIndicatorExcempt;


	// newInstance constructor for creating fragment with arguments
	public static ExcemptVehicleFragment newInstance(int page) {
		// Stores the page under the key "3", which onCreate reads back.
		ExcemptVehicleFragment fragmentFirst = new ExcemptVehicleFragment();
		Bundle args = new Bundle();
		args.putInt("3", page);
		fragmentFirst.setArguments(args);
		return fragmentFirst;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Falls back to 3 when the key is absent; getArguments returns null if the fragment was
		// not built with arguments.
		page = getArguments().getInt("3", 3);
		mContext = getContext();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View viewRoot = null;
		getActivity();
		try {
			super.onCreate(savedInstanceState);
			// Dialogs and intents below use the hosting activity as their context.
			this.mContext = getActivity();
			Resources.getAndSetLocale(mContext);
			blnSignUpExcempt = MparkPreferences.loadBooleanPreferences("RegistrationStatus", mContext);
			blnVersionStatus = Resources.checkVersion();
			if(blnVersionStatus){
				// Custom enter and exit animations, created only when the version check passes.
				bndlanimationExcempt =ActivityOptions.makeCustomAnimation(mContext, R.anim.animation,R.anim.animation2);
			}
			boolean blnLoginStatus = MparkPreferences.loadBooleanPreferences("LoginStatus", mContext);
			Resources.setPrintLine("Dashboard>>> Login Status>>"+blnLoginStatus);
			// Three outcomes: logged in shows the full exemption form; not logged in but
			// registered shows the registration form; otherwise the user is sent to LoginActivity,
			// the activity finishes, and the returned view stays null.
			if(blnLoginStatus){
				viewRoot = inflater.inflate(R.layout.activity_excempt_vehicle, container, false);
				mainlayoutExcempt = (LinearLayout) viewRoot.findViewById(R.id.mainlayout);
				etUniqueExemptionCode = (EditText) viewRoot.findViewById(R.id.enter_excemptcode);
				ddlVehiclesExcempt = (Spinner) viewRoot.findViewById(R.id.spinner_vehicle);
				ddlVehiclesExcempt.setFocusable(true);
				btnPayExcempt = (Button) viewRoot.findViewById(R.id.button_save);
				btnBackExcempt = (Button) viewRoot.findViewById(R.id.button_back);

				btnBackExcempt.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Back returns to the dashboard and finishes the host so it is not left in
						// the back stack.
						Resources.startActivity(mContext, new Intent(mContext,MdashBoardActivityB.class));
						getActivity().finish();
					}
				});
				btnPayExcempt.setOnClickListener(new android.view.View.OnClickListener() {

					@Override
					public void onClick(View v) {
						blnValidationExcempt = false;
						// Missing field names are appended line by line, e.g. an empty code and no
						// vehicle give the header followed by "Unique Exemption Code" and
						// "Vehicle".
						strMessageExcempt = "Please fill required fields as follows.\n";
						if(etUniqueExemptionCode.getText().toString().trim().length() <= 0){
							blnValidationExcempt = true;
							strMessageExcempt+="\n"+"Unique Exemption Code";
						}
						// Position 0 is the "Select" placeholder, so any position up to 0 means no
						// real vehicle is chosen.
						if(ddlVehiclesExcempt.getSelectedItemPosition() <= 0){
							blnValidationExcempt = true;
							strMessageExcempt+="\n"+"Vehicle";
						}
						if(blnValidationExcempt){
							final Dialog dialog = new Dialog(mContext);
		                    dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
		                    dialog.setContentView(R.layout.dialog_ok);
		                    dialog.setCancelable(false);
		        			dialog.setTitle("Title...");
		        			TextView textView = (TextView) dialog.findViewById(R.id.alert);
		        			textView.setText(strMessageExcempt);
		        			Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
		        			btnOk.setOnClickListener(new View.OnClickListener() {

							    @Override
							    public void onClick(View v) {
							    	dialog.dismiss();
							    }
							});
		        			dialog.show();
		        			
						}
						else{
							// Both fields are filled, so the confirmation dialog is shown before
							// anything is sent.
							getDialog();
				        }
					}
				});
				}else{
					if(blnSignUpExcempt){
						// Registration form for users who are registered but not logged in; its
						// pay button applies the same validation as the full form.
						viewRoot = inflater.inflate(R.layout.activity_register_excempt_vehicle, container, false);
						etUniqueExemptionCode = (EditText) viewRoot.findViewById(R.id.etUniqueExemptionCode);
						btnPayExcempt = (Button) viewRoot.findViewById(R.id.btnPay);
						btnBackExcempt = (Button) viewRoot.findViewById(R.id.btnBack);
						
						btnPayExcempt.setOnClickListener(new android.view.View.OnClickListener() {

							@Override
							public void onClick(View v) {
								blnValidationExcempt = false;
								strMessageExcempt = "Please fill required fields as follows.\n";
								if(etUniqueExemptionCode.getText().toString().trim().length() <= 0){
									blnValidationExcempt = true;
									strMessageExcempt+="\n"+"Unique Exemption Code";
								}
								if(ddlVehiclesExcempt.getSelectedItemPosition() <= 0){
									blnValidationExcempt = true;
									strMessageExcempt+="\n"+"Vehicle";
								}
								if(blnValidationExcempt){
									final Dialog dialog = new Dialog(mContext);
				                    dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
				                    dialog.setContentView(R.layout.dialog_ok);
				                    dialog.setCancelable(false);
				        			dialog.setTitle("Title...");
				        			TextView textView = (TextView) dialog.findViewById(R.id.alert);
				        			textView.setText(strMessageExcempt);
				        			Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
				        			btnOk.setOnClickListener(new View.OnClickListener() {

									    @Override
									    public void onClick(View v) {
									    	dialog.dismiss();
									    }
									});
				        			dialog.show();
				        			
								}
								else{
									getDialog();
						        }
							}
						});

						btnBackExcempt.setOnClickListener(new android.view.View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// Back from the registration form goes to the payment options
								// screen.
								if(blnVersionStatus){
									startActivity(new Intent(mContext,PayOptionActivity.class),bndlanimationExcempt.toBundle());
								}else{
									startActivity(new Intent(mContext,PayOptionActivity.class));
								}
								getActivity().finish();
							}
						});
					}else{

						if(blnVersionStatus){
							startActivity(new Intent(mContext,LoginActivity.class),bndlanimationExcempt.toBundle());
						}else{
							startActivity(new Intent(mContext,LoginActivity.class));
						}
						getActivity().finish();
					}
			}
			// Runs in every branch, including the login redirect; onResume reloads the list again.
			setVehicles();
		} catch (Exception e) {
			// Any exception while building the view is shown in an alert whose OK button only
			// closes it, and the stack trace is logged.
			AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
			dialog.setMessage("mtoll stopping with error:  " + e.getMessage());
			dialog.setCancelable(false);
			dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			mDialog = dialog.show();
			Log.i("ContentValues", "Error:  ", e);
		}
		return viewRoot;
	}
	/**
	 * Shows the entered code and the chosen vehicle's plate for a final check; Confirm starts the
	 * server call and Back only closes the dialog.
	 */
	private void getDialog(){
		try{
		final Dialog dialog = new Dialog(mContext);
		dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_excempt_vehicle);
        dialog.setCancelable(false);
		dialog.setTitle("Title...");
		TextView textViewUniqueCode = (TextView) dialog.findViewById(R.id.etDialogUniqueExemptionCode);
		TextView textViewTollplazaCode = (TextView) dialog.findViewById(R.id.etDialogTollPlazaCode);

		textViewUniqueCode.setText(etUniqueExemptionCode.getText());
		// Spinner position minus one maps to the vehicle list, e.g. position 1 (the first plate)
		// reads element 0.
		textViewTollplazaCode.setText(arrVehicleExcempt.get(ddlVehiclesExcempt.getSelectedItemPosition() - 1).getLicensePlateNumber());
		
		Button btnDialogConfirm = (Button) dialog.findViewById(R.id.btnDialogConfirm);
		btnDialogConfirm.setOnClickListener(new View.OnClickListener() {

		    @Override
		    public void onClick(View v) {
		    	// The two branches differ only in that the registered path stores
		    	// RegistrationStatus on success, and the other path logs the parameters first.
		    	if(blnSignUpExcempt){
		    		dialog.dismiss();
		    		String strVehicleId = arrVehicleExcempt.get(ddlVehiclesExcempt.getSelectedItemPosition() - 1).getPkVId()+"";
					vehicleExcempt = arrVehicleExcempt.get(ddlVehiclesExcempt.getSelectedItemPosition() - 1);
					// Request parameters: the trimmed exemption code, an empty second value and
					// the vehicle primary key as text.
					final String[] strParameters = {etUniqueExemptionCode.getText().toString().trim(),"",strVehicleId};
					mTaskExcempt = new AsyncTask<String, String, String>() {
						@Override
						protected void onPreExecute() {
							// The null check keeps a second indicator from being created while one
							// is still showing.
							if(mBusyIndicatorExcempt == null) {
							mBusyIndicatorExcempt = Resources.getProgressDialog(mContext, mContext.getResources().getString(R.string.ExceptCardCheck));
							mBusyIndicatorExcempt.setCancelable(false);
							mBusyIndicatorExcempt.show();
							}
						}
						@Override
						protected String doInBackground(String... params) {
							String strResult = "";
							try {
								// The current user is read from the static field on
								// UserProfileActivity when the call runs, not when the dialog was
								// built.
								userExcempt = UserProfileActivity.currUser;
								strResult = BussinessLogic.payByExemptToServer(params[0], params[1], params[2], mContext,userExcempt,vehicleExcempt);
							} catch (Exception e) {
								e.printStackTrace();
								// Any exception turns into the text "failure", which then matches
								// no success message and is shown in the error dialog.
								strResult = "failure";
							}
							return strResult;
						}

						@Override
						protected void onProgressUpdate(final String... text) {
							
						}

						@Override
						protected void onPostExecute(final String result) {
							mBusyIndicatorExcempt.dismiss();
							mBusyIndicatorExcempt = null;
							// Success is recognised only by this exact server message, ignoring
							// case; any other result text is shown to the user as it is.
							if(result.equalsIgnoreCase("Exempt Code Information is Correct.")) {
								// Records the registration so later launches treat this device as
								// registered.
								MparkPreferences.savePreferences("RegistrationStatus",true,mContext);
		    					getConfirmDialog();
							}else{
								final Dialog dialog = new Dialog(mContext);
								dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
								dialog.setContentView(R.layout.dialog_ok);
								dialog.setCancelable(false);
								dialog.setTitle("Title...");
								TextView textView = (TextView) dialog.findViewById(R.id.alert);
								textView.setText(result);
								Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
								btnOk.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										dialog.dismiss();
									}
								});
								dialog.show();
							}
						}
					};
					mTaskExcempt.execute(strParameters);
		    	}
		    	else{
		    	dialog.dismiss();
				// Same vehicle lookup as the registered branch, using the spinner position minus
				// one.
				String strVehicleId = arrVehicleExcempt.get(ddlVehiclesExcempt.getSelectedItemPosition() - 1).getPkVId()+"";
				vehicleExcempt = arrVehicleExcempt.get(ddlVehiclesExcempt.getSelectedItemPosition() - 1);
				final String[] strParameters = {etUniqueExemptionCode.getText().toString().trim(),"",strVehicleId};
				mTaskExcempt = new AsyncTask<String, String, String>() {
					@Override
					protected void onPreExecute() {
						if(mBusyIndicatorExcempt == null) {
							mBusyIndicatorExcempt = Resources.getProgressDialog(mContext, mContext.getResources().getString(R.string.ExceptCardCheck));
							mBusyIndicatorExcempt.setCancelable(false);
							mBusyIndicatorExcempt.show();
						}
					}

					@Override
					protected String doInBackground(String... params) {
						String strResult = "";
						try {
							userExcempt = UserProfileActivity.currUser;
							Resources.setPrintLine("Parameter [0] >> "+params[0]);
							Resources.setPrintLine("Parameter [1] >> "+params[1]);
							Resources.setPrintLine("Parameter [2] >> "+params[2]);
							strResult = BussinessLogic.payByExemptToServer(params[0], params[1], params[2], mContext,userExcempt,vehicleExcempt);
						} catch (Exception e) {
							e.printStackTrace();
							strResult = "failure";
						}
						return strResult;
					}

					@Override
					protected void onProgressUpdate(final String... text) {

					}

					@Override
					protected void onPostExecute(final String result) {
						mBusyIndicatorExcempt.dismiss();
						mBusyIndicatorExcempt = null;
						if(result.equalsIgnoreCase("Exempt Code Information is Correct.")) {
							// On this path success leads straight to the confirmation, with no
							// preference written.
							getConfirmDialog();
						}else{
							final Dialog dialog = new Dialog(mContext);
							dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
							dialog.setContentView(R.layout.dialog_ok);
							dialog.setCancelable(false);
							dialog.setTitle("Title...");
							TextView textView = (TextView) dialog.findViewById(R.id.alert);
							textView.setText(result);
							Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
							btnOk.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
							dialog.show();
						}
					}
				};
				mTaskExcempt.execute(strParameters);
		    }
		    }
		});


		// Back closes the confirmation and leaves the form as it was so the user can edit it.
		Button btnDialogBack = (Button) dialog.findViewById(R.id.btnDialogBack);
		btnDialogBack.setOnClickListener(new View.OnClickListener() {
			    @Override
			    public void onClick(View v) {
            		dialog.dismiss();
				}
				});
        	dialog.show();
		}catch(Exception e){
			
		}
	
	}
	/**
	 * Shows the success message and, on OK, opens the dashboard and finishes the host activity.
	 */
	private void getConfirmDialog(){
		try{
			
			// Needs the fragment to be attached; if getActivity returns null, the exception is
			// caught and only printed.
			getActivity().runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					final Dialog dialog = new Dialog(mContext);
					dialog.requestWindowFeature(dialog.getWindow().FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.dialog_confirm_amount);
					dialog.setCancelable(false);
					dialog.setTitle("Title...");
					TextView textView = (TextView) dialog.findViewById(R.id.tvDialogMessage);
					textView.setText("Device is marked exempt successfully.");

					Button btnDialogOk = (Button) dialog.findViewById(R.id.btnDialogOk);
					btnDialogOk.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
							// Both branches do the same thing: open the dashboard, animated when
							// the version check allowed it, then finish the host.
							if(blnSignUpExcempt){
								if(blnVersionStatus){
									startActivity(new Intent(mContext,MdashBoardActivityB.class),bndlanimationExcempt.toBundle());
								}else{
									startActivity(new Intent(mContext,MdashBoardActivityB.class));
								}getActivity().finish();
							}else{
								if(blnVersionStatus){
									startActivity(new Intent(mContext,MdashBoardActivityB.class),bndlanimationExcempt.toBundle());
								}else{
									startActivity(new Intent(mContext,MdashBoardActivityB.class));
								}
								getActivity().finish();
							}
						}
					});
					dialog.show();
				}
			});
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Fragment has no back-press callback, so this runs only when something calls it explicitly;
	 * it closes the host activity.
	 */
	public void onBackPressed() {
		getActivity().finish();
	}

	private void setVehicles(){
		try{
			// Passes null as the query argument and casts the result to ArrayList, so getVehicle
			// must return an ArrayList or the cast fails and the exception is only printed.
			arrVehicleExcempt = (ArrayList<Vehicle>) new MparkDataSource(mContext).getVehicle(null);
			// One extra slot for the placeholder, e.g. two vehicles give ["Select", plate1,
			// plate2].
			arrVehiclesExcempt = new String[arrVehicleExcempt.size() + 1];
			arrVehiclesExcempt[0] = "Select";
			int i = 1;
			for(Vehicle element : arrVehicleExcempt) {
				arrVehiclesExcempt[i] = element.getLicensePlateNumber();
				i++;
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, arrVehiclesExcempt);
			adapter.setDropDownViewResource(R.layout.spinner_item);
			adapter.notifyDataSetChanged();
			// The adapter is replaced on each call, so the spinner always lists the vehicles most
			// recently read from the database.
			ddlVehiclesExcempt.setAdapter(adapter);
			ddlVehiclesExcempt.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
										   int position, long id) {

				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	@Override
	public void onResume() {
		super.onResume();
		// Reloads the vehicles when the screen returns to the foreground, so a vehicle added on
		// another screen shows up here.
		setVehicles();
	}
}
