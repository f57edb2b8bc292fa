/*
 * Shows payment choices (scratch card, e-banking and exempt vehicle) and routes to the chosen
 * screen, finishing itself on each move. onCreate picks one of three setups from stored flags.
 * Logged-in users get the full layout with a toggled side menu. Users who have registered but are
 * not logged in get a reduced layout whose back target is vehicle adding, and anyone else is sent
 * to login at once. onBackPressed repeats the same split, and onItemClick handles the side menu,
 * including a confirmed logout that clears the login flag.
 */
package com.melvevia.mpark.screen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melvevia.mpark.R;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.resources.Resources;

public class PayOptionActivity extends Activity implements AdapterView.OnItemClickListener {

	private Button btnBack, btnScratch, btnEbanking, btnExcemptVehicle;
	private Context mContext;
	private ListView sideListMenu;
	private ImageButton btnSideMenu;
	private LinearLayout mainlayout;
	private Intent intentLogout;
	/**
	 * Cached from "RegistrationStatus" in onCreate and reused by onBackPressed.
	 */
	private boolean blnSignUp = false;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		mContext = this;

		// Runs before any layout is chosen or inflated.
		Resources.getAndSetLocale(mContext);

		blnSignUp = MparkPreferences.loadBooleanPreferences("RegistrationStatus", mContext);

		boolean blnLoginStatus = MparkPreferences.loadBooleanPreferences(
				"LoginStatus", mContext);

		Resources.setPrintLine("Dashboard>>> Login Status>>" + blnLoginStatus);

		// Login takes precedence over registration: a user with both flags set gets the logged-in
		// layout.
		if (blnLoginStatus) {

			setContentView(R.layout.activity_pay_option);

			mainlayout = (LinearLayout) findViewById(R.id.mainlayout);
			sideListMenu = (ListView) findViewById(R.id.sideList);
			btnSideMenu = (ImageButton) findViewById(R.id.sideMenuimg);
			btnScratch = (Button) findViewById(R.id.btnScratch);
			btnEbanking = (Button) findViewById(R.id.btnEbanking);
			btnExcemptVehicle = (Button) findViewById(R.id.btnExcemptVehicle);
			btnBack = (Button) findViewById(R.id.btnBack);

			// Menu rows come from R.array.menuItems; onItemClick maps their positions 0 to 5 by
			// index, so reordering the array changes which screen each row opens.
			sideListMenu.setAdapter(new ArrayAdapter<String>(this,
					R.layout.menu_item_text, getResources().getStringArray(
							R.array.menuItems)));

			sideListMenu.setOnItemClickListener(this);
			// Starts hidden; only the side menu button shows it.
			sideListMenu.setVisibility(View.GONE);

			// Tapping anywhere on the main layout closes the side menu.
			mainlayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					sideListMenu.setVisibility(View.GONE);
				}
			});
			btnSideMenu.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					// Each tap flips the side menu between visible and gone.
					if (sideListMenu.getVisibility() == View.VISIBLE) {
						sideListMenu.setVisibility(View.GONE);

					} else {
						sideListMenu.setVisibility(View.VISIBLE);

					}

				}
			});

			// Each choice starts its screen and finishes this one, so this screen is not left on
			// the back stack.
			btnScratch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					Resources.startActivity(mContext, new Intent(mContext, ScratchActivity.class));
					finish();
				}

			});

			btnEbanking.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					Resources.startActivity(mContext, new Intent(mContext, EBankingActivity.class));
					finish();
				}
			});

			btnExcemptVehicle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					Resources.startActivity(mContext, new Intent(mContext,ExcemptVehicleActivity.class));
					finish();
				}
			});

			// On the logged-in path, the back button goes to the balance screen.
			btnBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					Resources.startActivity(mContext, new Intent(mContext, BalanceActivity.class));
					finish();
				}
			});

		} else if (blnSignUp) {

			// The reduced layout reuses the same button ids but has no side menu, so onItemClick
			// is never wired on this path.
			setContentView(R.layout.activity_register_pay_option);
			btnScratch = (Button) findViewById(R.id.btnScratch);
			btnEbanking = (Button) findViewById(R.id.btnEbanking);
			btnExcemptVehicle = (Button) findViewById(R.id.btnExcemptVehicle);
			btnBack = (Button) findViewById(R.id.btnBack);

			btnScratch.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					
					Resources.startActivity(mContext, new Intent(mContext, ScratchActivity.class));
					finish();
				}

			});

			btnEbanking.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Resources.startActivity(mContext, new Intent(mContext, EBankingActivity.class));
					finish();
				}
			});

			btnExcemptVehicle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					
					Resources.startActivity(mContext, new Intent(mContext,ExcemptVehicleActivity.class));
					finish();
				}
			});

			// During sign-up, back returns to vehicle adding rather than balance.
			btnBack.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					
					Resources.startActivity(mContext, new Intent(mContext, VehicleAddActivity.class));
					finish();
				}
			});

		} else {

			// With neither flag set, no layout is shown and the user goes straight to login.
			Resources.startActivity(mContext, new Intent(mContext, LoginActivity.class));
			finish();
		}

	}

	@Override
	public void onBackPressed() {

		// LoginStatus is read fresh here, not cached. Registered but logged-out users go to
		// vehicle adding and all others go to balance, matching the two back buttons.
		if (blnSignUp && !MparkPreferences.loadBooleanPreferences("LoginStatus", mContext)) {
			intentLogout = new Intent(this, VehicleAddActivity.class);
			Resources.startActivity(mContext, intentLogout);
			finish();

		} else {
			intentLogout = new Intent(this, BalanceActivity.class);
			Resources.startActivity(mContext, intentLogout);
			finish();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> gridview, View imageview,
			int position, long Id) {

		// Positions map as 0 dashboard, 1 balance, 2 history, 3 settings, 4 help, 5 logout; any
		// other position does nothing.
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

			intentLogout = new Intent(this, LoginActivity.class);

			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(mContext.getResources().getString(
					R.string.MessageTitle));

			builder.setMessage(mContext.getResources().getString(
					R.string.LogoutMessage));
			// Not cancelable, so the user must pick Yes or No.
			builder.setCancelable(false);

			builder.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

							// Clearing LoginStatus means a later onCreate here takes the
							// registered or login path instead of the full layout.
							MparkPreferences.savePreferences("LoginStatus",
									false, mContext);
							Resources.startActivity(mContext, intentLogout);
							finish();
						}
					});
			// No only closes the dialog and leaves the user on this screen.
			builder.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
						}
					});
			builder.show();

			break;

		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * These lifecycle overrides only call the superclass; no state is saved or restored.
	 */
	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
