/*
 * Shows the signed-in user's saved vehicles in a list, lets them delete the ones that have been
 * selected, and links out to the add-vehicle, payment, history, settings, parking and logout
 * screens. onCreate loads the user by the stored id, wires the buttons and drawer links, then
 * reads all vehicles and either fills the list adapter through addDataNew or shows an empty-data
 * alert. Vehicles chosen for deletion are kept in the static vehicleArrToDelete list, which
 * deleteVehicle hands to a background task; after the result dialog the activity restarts itself
 * so the list is rebuilt from stored data. Most navigation starts the next screen and then
 * finishes this one, so it is not left on the back stack.
 */
package com.melvevia.mpark.screen;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.melvevia.mpark.R;
import com.melvevia.mpark.db.MparkDataSource;
import com.melvevia.mpark.entities.User;
import com.melvevia.mpark.entities.Vehicle;
import com.melvevia.mpark.entities.VehicleListEntity;
import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.MparkNetworking;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.resources.Resources;

import java.util.ArrayList;

/**
 * Implements OnItemClickListener so that onItemClick can map side-menu positions 0 to 5 onto
 * screens and the logout prompt.
 */
public class VehicleListActivity extends AppBaseActivity implements OnItemClickListener {
	private Button btnBack, btnAddVehicle, btnDeleteVehicle;
	private CheckBox chkSNo;
	private TextView tvSNo, tvVClass, tvVMake, tvVModel, tvVLicensePlate;
	private Context mContext;
	private ProgressDialog mBusyIndicator1, mBusyIndicator2;
	private ListView sideListMenu;
	private LinearLayout mainlayout;
	private ImageView navigationOption;
	private ArrayList<CheckBox> checkboxes = new ArrayList<CheckBox>();
	private User user;
	private TableLayout tlVehicleListHeader, tlVehicleList;
	private Intent intentLogout;
	/**
	 * Backing rows for the list adapter, one VehicleListEntity per Vehicle returned by
	 * BussinessLogic.getAllVehicles.
	 */
	private ArrayList<VehicleListEntity> vehicleArray = new ArrayList<VehicleListEntity>();
	private ImageButton btnSideMenu;
	/**
	 * Static, so it outlives any single instance of this activity; it is cleared in onCreate and
	 * again after each delete attempt so that selections from an earlier screen do not carry over.
	 */
	public static ArrayList<Vehicle> vehicleArrToDelete = new ArrayList<Vehicle>();
	private boolean blnTableAvailable = false;
	private AsyncTask<String, String, Boolean> mTask, mTask1;
	private AsyncTask<ArrayList<Vehicle>, String, Boolean> mTask2;
	private TableRow tr;
	private View line;
	private ArrayList<Vehicle> arrVehicles;
	/**
	 * Static adapter reference set only in addDataNew; it stays null when no vehicles were found,
	 * which is why onPause and onResume check it before refreshing.
	 */
	public static VehicleListAdapter vehicleListAdapter;
	ListView vList;

