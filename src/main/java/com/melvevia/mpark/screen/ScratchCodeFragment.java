/*
 * Lets a user enter a scratch card number and its face value, checks that both are filled, shows
 * them back for confirmation, and then hands them with the current user to
 * BussinessLogic.payByMtollCardToServer on a background thread. onCreateView picks one of two
 * layouts from the stored login and registration flags, or finishes the activity when neither is
 * set, and wires the submit and back buttons. Submit leads to getDialog, whose confirm button
 * starts an AsyncTask. When the reply matches a fixed success text, getConfirmDialog fills a
 * message template from the public static fields. blnSignUp and the two EditTexts are set in
 * onCreateView and read later by the dialogs, so onCreateView must run before any of them.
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
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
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
 * Fragment that either shows its own input form or ends the hosting activity; every navigation
 * away from it also finishes that activity.
 */
public class ScratchCodeFragment extends Fragment {
	
	/**
	 * Page number taken from the arguments under key "1", with 1 when the key is absent.
	 */
	private int page;
	private String[] arrVehicles;
	/**
	 * Rebuilt from scratch on every submit click, so earlier messages never pile up.
	 */
	private String strMessage = "";
	private String[] lv_arr = {};
	/**
	 * Substituted into the confirmation template by getConfirmDialog. Being static, they are
	 * shared by every instance and keep their values across screens until the confirm button
	 * resets them to empty. Being public, code outside this class can set them.
	 */
	public static String strAccountNo = "",strAmount = "", strDateTime = "", strMode = "", strTransactionId="";
	/**
	 * blnValidation becomes true when at least one required field is empty. blnSignUp holds the
	 * "RegistrationStatus" preference and decides where the final confirmation sends the user.
	 */
	private boolean blnValidation = false, blnSignUp = false;
	private Button btnSubmit, btnBack;
	/**
	 * Bound from whichever layout onCreateView inflated, and read again by getDialog and its
	 * confirm handler.
	 */
	private EditText etScratchCard, etFaceValue;
	private Context mContext;
	private LinearLayout mainlayout, llSelectOption, llBanking, llExempt, llScratch,
	llRegisterdVehicle, llEnterAmount,llScratchCard,llFaceValue,
	llExemptCode;
	/**
	 * Bound only in the logged-in branch; setVehicles fills it.
	 */
	private Spinner spinnerVehicle;
	private ListView sideListMenu;
	private Intent intentLogout;
	/**
	 * Holds the error alert shown when view setup throws.
	 */
	private AlertDialog mDialog;
	/**
	 * Vehicles read from the local database by setVehicles, in the order the data source returns
	 * them.
	 */
	private ArrayList<Vehicle> arrVehicle;
	private ImageButton btnSideMenu;
    /**
     * Progress dialog shown while a submission runs. onPreExecute creates one only when none
     * exists, and onPostExecute nulls it after dismissing, so the next task builds a fresh one.
     */
    private ProgressDialog mBusyIndicator;
    /**
     * The most recent submission task; each confirm click replaces it with a new one.
     */
    private AsyncTask<String, String, String> mTask;
    /**
     * Loaded from the "UserId" preference in onCreateView, and reloaded at the start of every
     * background run.
     */
    private User user;
	
	
	/**
	 * Creates the fragment with the page stored in its arguments bundle rather than a field,
	 * because the framework restores arguments when it re-creates a fragment.
	 */
	public static ScratchCodeFragment newInstance(int page) {
		ScratchCodeFragment fragment = new ScratchCodeFragment();
		Bundle args = new Bundle();
		args.putInt("1", page);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() is set only when the fragment was built through newInstance; the key
		// defaults to 1 when missing.
		page = getArguments().getInt("1", 1);
		mContext = getContext();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Context context = getActivity();
		View rootView = null;
		try {
			super.onCreate(savedInstanceState);
			mContext=getContext();
			Resources.getAndSetLocale(mContext);
			// Kept in a field because getDialog and getConfirmDialog read it long after this
			// method returns.
			blnSignUp=MparkPreferences.loadBooleanPreferences("RegistrationStatus", mContext);
			boolean blnLoginStatus=MparkPreferences.loadBooleanPreferences("LoginStatus", mContext);
			Resources.setPrintLine("Dashboard>>> Login Status>>"+blnLoginStatus);
			// Login wins over registration. A logged-in user gets activity_scratch with the
			// vehicle spinner, a registered user gets activity_register_scratch, and with neither
			// flag the activity is finished and rootView stays null.
			if(blnLoginStatus){
				rootView = inflater.inflate(R.layout.activity_scratch, container, false);
				int user_id = MparkPreferences.loadIntPreferences("UserId", mContext);
				user = BussinessLogic.getUser(user_id,mContext);
				btnSubmit=(Button)rootView.findViewById(R.id.btn_Submit_scratch);
				etFaceValue=(EditText)rootView.findViewById(R.id.etFaceValue);
				etScratchCard=(EditText)rootView.findViewById(R.id.etScratchCard);
				btnBack = (Button) rootView.findViewById(R.id.btn_Back_scratch);
				llBanking = (LinearLayout) rootView.findViewById(R.id.ll_banking);
				llExempt = (LinearLayout) rootView.findViewById(R.id.ll_excempt);
				llScratch = (LinearLayout) rootView.findViewById(R.id.ll_scratch);
				llScratchCard = (LinearLayout) rootView.findViewById(R.id.ll_scratchcard);
				llFaceValue = (LinearLayout) rootView.findViewById(R.id.ll_faceValue);
				llExemptCode = (LinearLayout) rootView.findViewById(R.id.ll_code);
				llRegisterdVehicle = (LinearLayout) 
						rootView.findViewById(R.id.ll_registered);
				spinnerVehicle = (Spinner) rootView.findViewById(R.id.spinner_vehicle);
				// Checks every required field rather than stopping at the first, and trimming
				// makes whitespace-only input count as empty. With both fields blank the message
				// becomes "Please fill required fields as follows.\n\nScratch Card\nFace Value".
				btnSubmit.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						blnValidation=false;
						strMessage="Please fill required fields as follows.\n";
						if(etScratchCard.getText().toString().trim().length()<=0){
							blnValidation=true;
							strMessage=strMessage+"\nScratch Card";
						}
						
						if(etFaceValue.getText().toString().trim().length()<=0){
							blnValidation=true;
							strMessage=strMessage+"\nFace Value";
						}
						
						// If anything is missing, a non-cancelable dialog lists it and only its OK
						// button closes it; otherwise the entered values go on to the confirmation
						// dialog.
						if(blnValidation){
						final Dialog dialog = new	Dialog(mContext);
						// requestWindowFeature must come before setContentView, and because the
						// title feature is removed the later setTitle shows nothing.
						dialog.requestWindowFeature(	Window.FEATURE_NO_TITLE	);
						dialog.setContentView(R.layout.dialog_ok);
						dialog.setCancelable(false);
						dialog.setTitle("Title...");
						TextView tv = (TextView) dialog.findViewById(R.id.alert);
						tv.setText(strMessage);
						Button btn = (Button) dialog.findViewById(R.id.btnOk);
						btn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();
						}else{
							getDialog();
						}
						
					
					}
					
				});
				// Opens the dashboard and finishes the hosting activity, so pressing back later
				// does not return here.
				btnBack.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Resources.startActivity(mContext, new Intent(mContext,
								MdashBoardActivityB.class));
						getActivity().finish();
					}
				});
			}else if(blnSignUp){
				rootView = inflater.inflate(R.layout.activity_register_scratch, container, false);
				btnSubmit =(Button) rootView.findViewById(R.id.btnSubmit);
				btnBack = (Button) rootView.findViewById(R.id.btnBack);
 		        etFaceValue =(EditText) rootView.findViewById(R.id.etFaceValue);
 		        etScratchCard =(EditText) rootView.findViewById(R.id.etScratchCard);
 		        // Same validation as the logged-in branch, applied to the registration layout's
 		        // fields.
 		        btnSubmit.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						blnValidation=false;
						strMessage="Please fill required fields as follows.\n";
						if(etScratchCard.getText().toString().trim().length()<=0){
							blnValidation=true;
							strMessage=strMessage+"\nScratch Card";
						}
						
						if(etFaceValue.getText().toString().trim().length()<=0){
							blnValidation=true;
							strMessage=strMessage+"\nFace Value";
						}
						
						if(blnValidation){
						final Dialog dialog = new	Dialog(mContext);
						dialog.requestWindowFeature(	Window.FEATURE_NO_TITLE	);
						dialog.setContentView(R.layout.dialog_ok);
						dialog.setCancelable(false);
						dialog.setTitle("Title...");
						TextView tv = (TextView) dialog.findViewById(R.id.alert);
						tv.setText(strMessage);
						Button btn = (Button) dialog.findViewById(R.id.btnOk);
						btn.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
						dialog.show();
						}else{
							getDialog();
						}
						
					
					}
					
				});
 		        btnBack.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Resources.startActivity(mContext, new Intent(mContext,
								MdashBoardActivityB.class));
						getActivity().finish();
					}
				});
			}else{
				// No login and no registration, so nothing is shown and the hosting activity
				// closes.
				getActivity().finish();
			}
 		    // Runs after whichever branch was taken, including the branch that finishes the
 		    // activity.
 		    setVehicles();
		} catch (Exception e) {
			// Any exception during setup ends here: the alert shows the exception message and the
			// method returns a null view. The OK button adds nothing to AlertDialog's own
			// dismissal.
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(
					getActivity());
			alertDialog.setMessage("mtoll stopping with error:  "
					+ e.getMessage());
			alertDialog.setCancelable(false);
			alertDialog.setPositiveButton("OK",
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			mDialog = alertDialog.show();
			Log.i("ContentValues", "Error:  ", e);
			rootView = null;
		}

		return rootView;
	}
	
	/**
	 * Builds the spinner entries with the placeholder "Select" at index 0 and one license plate
	 * per stored vehicle after it. For example, two vehicles give a three-entry array of "Select",
	 * plate 1 and plate 2. Any exception is printed, and the spinner then keeps whatever adapter
	 * it had before.
	 */
	private void setVehicles(){
		try {
			MparkDataSource db = new MparkDataSource(mContext);
			arrVehicle = (ArrayList<Vehicle>) db.getVehicle(null);
			
			// One extra slot for the placeholder, so an empty vehicle list still gives a one-entry
			// spinner.
			arrVehicles = new String[arrVehicle.size()+1];
			arrVehicles[0]="Select";
			int index=1;
			for(Vehicle vehicle : arrVehicle){
				arrVehicles[index] = vehicle.getLicensePlateNumber();
				index++;
				}
			
			ArrayAdapter<String>	adapter = new ArrayAdapter<String>(mContext,				R.layout.spinner_item,arrVehicles);
			adapter								.setDropDownViewResource(				R.layout.simple_dropdown_text);
			adapter.notifyDataSetChanged();
			
			spinnerVehicle.setAdapter(adapter);
			spinnerVehicle.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {					
					
				}
	
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
	
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Echoes the entered values in a non-cancelable dialog. Back only dismisses it, so the fields
	 * keep their text for editing, and confirm starts the submission. Any exception while building
	 * this dialog is swallowed, and then no dialog appears.
	 */
	private void getDialog(){
		try {
			final Dialog dialog = new Dialog(mContext);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_scratch);
			dialog.setCancelable(false);
			dialog.setTitle("Title...");
			// These locals shadow the fragment's EditText fields, which is why the copies below
			// use this. to reach the originals.
			TextView etScratchCard =(TextView) dialog.findViewById(R.id.etDialogScratchCard);				
			TextView etFaceValue =(TextView) dialog.findViewById(R.id.etDialogFaceValue);
			etScratchCard.setText(this.etScratchCard.getText());
			etFaceValue.setText(this.etFaceValue.getText());
			
			Button btnConfirm = (Button) dialog
					.findViewById(R.id.btnDialogConfirm);
			btnConfirm.setOnClickListener(new OnClickListener() {					
				@Override					
				public void onClick(View v) {
					// Both branches do the same work here; blnSignUp matters again only when the
					// confirmation is acknowledged in getConfirmDialog.
					if(blnSignUp){
						dialog.dismiss();							
						    // The inputs are read and trimmed on the main thread and passed in as
						    // task parameters, because doInBackground runs on a worker thread and
						    // must not touch views. The dialog above shows the untrimmed text.
						    String[] arrScratch={ScratchCodeFragment.this.etScratchCard.getText().toString().trim(),
			                ScratchCodeFragment.this.etFaceValue.getText().toString().trim()};						
			                mTask = new AsyncTask<String, String, String>() {
			                    @Override
			                    protected String doInBackground(String... params) {
			                    	String strReturn = "";
			                    	try{
			                    		int user_id = MparkPreferences.loadIntPreferences("UserId", mContext);
									    user = BussinessLogic.getUser(user_id,mContext);
			                    	    strReturn = BussinessLogic.payByMtollCardToServer(params[0],params[1],mContext,user);
			                    	}catch(Exception e){
			                    		e.printStackTrace();
			                    	}
			                    	return  strReturn;
			                    }

			                    @Override
			                    protected void onPreExecute() {
			                        // Reuses an indicator that is already showing instead of
			                        // stacking a second one.
			                        if (mBusyIndicator == null) {
			                            mBusyIndicator = Resources.getProgressDialog(mContext, mContext.getResources().getString(R.string.ScratchCardCheck));
			                            mBusyIndicator.setCancelable(false);
			                            mBusyIndicator.show();
			                        }
			                    }

			                    @Override
			                    protected void onProgressUpdate(String... values) {
			                        
			                    }
			                    

			                    @Override
			                    protected void onPostExecute(String blnResult) {
			                    	
			                        mBusyIndicator.dismiss();
			                        mBusyIndicator = null;
			                        Resources.setPrintLine("In Saving process...blnResult>>> "+blnResult);
			                        if (blnResult.equalsIgnoreCase("Scratch Card Information is Correct.")) {
			                            // onPostExecute is already on the UI thread, so the
			                            // runOnUiThread inside getConfirmDialog runs at once: the
			                            // confirmation dialog is built and shown before the
			                            // dashboard activity is started.
			                            getConfirmDialog();
										startActivity(new Intent(mContext,
												MdashBoardActivityB.class));
			                        }else{
			                        	
			                        	final Dialog okDialog = new Dialog(mContext);
			                        	okDialog
										.requestWindowFeature(Window.FEATURE_NO_TITLE);
			                        	okDialog.setContentView(R.layout.dialog_ok);
			                        	okDialog.setCancelable(false);
			                        	okDialog.setTitle("Title...");
										TextView tv = (TextView) okDialog.findViewById(R.id.alert);
										tv.setText(blnResult);
										Button btn = (Button) okDialog.findViewById(R.id.btnOk);
										btn.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												okDialog.dismiss();
											}
										});
										okDialog.show();
			                        }
			                    }
			                };
			                // The array is passed to doInBackground as its varargs parameters.
			                mTask.execute(arrScratch);
					}else{
						dialog.dismiss();							
						    // Identical to the sign-up path: the same inputs, the same call and
						    // the same handling of the result.
						    final String[] arrScratch={ScratchCodeFragment.this.etScratchCard.getText().toString().trim(),
			                ScratchCodeFragment.this.etFaceValue.getText().toString().trim()};						
			                mTask = new AsyncTask<String, String, String>() {
			                    @Override
			                    protected String doInBackground(String... params) {
			                    	String strReturn = "";
			                    	try{
			                    		int user_id = MparkPreferences.loadIntPreferences("UserId", mContext);
									    user = BussinessLogic.getUser(user_id,mContext);
			                    	    strReturn = BussinessLogic.payByMtollCardToServer(params[0],params[1],mContext,user);
			                    	}catch(Exception e){
			                    		e.printStackTrace();
			                    	}
			                    	return  strReturn;
			                    }

			                    @Override
			                    protected void onPreExecute() {
			                        if (mBusyIndicator == null) {
			                            mBusyIndicator = Resources.getProgressDialog(mContext, mContext.getResources().getString(R.string.ScratchCardCheck));
			                            mBusyIndicator.setCancelable(false);
			                            mBusyIndicator.show();
			                        }
			                    }

			                    @Override
			                    protected void onProgressUpdate(String... values) {
			                        
			                    }
			                    

			                    @Override
			                    protected void onPostExecute(String blnResult) {
			                    	
			                        mBusyIndicator.dismiss();
			                        mBusyIndicator = null;
			                        Resources.setPrintLine("In Saving process...blnResult>>> "+blnResult);
			                        // Same fixed success text as the sign-up path; any other reply
			                        // goes to the OK dialog below.
			                        if (blnResult.equalsIgnoreCase("Scratch Card Information is Correct.")) {
			                            getConfirmDialog();
										startActivity(new Intent(mContext,
												MdashBoardActivityB.class));
			                        }else{
			                        	
			                        	final Dialog okDialog = new Dialog(mContext);
			                        	okDialog
										.requestWindowFeature(Window.FEATURE_NO_TITLE);
			                        	okDialog.setContentView(R.layout.dialog_ok);
			                        	okDialog.setCancelable(false);
			                        	okDialog.setTitle("Title...");
										TextView tv = (TextView) okDialog.findViewById(R.id.alert);
										tv.setText(blnResult);
										Button btn = (Button) okDialog.findViewById(R.id.btnOk);
										btn.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												okDialog.dismiss();
											}
										});
										okDialog.show();
			                        }								
			                    }
			                };
			                mTask.execute(arrScratch);
					}
				}
			});
			// Closes only this dialog and starts no task.
			Button btnBack = (Button)		dialog.findViewById(R.id.btnDialogBack);
			btnBack.setOnClickListener(new OnClickListener() {					
				@Override					
				public void onClick(View v) {
					dialog.dismiss();										
				}
			});
						
			dialog.show();
		} catch (Exception e) {}		
	}
	
	/**
	 * Builds a receipt by replacing the |ACCOUNTNUMBER|, |AMOUNT|, |DATETIME|, |MODE| and
	 * |TRANSACTIONID| placeholders in the AmountConfrim string with the static fields, trimming
	 * after each step. String.replace swaps every occurrence, and an empty field simply deletes
	 * its placeholder. For example, "Paid |AMOUNT|" with strAmount "50" becomes "Paid 50". Any
	 * exception while posting is printed, and then no dialog appears.
	 */
	private void getConfirmDialog() {
		try {
			getActivity().runOnUiThread(new Runnable() {
	            @Override
	            public void run() {
					final Dialog dialog = new Dialog(mContext);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.dialog_confirm_amount);
					dialog.setCancelable(false);
					dialog.setTitle("Title...");
					String strMessage = mContext.getResources().getString(R.string.AmountConfrim);
					Resources.setPrintLine("strMessage >> 1 >> " + strMessage);
					strMessage = strMessage.toString().trim().replace("|ACCOUNTNUMBER|", strAccountNo);
					Resources.setPrintLine("strMessage >> 2 >> " + strMessage);
					strMessage = strMessage.toString().trim().replace("|AMOUNT|", strAmount);
					Resources.setPrintLine("strMessage >> 3 >> " + strMessage);
					strMessage = strMessage.toString().trim().replace("|DATETIME|", strDateTime);
					Resources.setPrintLine("strMessage >> 4 >> " + strMessage);
					strMessage = strMessage.toString().trim().replace("|MODE|", strMode);
					Resources.setPrintLine("strMessage >> 5 >> " + strMessage);
					strMessage = strMessage.toString().trim().replace("|TRANSACTIONID|", strTransactionId);
					Resources.setPrintLine("strMessage >> 6 >> " + strMessage);
					TextView tv = (TextView) dialog.findViewById(R.id.tvDialogMessage);
					tv.setText(strMessage);
					Button btnConfirm = (Button) dialog.findViewById(R.id.btnDialogOk);
					Button btnback = (Button) dialog.findViewById(R.id.btnDialoghome);
					// The home button is hidden and the dialog is non-cancelable, so OK is the
					// only way out.
					btnback.setVisibility(View.GONE);		
					btnConfirm.setOnClickListener(new OnClickListener() {					
						@Override					
						public void onClick(View v) {
							// Clears the shared values so a later receipt cannot show this
							// transaction's data.
							strAccountNo="";
							strAmount="";
							strDateTime="";
							strMode="";
							strTransactionId="";
							dialog.dismiss();
							// A sign-up user just leaves the activity; otherwise the dashboard is
							// opened first and then the activity is finished.
							if(blnSignUp){
								getActivity().finish();
							}else{
							Resources.startActivity(mContext, new Intent(mContext,
									MdashBoardActivityB.class));
								getActivity().finish();
							}
							
						}
					});					
					dialog.show();
					}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	/**
	 * Fragment has no onBackPressed callback, so this runs only when other code calls it
	 * explicitly.
	 */
	public void onBackPressed() {
		getActivity().finish();
	}
	
	@Override
	public void onPause(){
		super.onPause();
	}
	
	@Override
	public void onResume(){
		super.onResume();
	}
}
