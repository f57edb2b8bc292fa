/*
 * Lets the user pick a vehicle class, make and model from three chained spinners, enter a licence
 * plate, and save the vehicle to the server, either as a new vehicle or as an edit of the static
 * currVehicleUpdate. Choosing a class looks up its row in the local database, loads that class's
 * makes and rebuilds the make spinner; choosing a make does the same for models, and in edit mode
 * the model step also fills the form from the stored vehicle and locks class and make. Picking an
 * entry reading "Other" opens a dialog whose typed text is kept in a field; on the registered save
 * path that text is saved in place of the entry and inserted as a new local class, make or model
 * row. Saving runs on an AsyncTask and the next screen depends on the server's reply text, while
 * the bottom bar and drawer only move to other screens.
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
import android.text.InputFilter;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.melvevia.mpark.R;
import com.melvevia.mpark.db.MparkDataSource;
import com.melvevia.mpark.entities.User;
import com.melvevia.mpark.entities.Vehicle;
import com.melvevia.mpark.entities.VehicleClass;
import com.melvevia.mpark.entities.VehicleMake;
import com.melvevia.mpark.entities.VehicleModel;
import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.resources.Resources;

public class VehicleAddActivity extends AppBaseActivity implements OnItemClickListener {

	/**
	 * spinner is set by getDialog(String, String, Spinner) so that dialog's confirm listener can
	 * move focus back to it; ddlModel is the model spinner.
	 */
	private Spinner spinner,ddlModel;
	
	/**
	 * blnSignUp comes from the "RegistrationStatus" preference and decides which branch of
	 * getFinalDialog runs; blnValidation is cleared on each Add click and set when any required
	 * field is missing.
	 */
	private boolean blnSignUp = false,blnValidation = false;;
	/**
	 * Null means no save indicator is showing: onPreExecute only creates and shows one when this
	 * is null, and onPostExecute nulls it again after dismissing.
	 */
	private ProgressDialog mBusyIndicator;
	private Context mContext;
	/**
	 * Loaded from the local database in onCreate; the registered save path replaces it with a
	 * fresh copy in the background, while the other path sends this onCreate copy.
	 */
	private User user;
	private Button btnAdd;
	private CheckBox chkDialogTerms;
	public static Vehicle currVehicle;
	private Spinner ddlVehicleClass,ddlVehicleMake;
	private Button btnSkip;
	private LinearLayout addMoney,history,settings,getParking;
	private ImageView imgAddMoney,imgHistory,imgSettings,imgParking,imgPressToGo,navigationOption;
	private TextView txtAddMoney,txtHistory,txttSettings,txtParking,txtPressToGo;
	private TextView txtVehicleClass,txtVehicleMake,txtVehicleModel;
	private EditText etLicensePlate,NEWetVehicleClass,NEWetVehicleMake,NEWetVehicleModel;
	/**
	 * These point into the "Other" dialog that is currently open and are replaced each time such a
	 * dialog is built.
	 */
	private EditText editText,etVehicleClass,etVehicleMake,etVehicleModel;
	
	/**
	 * strMessage is built by the Add validation. The other three hold the trimmed text confirmed
	 * in the "Other" dialogs and keep their last value (or null) until another confirm;
	 * getFinalDialog has locals with the same names, so it reaches these through this.
	 */
	private String strMessage = "",strVehicleClass,strVehicleMake,strVehicleModel;

	/**
	 * Each array runs parallel to its spinner: entry i is the text shown at spinner position i, so
	 * arr[spinner.getSelectedItemPosition()] gives the chosen text. The make and model arrays are
	 * filled only by the class and make selection listeners and stay null until then.
	 */
	private String arrVehicleClass[], arrVehicleMake[], arrVehicleModel[];
	/**
	 * A value of 1 makes the class and make lookups match on the DescriptionH column; any other
	 * value matches on Description. It is also passed to BussinessLogic when the lists are loaded.
	 */
	private int numLanguage = 0;
	
	private boolean check = true;
	
	/**
	 * Static, so it outlives this activity. Non-null puts the screen in edit mode: the form is
	 * prefilled, class and make are locked and the update path runs; it is set back to null after
	 * a successful update.
	 */
	public static Vehicle currVehicleUpdate;
	private Intent intentLogout;

	/**
	 * Holds the most recently started save task.
	 */
	private AsyncTask<Vehicle, String, String> mTask;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;
		Resources.getAndSetLocale(mContext);
		blnSignUp = MparkPreferences.loadBooleanPreferences("RegistrationStatus", mContext);
		Resources.setPrintLine("Dashboard>>> Login Status>>"+MparkPreferences.loadBooleanPreferences("LoginStatus", mContext));
		numLanguage = MparkPreferences.loadIntPreferences("Language", mContext);
		int intId = MparkPreferences.loadIntPreferences("UserId", mContext);
		// Builds a where clause from the stored id, e.g. id 5 gives "Id=5".
		String strQuery = "Id=" + intId;
		MparkDataSource mparkDataSource = new MparkDataSource(mContext);
		user = mparkDataSource.detailUser(strQuery);
		setContentView(R.layout.activity_register_vehicle);
		overridePendingTransition(R.anim.trans_left_in,
				R.anim.trans_left_out);
		
		navigationOption=(ImageView) findViewById(R.id.imageview);
		navigationOption.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mDrawerLayout.openDrawer(Gravity.LEFT);		
			}
		});
		
		ddlVehicleClass = (Spinner) findViewById(R.id.ddlVehicleClass);
		// Making the spinners focusable lets requestFocus move focus onto them, as after the class
		// list is installed below.
		ddlVehicleClass.setFocusable(true);

		ddlVehicleMake = (Spinner) findViewById(R.id.ddlVehicleMake);
		ddlVehicleMake.setFocusable(true);

		ddlModel = (Spinner) findViewById(R.id.ddlModel);
		ddlModel.setFocusable(true);

		etLicensePlate = (EditText) findViewById(R.id.enter_plateno);
		chkDialogTerms = (CheckBox) findViewById(R.id.check_box);

		
		NEWetVehicleClass = (EditText) findViewById(R.id.editvehicleclass);
		NEWetVehicleMake = (EditText) findViewById(R.id.editvehiclemake);
		NEWetVehicleModel = (EditText) findViewById(R.id.editvehiclemodel);
		
		imgAddMoney = (ImageView) findViewById(R.id.img_addmoney);
		imgHistory = (ImageView) findViewById(R.id.img_history);
		imgSettings = (ImageView) findViewById(R.id.img_settings);
		imgParking = (ImageView) findViewById(R.id.img_parking);
		imgPressToGo = (ImageView) findViewById(R.id.image_presstogo);
		txtPressToGo = (TextView) findViewById(R.id.text_presstogo);
		txtAddMoney = (TextView) findViewById(R.id.txt_addmoney);
		txtHistory = (TextView) findViewById(R.id.txt_history);
		txttSettings = (TextView) findViewById(R.id.txt_settings);
		txtParking = (TextView) findViewById(R.id.txt_parking);

		// The three echo fields start hidden; only confirming an "Other" dialog makes one visible.
		NEWetVehicleModel.setVisibility(View.GONE);
		NEWetVehicleMake.setVisibility(View.GONE);
		NEWetVehicleClass.setVisibility(View.GONE);
		
		btnAdd = (Button) findViewById(R.id.btnSave);
		btnSkip = (Button) findViewById(R.id.skip_vehicle);
		addMoney = (LinearLayout) findViewById(R.id.ll_money);
		history = (LinearLayout) findViewById(R.id.ll_history);
		settings = (LinearLayout) findViewById(R.id.ll_settings);
		getParking = (LinearLayout) findViewById(R.id.ll_parking);
		MparkDataSource mparkDataSourceCount=new MparkDataSource(mContext);
		
		// Upper-cases the plate as it is typed, so "ab12cd" becomes "AB12CD".
		etLicensePlate.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
		
		// Counts local vehicles with isDeleted=0. With none, Skip goes to the dashboard; otherwise
		// the button becomes "Back" and returns to the vehicle list. Either way this screen is
		// finished.
		if(mparkDataSourceCount.getVehicle("isDeleted=0").size()==0){
			btnSkip.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					Resources.startActivity(mContext, new Intent(mContext,MdashBoardActivityB.class));
					finish();
				}
			});
		}else{
			btnSkip.setText("Back");
			btnSkip.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					Resources.startActivity(mContext, new Intent(mContext,VehicleListActivity.class));
					finish();
				}
			});
		}
              
		btnAdd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Each click restarts validation, so misses from an earlier click do not carry
				// over into this message.
				blnValidation = false;
				strMessage = "Please fill required fields as follows.\n";
				
				// Each chosen text is compared with its spinner's placeholder, ignoring case.
				// Trace: class "Car", make "Select Vehicle Make", a real model and plate "   "
				// give the message header followed by "\nVehicle Make" and "\nLicense Plate". The
				// make and model arrays must already have been filled by the selection listeners.
				if(arrVehicleClass[ddlVehicleClass.getSelectedItemPosition()].equalsIgnoreCase("Select Vehicle Class"))
				{
					blnValidation = true;
					strMessage = strMessage+"\nVehicle Class";
				}
				if(arrVehicleMake[ddlVehicleMake.getSelectedItemPosition()].equalsIgnoreCase("Select Vehicle Make"))
				{
					blnValidation = true;
					strMessage = strMessage+"\nVehicle Make";
				}
				if(arrVehicleModel[ddlModel.getSelectedItemPosition()].equalsIgnoreCase("Select Vehicle Model"))
				{
					blnValidation = true;
					strMessage = strMessage+"\nVehicle Model";
				}
				
				// The plate is trimmed first, so a plate made only of spaces counts as missing.
				if(etLicensePlate.getText().toString().trim().length()<=0){
					blnValidation = true;
					strMessage = strMessage+"\nLicense Plate";
				}
				
				if(blnValidation)
				{
					// Cancelable dialog listing the missing fields; nothing is saved on this path.
					final Dialog dialog = new Dialog(mContext);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.dialog_ok);
					dialog.setCancelable(true);

					TextView alert = (TextView) dialog.findViewById(R.id.alert);
					alert.setText(strMessage);
					
					Button btnOkey = (Button) dialog.findViewById(R.id.btnOk);
					btnOkey.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							dialog.dismiss();

						}
					});
					dialog.show();
				}
				else 
				{
					// All four fields are present, so the save logic runs.
					getFinalDialog();
				}
				
			}
		});
		// Loads the class list for the current language; setVehicleClass installs it together with
		// the listener that starts the chain filling the make and model arrays.
		arrVehicleClass = BussinessLogic.getAllVehicleClass(mContext,numLanguage);

		String arrVehicleClassNew[] = new String[arrVehicleClass.length];
		setVehicleClass(arrVehicleClass);
		ddlVehicleClass.requestFocus();
		
		// Each bottom bar tab starts its own screen and finishes this one, then tints the tapped
		// tab's icon and label with colorPrimary and the other three white; the History, Settings
		// and Parking tabs below repeat this pattern.
		addMoney.setOnClickListener(new OnClickListener() { // Add Money
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, PaymentSlider.class);
			    mContext.startActivity(intent);
				finish();
			
				imgAddMoney.setImageResource(R.drawable.addmoneyblue);
				imgHistory.setImageResource(R.drawable.history);
				imgSettings.setImageResource(R.drawable.setting_grey);
				imgParking.setImageResource(R.drawable.getparking);
				txtAddMoney.setTextColor(getResources().getColor(R.color.colorPrimary));
				txtHistory.setTextColor(getResources().getColor(R.color.white));
				txttSettings.setTextColor(getResources().getColor(R.color.white));
				txtParking.setTextColor(getResources().getColor(R.color.white));
				overridePendingTransition(R.anim.trans_left_in,R.anim.trans_left_out);
			}
		});
		
		history.setOnClickListener(new OnClickListener() { 
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, HistoryParking.class);
			    mContext.startActivity(intent);
				finish();
				imgAddMoney.setImageResource(R.drawable.addmoney);
				imgHistory.setImageResource(R.drawable.historyblue);
				imgSettings.setImageResource(R.drawable.setting_grey);
				imgParking.setImageResource(R.drawable.getparking);
				txtAddMoney.setTextColor(getResources().getColor(R.color.white));
				txtHistory.setTextColor(getResources().getColor(R.color.colorPrimary));
				txttSettings.setTextColor(getResources().getColor(R.color.white));
				txtParking.setTextColor(getResources().getColor(R.color.white));
				overridePendingTransition(R.anim.trans_left_in,R.anim.trans_left_out);
			}
		});
		
		settings.setOnClickListener(new OnClickListener() { 
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, SettingsActivity.class);
			    mContext.startActivity(intent);
				finish();
				
				imgAddMoney.setImageResource(R.drawable.addmoney);
				imgHistory.setImageResource(R.drawable.history);
				imgSettings.setImageResource(R.drawable.settingblue);
				imgParking.setImageResource(R.drawable.getparking);
				txtAddMoney.setTextColor(getResources().getColor(R.color.white));
				txtHistory.setTextColor(getResources().getColor(R.color.white));
				txttSettings.setTextColor(getResources().getColor(R.color.colorPrimary));
				txtParking.setTextColor(getResources().getColor(R.color.white));
				overridePendingTransition(R.anim.trans_left_in,R.anim.trans_left_out);
			}
		});
		
		getParking.setOnClickListener(new OnClickListener() { 
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, GetParking.class);
			    mContext.startActivity(intent);
				finish();
				
				imgAddMoney.setImageResource(R.drawable.addmoney);
				imgHistory.setImageResource(R.drawable.history);
				imgSettings.setImageResource(R.drawable.setting_grey);
				imgParking.setImageResource(R.drawable.getparkingblue);
				txtAddMoney.setTextColor(getResources().getColor(R.color.white));
				txtHistory.setTextColor(getResources().getColor(R.color.white));
				txttSettings.setTextColor(getResources().getColor(R.color.white));
				txtParking.setTextColor(getResources().getColor(R.color.colorPrimary));
				overridePendingTransition(R.anim.trans_left_in,R.anim.trans_left_out);
			}
		});
		// The terms box starts checked, so a plain Add goes straight to saving; unchecking it
		// makes getFinalDialog show the ConformSelection prompt instead.
		chkDialogTerms.setChecked(true);
	}
	
	/**
	 * Moves each spinner to the entry matching the given vehicle's type, make and model, then
	 * copies its plate into the plate field.
	 */
	private void setVehicleData(Vehicle v){
		try {
			int j =0;
			// There is no break, so the last case-insensitive match wins, and with no match j
			// stays 0. Example: {"Select Vehicle Class","Car","Van"} with type "van" selects
			// position 2.
			for (int i = 0; i < arrVehicleClass.length; i++) {
				Resources.setPrintLine("User Country is >> " + v.getType());
				if(arrVehicleClass[i].equalsIgnoreCase(v.getType())){
					j = i;
				}
			}
			ddlVehicleClass.setSelection(j);
			
			j =0;
			for (int i = 0; i < arrVehicleMake.length; i++) {
				Resources.setPrintLine("User Country is >> " + v.getMake());
				if(arrVehicleMake[i].equalsIgnoreCase(v.getMake())){
					j = i;
				}
			}
			ddlVehicleMake.setSelection(j);
			
			j =0;
			for (int i = 0; i < arrVehicleModel.length; i++) {
				Resources.setPrintLine("User Country is >> " + v.getModel());
				if(arrVehicleModel[i].equalsIgnoreCase(v.getModel())){
					j = i;
				}
			}
			ddlModel.setSelection(j);
			
			etLicensePlate.setText(v.getLicensePlateNumber());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Doubles single quotes so a description can sit inside a quoted SQL literal
	private static String escapeQuotes(String strValue) {
		// Example: "Driver's" becomes "Driver''s", so the clause reads Description='Driver''s';
		// null is returned as null.
		return strValue == null ? null : strValue.replace("'", "''");
	}

	/**
	 * Installs the class list in its spinner. This overload takes an array;
	 * setVehicleClass(String) is a different method that inserts a database row.
	 */
	private void setVehicleClass(String[] arrVehicleClassNew) {
		try {
			final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
					this,
					R.layout.spinner_item,arrVehicleClassNew);
			// The same spinner_item layout serves both the closed spinner and its dropdown rows.
			arrayAdapter.setDropDownViewResource(R.layout.spinner_item);

			arrayAdapter.notifyDataSetChanged();
			ddlVehicleClass.setAdapter(arrayAdapter);
			ddlVehicleClass.setPrompt("Select Vehicle Class");
			ddlVehicleClass.setOnItemSelectedListener(new OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					
					// Finds the chosen class row by its text in the column for the current
					// language, e.g. language 1 and "Car" give DescriptionH='Car'.
					String strWhereVehicleClass="";
					if (numLanguage == 1) {
						strWhereVehicleClass = "DescriptionH='"
								+ escapeQuotes(arrVehicleClass[position]) + "'";
					} else {
						strWhereVehicleClass = "Description='"
								+ escapeQuotes(arrVehicleClass[position]) + "'";
					}

					MparkDataSource dataSourceVehicleClass = new MparkDataSource(mContext);
					VehicleClass vehicleClass = dataSourceVehicleClass.detailVehicleClass(strWhereVehicleClass);
					// When no row matches, as for a placeholder entry, a blank class with server
					// key 0 stands in so the make list is still requested, with 0 as the server
					// key.
					if(vehicleClass == null){
						vehicleClass = new VehicleClass();
						vehicleClass.setSvrPkId(0);
					}
					// Replacing arrVehicleMake and calling setVehicleMake together keeps the make
					// array and the make spinner in step; this also installs a new make listener,
					// which in turn rebuilds the models.
					arrVehicleMake = BussinessLogic.getAllVehicleMake(mContext,numLanguage,vehicleClass.getSvrPkId(),vehicleClass.getId());
					setVehicleMake(arrVehicleMake);
					
					// A class reading "Other" after trimming, ignoring case, opens a free-text
					// dialog. Confirm stores the trimmed text in strVehicleClass and shows it in
					// the echo field; Back only dismisses, leaving strVehicleClass as it was.
					if (arrVehicleClass[position].trim().equalsIgnoreCase("Other")) {
						final Dialog dialog = new Dialog(mContext);
						dialog.setContentView(R.layout.dialog_vehicle);
						
						TextView tvDialogFieldName = (TextView)dialog.findViewById(R.id.tvDialogField);
					    etVehicleClass = (EditText) dialog.findViewById(R.id.etDialogValue);
					    tvDialogFieldName.setText("Vehicle Class");
						Button btnDialogConfirm = (Button) dialog.findViewById(R.id.btnDialogConfirm);
					    Button btnDialogBack = (Button) dialog.findViewById(R.id.btnDialogBack);
					    btnDialogConfirm.setOnClickListener(new View.OnClickListener() {
					            @Override
					            public void onClick(View v) {
					            	strVehicleClass = etVehicleClass.getText().toString().trim();
					            	NEWetVehicleClass.setVisibility(View.VISIBLE);
					            	NEWetVehicleClass.setText(strVehicleClass);
					            	dialog.dismiss();
					            }
					    });
					    btnDialogBack.setOnClickListener(new View.OnClickListener() {
				            @Override
				            public void onClick(View v) {
				            	dialog.dismiss();
				            }
					    });
						dialog.show();
					}
					else
					{
					    // Choosing any other class hides the echo field but leaves strVehicleClass
					    // holding whatever was typed before.
					    NEWetVehicleClass.setVisibility(View.GONE);
					}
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
	 * Installs the make list; a make selection finds its row by text in the language's column,
	 * falls back to a blank make with server key 0, reloads the model array and calls
	 * setVehicleModel with it.
	 */
	private void setVehicleMake(String[] arr) {
		try {
			final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
					this,
					R.layout.spinner_item,arr);
			arrayAdapter.setDropDownViewResource(R.layout.spinner_item);

			arrayAdapter.notifyDataSetChanged();
			ddlVehicleMake.setAdapter(arrayAdapter);
			ddlVehicleMake.setPrompt("Vehicle Make");
			ddlVehicleMake.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					
					String strWhereVehicleMake="";
					
					if (numLanguage == 1) {
						strWhereVehicleMake = "DescriptionH='"
								+ escapeQuotes(arrVehicleMake[position]) + "'";
					} else {
						strWhereVehicleMake = "Description='"
								+ escapeQuotes(arrVehicleMake[position]) + "'";
					}

					MparkDataSource dataSourceVehicleMake = new MparkDataSource(mContext);
					VehicleMake vehicleMake = dataSourceVehicleMake.detailVehicleMake(strWhereVehicleMake);
					if(vehicleMake == null){
						vehicleMake = new VehicleMake();
						vehicleMake.setSvrPkId(0);
					}
					arrVehicleModel = BussinessLogic.getAllVehicleModel(mContext,numLanguage,vehicleMake.getSvrPkId(),vehicleMake.getId());
					
					setVehicleModel(arrVehicleModel);
					
					
					// Same free-text dialog as for the class: confirm keeps the trimmed text in
					// strVehicleMake and shows it, Back only dismisses.
					if (arrVehicleMake[position].trim().equalsIgnoreCase("Other")) {
						final Dialog dialog = new Dialog(mContext);
						dialog.setContentView(R.layout.dialog_vehicle);
						
						TextView tvDialogFieldName = (TextView)dialog.findViewById(R.id.tvDialogField);
					    etVehicleMake = (EditText) dialog.findViewById(R.id.etDialogValue);
					    tvDialogFieldName.setText("Vehicle Make");
						Button btnDialogConfirm = (Button) dialog.findViewById(R.id.btnDialogConfirm);
					    Button btnDialogBack = (Button) dialog.findViewById(R.id.btnDialogBack);
					    btnDialogConfirm.setOnClickListener(new View.OnClickListener() {
					            @Override
					            public void onClick(View v) {
					            	strVehicleMake = etVehicleMake.getText().toString().trim();
					            	NEWetVehicleMake.setVisibility(View.VISIBLE);
					            	NEWetVehicleMake.setText(strVehicleMake);
					            	dialog.dismiss();
					            }
					    });
					    btnDialogBack.setOnClickListener(new View.OnClickListener() {
				            @Override
				            public void onClick(View v) {
				            	dialog.dismiss();
				            }
					    });
						dialog.show();
					}
					else
					{
					    NEWetVehicleMake.setVisibility(View.GONE);
					}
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
	 * Shows a non-cancelable dialog with the given title and prefilled value; confirm dismisses it
	 * and moves focus to the spinner stored in the field, Back only dismisses. The typed value is
	 * not read back, and any exception is ignored silently.
	 */
	private void getDialog(String strTitle, String strValue,Spinner ddl) {
		try {
			spinner = ddl ;
			
			final Dialog dialog = new Dialog(mContext);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_vehicle);
			dialog.setCancelable(false);
			dialog.setTitle("Title...");
			
			TextView tvDialogField = (TextView) dialog.findViewById(R.id.tvDialogField);
			TextView etDialogValue = (TextView) dialog.findViewById(R.id.etDialogValue);
			
			tvDialogField.setText(strTitle);
			etDialogValue.setText(strValue);
			
			Button btnDialogConfirm = (Button) dialog.findViewById(R.id.btnDialogConfirm);
			btnDialogConfirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					spinner.requestFocus();
				}
			});
			
			Button btnDialogBack = (Button) dialog.findViewById(R.id.btnDialogBack);
			btnDialogBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		} catch (Exception e) {
		}
	}
	
	/**
	 * Same dialog as the Spinner overload, except that confirm moves the cursor to the end of the
	 * stored EditText's text.
	 */
	private void getDialog(String strTitle, String strValue,EditText et) {
		try {
			editText = et ;
			
			final Dialog dialog = new Dialog(mContext);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.dialog_vehicle);
			dialog.setCancelable(false);
			dialog.setTitle("Title...");
			
			TextView tvDialogField = (TextView) dialog.findViewById(R.id.tvDialogField);
			TextView etDialogValue = (TextView) dialog.findViewById(R.id.etDialogValue);
			
			tvDialogField.setText(strTitle);
			etDialogValue.setText(strValue);
			
			Button btnDialogConfirm = (Button) dialog.findViewById(R.id.btnDialogConfirm);
			btnDialogConfirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					editText.setSelection(editText.getText().length());
				}
			});
			
			Button btnDialogBack = (Button) dialog.findViewById(R.id.btnDialogBack);
			btnDialogBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Builds the vehicle from the current selections and plate and, when the terms box is ticked,
	 * saves it on a background task. blnSignUp chooses between the path with edit support and
	 * "Other" substitution and a path that only adds. Any exception here is swallowed without
	 * logging.
	 */
	private void getFinalDialog() {
		try {
			Vehicle vehicleUpdate;
			
			if(blnSignUp)
			{
				// In edit mode the static vehicle itself is modified, so its fields change before
				// the server replies, whatever the reply turns out to be.
				if (currVehicleUpdate != null) {
					vehicleUpdate = currVehicleUpdate; 
				}
				else
				{
					vehicleUpdate = new Vehicle(); 
					vehicleUpdate.setPkVId(0);
				}
				
				// These locals shadow the fields of the same names; the this. forms below mean the
				// text typed into the "Other" dialogs.
				String strVehicleClass = arrVehicleClass[ddlVehicleClass.getSelectedItemPosition()];
				String strVehicleMake = arrVehicleMake[ddlVehicleMake.getSelectedItemPosition()];
				String strVehicleModel = arrVehicleModel[ddlModel.getSelectedItemPosition()];
				
				vehicleUpdate.setType(strVehicleClass);
				vehicleUpdate.setMake(strVehicleMake);
				vehicleUpdate.setModel(strVehicleModel.trim());
				
				// For "Other" the text typed into the dialog is saved instead of the list entry
				if(strVehicleClass.trim().equalsIgnoreCase("Other")){
					vehicleUpdate.setType(this.strVehicleClass);
					setVehicleClass(this.strVehicleClass);
				}
				else{
					vehicleUpdate.setType(strVehicleClass);
				}
				
				if(strVehicleMake.trim().equalsIgnoreCase("Other")){
					vehicleUpdate.setMake(this.strVehicleMake);
					// The class row is inserted before the make because setVehicleMake looks up
					// its parent class by this.strVehicleClass; in the same way the model step
					// below looks up the make row by this.strVehicleMake.
					setVehicleMake(this.strVehicleMake, this.strVehicleClass);
				}
				else{
					vehicleUpdate.setMake(strVehicleMake);
				}
				
				if(strVehicleModel.trim().equalsIgnoreCase("Other")){
					vehicleUpdate.setModel(this.strVehicleModel);
					setVehicleModel(this.strVehicleModel, this.strVehicleMake);
				}else{
					vehicleUpdate.setModel(strVehicleModel.trim());
				}
				
				// The year is always blank and the exempt, deleted and synched flags are 0, so the
				// saved vehicle is marked as not yet synched.
				vehicleUpdate.setYear("");
				vehicleUpdate.setLicensePlateNumber(etLicensePlate.getText().toString().trim());
				vehicleUpdate.setIsExempt(0);
				vehicleUpdate.setIsDeleted(0);
				vehicleUpdate.setIsSynched(0);
				
				if (chkDialogTerms.isChecked()) {
					mTask = new AsyncTask<Vehicle, String, String>() {

						@Override
						protected void onPreExecute() {
							// Skips creating and showing a second indicator while one from an
							// earlier save is still referenced.
							if (mBusyIndicator == null) {
								mBusyIndicator = Resources.getProgressDialog(mContext,mContext.getResources().getString(R.string.ProgressVehicleSave));
								mBusyIndicator.setCancelable(false);
								mBusyIndicator.show();
							}
						}
						
						@Override
						protected String doInBackground(Vehicle... params) {
							// "failure" remains the result when the server call throws; it matches
							// neither success text, so onPostExecute shows the failure alert.
							String response = "failure";
							try {
								int intId = MparkPreferences.loadIntPreferences("UserId", mContext);
								Resources.setPrintLine("UserProfile>>> numUId>>" + intId);
								// The user is re-read by the stored id on the background thread
								// before it is sent with the vehicle.
								user = BussinessLogic.getUser(intId, mContext);
								Resources.setPrintLine("In Saving process..." + currVehicleUpdate);
								if (currVehicleUpdate != null) {

									// In edit mode params[0] is currVehicleUpdate itself, so these
									// copies write each field back onto the same object before the
									// update call sends it.
									currVehicleUpdate.setType(params[0].getType());
									currVehicleUpdate.setMake(params[0].getMake());
									currVehicleUpdate.setModel(params[0].getModel());
									currVehicleUpdate.setYear("");
									currVehicleUpdate.setLicensePlateNumber(params[0].getLicensePlateNumber());
									currVehicleUpdate.setIsDeleted(params[0].getIsDeleted());
									currVehicleUpdate.setIsSynched(params[0].getIsSynched());
									response = BussinessLogic.updateVehicleToServer(currVehicleUpdate,mContext, user);
								} else {
									response = BussinessLogic.addVehicleToServer(params[0],mContext, user);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							return response;
						}

						@Override
						protected void onProgressUpdate(String... strMsg) {
						}

						@Override
						protected void onPostExecute(String blnResult) {
							try {
								mBusyIndicator.dismiss();
								mBusyIndicator = null;
								Resources.setPrintLine("In Saving process...blnResult>>> " + blnResult);
								// Success only when the trimmed reply equals one of these two
								// texts, ignoring case and spelled exactly as here. Example: "
								// Vehicle Add Sucessfull " counts as success, while "failure" or
								// any other text shows the failure alert.
								if (blnResult.trim().equalsIgnoreCase("Vehicle add sucessfull")|| blnResult.trim().equalsIgnoreCase("Vehicle update sucessfull")) 
								{
									// currVehicleUpdate still being non-null means this save was
									// an edit.
									if (currVehicleUpdate != null) {
										runOnUiThread(new Runnable() {
									        public void run() {
												// Refreshes the vehicle list's static adapter so it
												// shows the edited fields; this needs
												// VehicleListActivity.vehicleListAdapter to be
												// non-null.
												VehicleListActivity.vehicleListAdapter.notifyDataSetChanged();
									        }
									    });
										// Cleared so the next time this screen opens it starts in
										// add mode.
										currVehicleUpdate = null;
										Toast.makeText(mContext,mContext.getResources().getString(R.string.VehicleSaveMessage) , Toast.LENGTH_SHORT).show();
										Resources.startActivity(mContext,
												new Intent(mContext,
														VehicleListActivity.class));
										finish();
									}
									else
									{
										// A newly added vehicle gets a non-cancelable prompt whose
										// OK button moves the user to the payment screen.
										final Dialog dialog = new Dialog(mContext);
										dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
										dialog.setContentView(R.layout.dialog_ok); 
										dialog.setCancelable(false);
						
										TextView alert = (TextView) dialog.findViewById(R.id.alert);
										alert.setText("Add money to book parking!");
										
										Button btnOkey = (Button) dialog.findViewById(R.id.btnOk);
										btnOkey.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View arg0) {
												Resources.startActivity(mContext,new Intent(mContext,PaymentSlider.class));
												finish();
											}
										});
										dialog.show();
									}
								} else {
									Resources.alertBox(mContext.getResources().getString(R.string.VehicleSaveFailMessage),mContext);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					};
					// The vehicle is passed as a single-element array and arrives as params[0] in
					// doInBackground.
					mTask.execute(new Vehicle[]{vehicleUpdate});
				} else {
					// With the terms box unticked, only the ConformSelection message is shown and
					// nothing is sent.
					final Dialog dialog = new Dialog(mContext);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.dialog_ok);
					dialog.setCancelable(false);
					dialog.setTitle("Title...");
					
					TextView alert = (TextView) dialog.findViewById(R.id.alert);
					alert.setText(mContext.getResources().getString(R.string.ConformSelection));
					Button btnOkey = (Button) dialog.findViewById(R.id.btnOk);


					btnOkey.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							dialog.dismiss();

						}
					});
					dialog.show();
				}
			}
			else
			{
				// Unregistered path: always a new vehicle, list texts saved as shown (an "Other"
				// entry is saved as the word itself), no lookup rows inserted and
				// currVehicleUpdate ignored.
				Vehicle vehicle = new Vehicle(); 
				vehicle.setPkVId(0);
				
				String strVehicleClass = arrVehicleClass[ddlVehicleClass.getSelectedItemPosition()];
				String strVehicleMake = arrVehicleMake[ddlVehicleMake.getSelectedItemPosition()];
				String strVehicleModel = arrVehicleModel[ddlModel.getSelectedItemPosition()];
				vehicle.setType(strVehicleClass);
				vehicle.setMake(strVehicleMake);
				vehicle.setModel(strVehicleModel.trim());
				vehicle.setYear("");
				vehicle.setLicensePlateNumber(etLicensePlate.getText().toString().trim());
				vehicle.setIsExempt(0);
				vehicle.setIsDeleted(0);
				vehicle.setIsSynched(0);

				if (chkDialogTerms.isChecked()) {
					mTask = new AsyncTask<Vehicle, String, String>() {

						@Override
						protected void onPreExecute() {
							if (mBusyIndicator == null) {
								mBusyIndicator = Resources.getProgressDialog(mContext,mContext.getResources().getString(R.string.ProgressVehicleSave));
								mBusyIndicator.setCancelable(false);
								mBusyIndicator.show();
							}
						}
						
						@Override
						protected String doInBackground(Vehicle... params) {
							String response = "failure";
							try {
								Resources.setPrintLine("In Saving process...");
								// Sends the user loaded from the local database in onCreate.
								response = BussinessLogic.addVehicleToServer(params[0],mContext, user);
							} catch (Exception e) {
								e.printStackTrace();
							}
							return response;
						}

						@Override
						protected void onProgressUpdate(String... strMsg) {
						}

						@Override
						protected void onPostExecute(String blnResult) {
							mBusyIndicator.dismiss();
							mBusyIndicator = null;
							Resources.setPrintLine("In Saving process...blnResult>>> " + blnResult);
							// Same reply check as the registered path; on success the vehicle list
							// opens and this screen finishes.
							if (blnResult.trim().equalsIgnoreCase("Vehicle add sucessfull")|| blnResult.trim().equalsIgnoreCase("Vehicle update sucessfull")) 
							{
									Resources.startActivity(mContext,new Intent(mContext,VehicleListActivity.class));
									finish();
							} else {
									Resources.alertBox(mContext.getResources().getString(R.string.VehicleSaveFailMessage),mContext);
							}
						}
					};
					mTask.execute(new Vehicle[]{vehicle});
				} else {
					final Dialog dialog = new Dialog(mContext);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.dialog_ok);
					dialog.setCancelable(false);
					dialog.setTitle("Title...");
					
					TextView alert = (TextView) dialog.findViewById(R.id.alert);
					alert.setText(mContext.getResources().getString(R.string.ConformSelection));
					Button btnOkey = (Button) dialog.findViewById(R.id.btnOk);


					btnOkey.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							dialog.dismiss();

						}
					});
					dialog.show();
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Inserts the typed class as a local row with server key 0, country "0", the same text in both
	 * description columns and not synched. Returns true when the insert returns a row, false
	 * otherwise or on an exception.
	 */
	private boolean setVehicleClass(String strDescription) {
		boolean blnResult = false;
		try {
			MparkDataSource dataSource = new MparkDataSource(mContext);
			VehicleClass vehicleClass = new VehicleClass();
			vehicleClass.setSvrPkId(0);
			vehicleClass.setCountryId("0");
			vehicleClass.setDescription(strDescription);
			vehicleClass.setDescriptionH(strDescription);
			vehicleClass.setIsSynched(0);
			
			VehicleClass vehicleClassNew = dataSource.createVehicleClass(vehicleClass);
			
			if(vehicleClassNew != null)
			{
				blnResult = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return blnResult;
	}
	
	/**
	 * Finds the parent class by the Description column only, whatever the language, and links the
	 * new make to it by local id (FkId) and server key. If no class row matches, the getId call
	 * throws, the exception is printed, nothing is inserted and false is returned.
	 */
	private boolean setVehicleMake(String strDescription,String strVehicleClass) {
		boolean blnResult = false;
		try {
			MparkDataSource dataSource = new MparkDataSource(mContext);
			VehicleClass vehicleClass = dataSource.detailVehicleClass("Description='"+escapeQuotes(strVehicleClass)+"'");
			
			VehicleMake vehicleMake = new VehicleMake();
			vehicleMake.setSvrPkId(0);
			vehicleMake.setFkId(vehicleClass.getId());
			vehicleMake.setVehicleClassId(vehicleClass.getSvrPkId());
			vehicleMake.setDescription(strDescription);
			vehicleMake.setDescriptionH(strDescription);
			vehicleMake.setIsSynched(0);
			
			VehicleMake vehicleMakeNew = dataSource.createVehicleMake(vehicleMake);
			
			if(vehicleMakeNew != null)
			{
				blnResult = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return blnResult;
	}
	
	/**
	 * Mirrors setVehicleMake one level down: finds the parent make by Description, links the new
	 * model to its local id and server key, and returns false if no make row matches or the insert
	 * fails.
	 */
	private boolean setVehicleModel(String strDescription,String strVehicleMake) {
		boolean blnResult = false;
		try {
			MparkDataSource dataSource = new MparkDataSource(mContext);
			VehicleMake vehicleMake = dataSource.detailVehicleMake("Description='"+escapeQuotes(strVehicleMake)+"'");
			
			VehicleModel vehicleModel = new VehicleModel();
			vehicleModel.setSvrPkId(0);
			vehicleModel.setFkId(vehicleMake.getId());
			vehicleModel.setVehicleMakeId(vehicleMake.getSvrPkId());
			vehicleModel.setDescription(strDescription);
			vehicleModel.setDescriptionH(strDescription);
			vehicleModel.setIsSynched(0);

			VehicleModel vehicleModelNew = dataSource.createVehicleModel(vehicleModel);
			
			if(vehicleModelNew != null)
			{
				blnResult = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return blnResult;
	}

	/**
	 * Installs the model list; choosing "Other" opens the same free-text dialog, which fills
	 * strVehicleModel, and any other entry hides the model echo field.
	 */
	private void setVehicleModel(String[] arr) {
		try {
			final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
					this,
					R.layout.spinner_item,arr);
			arrayAdapter.setDropDownViewResource(R.layout.spinner_item);

			arrayAdapter.notifyDataSetChanged();
			ddlModel.setAdapter(arrayAdapter);
			ddlModel.setPrompt("Select Vehicle Model");
			ddlModel.setOnItemSelectedListener(new OnItemSelectedListener() {
				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					if (arrVehicleModel[position].trim().equalsIgnoreCase("Other")) {
							final Dialog dialog = new Dialog(mContext);
							dialog.setContentView(R.layout.dialog_vehicle);
							
							TextView tvDialogFieldName = (TextView)dialog.findViewById(R.id.tvDialogField);
						    etVehicleModel = (EditText) dialog.findViewById(R.id.etDialogValue);
						    tvDialogFieldName.setText("Vehicle Model");
							Button btnDialogConfirm = (Button) dialog.findViewById(R.id.btnDialogConfirm);
						    Button btnDialogBack = (Button) dialog.findViewById(R.id.btnDialogBack);
						    btnDialogConfirm.setOnClickListener(new View.OnClickListener() {
						            @Override
						            public void onClick(View v) {
						            	strVehicleModel = etVehicleModel.getText().toString().trim();
						            	NEWetVehicleModel.setVisibility(View.VISIBLE);
						            	NEWetVehicleModel.setText(strVehicleModel);
						            	dialog.dismiss();
						            }
						    });
						    btnDialogBack.setOnClickListener(new View.OnClickListener() {
					            @Override
					            public void onClick(View v) {
					            	dialog.dismiss();
					            }
						    });
							dialog.show();
						}
						else
						{
						    NEWetVehicleModel.setVisibility(View.GONE);
						}
					
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {
				}
			});
			// Runs each time a model list is installed, so after every make selection: in edit
			// mode it refills all three spinners and the plate from the stored vehicle and
			// disables the class and make spinners, leaving only the model and plate editable.
			if (currVehicleUpdate != null) {
				check = false;
				setVehicleData(currVehicleUpdate);
				ddlVehicleClass.setEnabled(false);
				ddlVehicleMake.setEnabled(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// In edit mode Back returns to the vehicle list with a right-slide animation; otherwise it
		// just closes this screen.
		if (currVehicleUpdate != null) {
			Resources.startActivity(mContext,new Intent(mContext,VehicleListActivity.class));
			finish();
			overridePendingTransition(R.anim.trans_right_in,R.anim.trans_right_out);
		} else {
			finish();
		}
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
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) { //Navigation
		switch (position) {
		case 0:
			Resources.startActivity(mContext, new Intent(mContext,MdashBoardActivityB.class)); //Dashboard
			finish();
			break;

		case 1:
			Resources.startActivity(mContext,new Intent(mContext,BalanceActivity.class)); //Balance
			finish();
			break;
			
		case 2:
			Resources.startActivity(mContext,new Intent(mContext,HistoryActivity.class));  //History
			finish();
			break;
			
		case 3:
			Resources.startActivity(mContext,new Intent(mContext,SettingsActivity.class));  //Setting
			finish();
			break;
			
		case 4:
			Resources.startActivity(mContext,new Intent(mContext,HelpActivity.class));  //Help
			finish();
			break;
			
		case 5:
			// Logout asks for confirmation first: Yes stores LoginStatus as false, opens the login
			// screen and finishes this one, while No only closes the dialog.
			intentLogout = new Intent(this,LoginActivity.class);
			AlertDialog.Builder alertDiaBox = new AlertDialog.Builder(this);
			alertDiaBox.setTitle(mContext.getResources().getString(R.string.MessageTitle));
			alertDiaBox.setMessage(mContext.getResources().getString(R.string.LogoutMessage));
			
			alertDiaBox.setCancelable(false);
			alertDiaBox.setPositiveButton("Yes",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogLogout, int which) {
					MparkPreferences.savePreferences("LoginStatus", false, mContext);
					Resources.startActivity(mContext, intentLogout);
					finish();
				}
			});
			
			alertDiaBox.setNegativeButton("No",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}});
			
			alertDiaBox.show();
			break;

		}
		
	}
}