	/**
	 * Called when the activity is first created.
	 * 
	 * @param savedInstanceState
	 *            If the activity is being re-initialized after previously being
	 *            shut down then this Bundle contains the data it most recently
	 *            supplied in onSaveInstanceState(Bundle). <b>Note: Otherwise it
	 *            is null.</b>
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = VehicleListActivity.this;
		Resources.getAndSetLocale(mContext);
		Resources.setPrintLine("Dashboard>>> Login Status>>"
				+ MparkPreferences.loadBooleanPreferences("LoginStatus", mContext));
		// The user is looked up by the id saved in preferences and is needed later both for each
		// list row and for the server delete call.
		user = BussinessLogic.getUser(MparkPreferences.loadIntPreferences("UserId", mContext), mContext);
		setContentView(R.layout.activity_vehicle_list);
		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
		mainlayout = (LinearLayout) findViewById(R.id.mainlayout);
		sideListMenu = (ListView) findViewById(R.id.sideList);
		btnSideMenu = (ImageButton) findViewById(R.id.sideMenuimg);
		LinearLayout llMoney = (LinearLayout) findViewById(R.id.ll_money);
		LinearLayout llHistory = (LinearLayout) findViewById(R.id.ll_history);
		LinearLayout llSettings = (LinearLayout) findViewById(R.id.ll_settings);
		LinearLayout llAddCards = (LinearLayout) findViewById(R.id.ll_parking);
		vList = (ListView) findViewById(R.id.vehiclelist);
		btnAddVehicle = (Button) findViewById(R.id.btnAddVehicle);
		btnDeleteVehicle = (Button) findViewById(R.id.btnDeleteVehicle);
		line = new View(this);
		// Clear the shared deletion list on every creation, since a restarted activity (see the OK
		// handler in deleteVehicle) would otherwise inherit the old selection.
		vehicleArrToDelete.clear();
		line.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, 2));
		line.setBackgroundColor(Color.BLACK);
		navigationOption = (ImageView) findViewById(R.id.imageview);
		navigationOption.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// mDrawerLayout comes from the base activity; tapping the image opens the drawer
				// from the left edge.
				mDrawerLayout.openDrawer(Gravity.LEFT);
			}
		});
		// Each of the four bottom links opens its screen with the same slide animation and then
		// finishes this activity rather than stacking on top of it.
		llMoney.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(mContext, PaymentSlider.class);
				mContext.startActivity(in);
				overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
				finish();
			}
		});
		llHistory.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(mContext, HistoryParking.class);
				mContext.startActivity(in);
				overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
				finish();
			}
		});
		llSettings.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(mContext, SettingsActivity.class);
				mContext.startActivity(in);
				overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
				finish();
			}
		});

		llAddCards.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent in = new Intent(mContext, GetParking.class);
				mContext.startActivity(in);
				overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
				finish();
			}
		});

		btnAddVehicle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reset the shared vehicle-to-update reference before opening the add screen, so
				// that screen is not handed a vehicle left over from an earlier visit.
				VehicleAddActivity.currVehicleUpdate = null;
				// The first time, while the VehicleSync flag is still false, vehicle configuration
				// is fetched and the flag is set so later clicks skip the fetch; both branches
				// then open the same screen and finish.
				if (!MparkPreferences.loadBooleanPreferences("VehicleSync", mContext)) {
					BussinessLogic.getVehicleConfig(mContext);
					MparkPreferences.savePreferences("VehicleSync", true, mContext);
					Intent intent = new Intent(mContext, VehicleAddActivity.class);
					Resources.startActivity(mContext, intent);
					overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
					finish();
				} else {
					Intent intent = new Intent(mContext, VehicleAddActivity.class);
					Resources.startActivity(mContext, intent);
					overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
					finish();
				}
			}
		});

		btnDeleteVehicle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteVehicle();
			}
		});

		// Called from onCreate, which already runs on the main thread, so runOnUiThread runs this
		// at once and the list or alert is ready before onCreate returns.
		runOnUiThread(new Runnable() {
			public void run() {
				arrVehicles = BussinessLogic.getAllVehicles(mContext);
				Resources.setPrintLine("arrVehicle status >> " + String.valueOf(arrVehicles));
				// A null result and an empty list are treated the same way: no adapter is created
				// and the user is asked to add a vehicle.
				if (arrVehicles != null && arrVehicles.size() > 0) {
					addDataNew(arrVehicles);
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
					builder.setMessage("No Vehicle Data! Add Vehicle First").setCancelable(false)
							.setNeutralButton("OK", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
								}
							});
					// Kept in the alert1 field so the dialog instance stays reachable after this
					// runnable ends.
					alert1 = builder.create();
					alert1.show();
				}
			}
		});
	}

	/**
	 * Wraps each Vehicle together with the current user, its key, type, make, model and plate into
	 * a VehicleListEntity, then binds the collected rows to the ListView. If any vehicle throws
	 * while being wrapped, the exception is only printed and the adapter is never attached, so the
	 * list stays empty.
	 */
	private void addDataNew(ArrayList<Vehicle> arrVehicle) {
		try {
			for (Vehicle addData : arrVehicle) {
				Vehicle data = addData;
				vehicleArray.add(new VehicleListEntity(user, data, data.getPkVId(), data.getType(), data.getMake(),
						data.getModel(), data.getLicensePlateNumber()));

			}
			// The adapter is stored statically so onPause and onResume can refresh it later.
			vehicleListAdapter = new VehicleListAdapter(mContext, R.layout.vehicle_list_view, vehicleArray);
			vehicleListAdapter.notifyDataSetChanged();
			// With item focus turned off, focus and clicks go to the rows themselves instead of to
			// focusable child views.
			vList.setItemsCanFocus(false);
			vList.setAdapter(vehicleListAdapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setTableData() {
		if (blnTableAvailable) {

			tlVehicleListHeader.removeAllViews();
			tlVehicleList.removeAllViews();
		}

		runOnUiThread(new Runnable() {
			public void run() {
				arrVehicles = BussinessLogic.getAllVehicles(mContext);
				Resources.setPrintLine("arrVehicle status >> " + String.valueOf(arrVehicles));
				if (arrVehicles != null && arrVehicles.size() > 0) {
					addData(arrVehicles);
				} else {
					addNoData();
				}
				blnTableAvailable = true;
			}
		});
	}

	private void setVehicleClassData() {
		try {
			String params[] = { "" };
			mTask1 = new AsyncTask<String, String, Boolean>() {

				@Override
				protected Boolean doInBackground(String... params) {
					boolean result = false;
					try {
						if (MparkNetworking.isNetworkAvailable(mContext)) {
							result = BussinessLogic.setAllVehicleClasses(mContext, user.getCountry());
							if (result) {
								String ccode = MparkPreferences.loadStringPreferences("CountryCode", mContext);
								new MparkDataSource(mContext);
								result = BussinessLogic.setAllVehicleMake(mContext, 0, ccode);
								if (result) {
									result = BussinessLogic.setAllVehicleModel(mContext, 0);
								}
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					return result;
				}

				@Override
				protected void onPreExecute() {
					if (mBusyIndicator1 == null) {
						mBusyIndicator1 = Resources.getProgressDialog(mContext, mContext.getResources().getString(
								R.string.SettingData));
						mBusyIndicator1.setCancelable(false);
						mBusyIndicator1.show();
					}
				}

				@Override
				protected void onPostExecute(Boolean result) {
					mBusyIndicator1.dismiss();
					mBusyIndicator1 = null;
					MparkPreferences.savePreferences("VehicleSync", true, mContext);
					Intent intent = new Intent(mContext, VehicleAddActivity.class);
					Resources.startActivity(mContext, intent);
					finish();
				}

				@Override
				protected void onProgressUpdate(String... values) {
				}
			};

			mTask1.execute(params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setVehicles() {
		try {
			String params[] = { "" };
			mTask = new AsyncTask<String, String, Boolean>() {

				@Override
				protected Boolean doInBackground(String... params) {
					boolean result = false;
					try {
						if (MparkNetworking.isNetworkAvailable(mContext)) {
							result = BussinessLogic.setAllVehicle(mContext, user.getAccountId() + "");
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					return result;
				}

				@Override
				protected void onPostExecute(Boolean result) {
					setTableData();
				}

				@Override
				protected void onPreExecute() {
				}

				@Override
				protected void onProgressUpdate(String... values) {
				}
			};
			mTask.execute(params);
		} catch (Exception e) {
		}
	}

	/**
	 * Deletes every vehicle currently in vehicleArrToDelete in a background task and reports the
	 * outcome in a custom dialog; with nothing selected it only shows a prompt to select a
	 * vehicle.
	 */
	private void deleteVehicle() {
		try {
			if (vehicleArrToDelete.size() > 0 && vehicleArrToDelete != null) {
				mTask2 = new AsyncTask<ArrayList<Vehicle>, String, Boolean>() {

					@Override
					protected Boolean doInBackground(ArrayList<Vehicle>... params) {
						// Starts false, so with no network the loop never runs and the task
						// reports failure.
						boolean blnDeleted = false;
						try {
							ArrayList<Vehicle> deleteVehicleArray = params[0];
							if (MparkNetworking.isNetworkAvailable(mContext)) {
								blnDeleted = true;
								for (Vehicle vData : deleteVehicleArray) {

									BussinessLogic.deleteVehicleToServer(vData, mContext, user);
									// Success means the local row is gone after the server call:
									// detailVehicle must return null for every vehicle. The flag
									// is ANDed each pass, so with two vehicles where the first is
									// gone and the second is still found it goes true, then false,
									// and stays false.
									blnDeleted = new MparkDataSource(mContext).detailVehicle("Id=" + vData.getId()) == null && blnDeleted;
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Any exception thrown partway through also leaves whatever value the flag
						// held at that point.
						return blnDeleted;
					}

					@Override
					protected void onPreExecute() {
						if (mBusyIndicator2 == null) {
							mBusyIndicator2 = Resources.getProgressDialog(mContext, mContext.getResources().getString(
									R.string.SettingData));
							mBusyIndicator2.setCancelable(false);
							mBusyIndicator2.show();
						}
					}

					@Override
					protected void onPostExecute(Boolean result) {
						// The busy dialog is dismissed and nulled so a later delete creates and
						// shows a fresh one in onPreExecute.
						mBusyIndicator2.dismiss();
						mBusyIndicator2 = null;
						// The selection is cleared whether the delete succeeded or not, so a retry
						// needs a fresh selection.
						vehicleArrToDelete.clear();
						final Dialog dialog = new Dialog(mContext);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.dialog_ok);
						dialog.setCancelable(false);
						TextView alert = (TextView) dialog.findViewById(R.id.alert);
						// Only two messages are possible, chosen from the task's single boolean
						// result.
						alert.setText(result ? "Vehicles Deleted Successfully" : "Unable to delete vehicle information. Please try again later.");
						Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
						btnOk.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								dialog.dismiss();
								// Restart with the same intent: finish this instance, then start a
								// new one, whose onCreate reloads the vehicles and clears the
								// deletion list.
								Intent intent = getIntent();
								finish();
								startActivity(intent);
							}
						});
						dialog.show();
					}

					@Override
					protected void onProgressUpdate(String... values) {
					}
				};
				mTask2.execute(vehicleArrToDelete);
			} else {
				// Same dialog layout as the result dialog, but OK only closes it and the activity
				// stays as it is.
				final Dialog dialog = new Dialog(mContext);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.dialog_ok);
				dialog.setCancelable(false);
				TextView alert = (TextView) dialog.findViewById(R.id.alert);
				alert.setText("Please select at least one vehicle to delete.");
				Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
				btnOk.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addData(ArrayList<Vehicle> arrVehicle) {
		try {
			int i = 1;
			for (Vehicle addData : arrVehicle) {
				Vehicle data = addData;
				tr = new TableRow(mContext);
				tr.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

				chkSNo = new CheckBox(mContext);
				chkSNo.setId(i);
				chkSNo.setText("" + i);
				chkSNo.setTextColor(Color.BLACK);
				chkSNo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				chkSNo.setTextSize(12);
				chkSNo.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.7f));
				checkboxes.add(chkSNo);
				tr.addView(chkSNo);

				tvVClass = new TextView(mContext);
				tvVClass.setText(data.getType());
				tvVClass.setTextColor(Color.BLACK);
				tvVClass.setTextSize(12);
				tvVClass.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.5f));
				tvVClass.setEllipsize(TextUtils.TruncateAt.END);
				tvVClass.setSingleLine(true);
				tvVClass.setHorizontallyScrolling(true);
				tvVClass.setMaxLines(1);
				tvVClass.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				tr.addView(tvVClass);

				tvVMake = new TextView(mContext);
				tvVMake.setText(data.getMake());
				tvVMake.setTextColor(Color.BLACK);
				tvVMake.setTextSize(12);
				tvVMake.setEllipsize(TextUtils.TruncateAt.END);
				tvVMake.setSingleLine(true);
				tvVMake.setHorizontallyScrolling(true);
				tvVMake.setMaxLines(1);
				tvVMake.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.5f));
				tvVMake.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				tr.addView(tvVMake);

				tvVModel = new TextView(mContext);
				tvVModel.setText(data.getModel());
				tvVModel.setTextSize(12);
				tvVModel.setTextColor(Color.BLACK);
				tvVModel.setEllipsize(TextUtils.TruncateAt.END);
				tvVModel.setSingleLine(true);
				tvVModel.setHorizontallyScrolling(true);
				tvVModel.setMaxLines(1);
				tvVModel.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.5f));
				tvVModel.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				tr.addView(tvVModel);

				tvVLicensePlate = new TextView(mContext);
				tvVLicensePlate.setText(data.getLicensePlateNumber());
				tvVLicensePlate.setTextSize(12);
				tvVLicensePlate.setTextColor(Color.BLACK);
				tvVLicensePlate.setEllipsize(TextUtils.TruncateAt.END);
				tvVLicensePlate.setSingleLine(true);
				tvVLicensePlate.setHorizontallyScrolling(true);
				tvVLicensePlate.setMaxLines(1);
				tvVLicensePlate.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.5f));
				tvVLicensePlate.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				tr.addView(tvVLicensePlate);

				tlVehicleList.addView(tr, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));
				i++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addNoData() {
		try {
			tr = new TableRow(mContext);
			tr.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			tvSNo = new TextView(mContext);
			tvSNo.setText(mContext.getResources().getString(R.string.NoVehicle));
			tvSNo.setTextColor(Color.BLACK);
			tvSNo.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tvSNo.setTextSize(12);
			tvSNo.setLayoutParams(new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 6f));
			tvSNo.setPadding(100, 20, 20, 0);
			tr.addView(tvSNo);
			tlVehicleList.addView(tr, new TableLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Back goes to the settings screen instead of the previous one, and the right-hand slide
	 * animation is applied after finishing.
	 */
	@Override
	public void onBackPressed() {
		intentLogout = new Intent(VehicleListActivity.this, SettingsActivity.class);
		Resources.startActivity(mContext, intentLogout);
		finish();
		overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);

	}

	/**
	 * Positions 0 to 4 each open a screen and finish this activity; position 5 asks for
	 * confirmation before logging out; any other position does nothing.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			Intent intent = new Intent(mContext, MdashBoardActivityB.class);
			Resources.startActivity(mContext, intent);
			finish();
			break;
		case 1:
			Intent intentBalance = new Intent(mContext, BalanceActivity.class);
			Resources.startActivity(mContext, intentBalance);
			finish();
			break;
		case 2:
			Intent intentHistory = new Intent(mContext, HistoryActivity.class);
			Resources.startActivity(mContext, intentHistory);
			finish();
			break;
		case 3:
			Intent intentSettings = new Intent(mContext, SettingsActivity.class);
			Resources.startActivity(mContext, intentSettings);
			finish();
			break;
		case 4:
			Intent intentHelp = new Intent(mContext, HelpActivity.class);
			Resources.startActivity(mContext, intentHelp);
			finish();
			break;
		case 5:
			// The target intent is stored in a field so the positive-button handler can reach it
			// when the user confirms.
			intentLogout = new Intent(VehicleListActivity.this, LoginActivity.class);
			AlertDialog.Builder builder = new AlertDialog.Builder(VehicleListActivity.this);
			builder.setTitle(mContext.getResources().getString(R.string.MessageTitle));
			builder.setMessage(mContext.getResources().getString(R.string.LogoutMessage));
			builder.setCancelable(false);
			builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				public void onClick(final DialogInterface dialog, final int which) {
					// Logging out means setting LoginStatus to false before opening the login
					// screen; choosing No closes the dialog and leaves the session as it is.
					MparkPreferences.savePreferences("LoginStatus", false, mContext);
					Resources.startActivity(mContext, intentLogout);
					finish();
				}
			});
			builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
				public void onClick(final DialogInterface dialog, final int which) {
				}
			});
			builder.show();

			break;
		default:
			break;
		}
	}

	/**
	 * Holds the empty-list alert created in onCreate.
	 */
	private AlertDialog alert1;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	/**
	 * Asks the static adapter to redraw its rows when the activity pauses; skipped when no adapter
	 * was ever created.
	 */
	public void onPause() {
		super.onPause();
		if (vehicleListAdapter != null) {
			runOnUiThread(new Runnable() {
				public void run() {
					vehicleListAdapter.notifyDataSetChanged();
				}
			});
		}
	}

	/**
	 * Refreshes the list on every resume; the null check sits inside the runnable because the
	 * adapter exists only when vehicles were loaded.
	 */
	public void onResume() {
		super.onResume();
		runOnUiThread(new Runnable() {
			public void run() {
				if (vehicleListAdapter != null)
					vehicleListAdapter.notifyDataSetChanged();
			}
		});
	}
}
