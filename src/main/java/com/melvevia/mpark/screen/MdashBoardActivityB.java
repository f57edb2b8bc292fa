/*
 * Home screen, shown only when the "LoginStatus" preference is true; otherwise it opens
 * LoginActivity and closes itself. Four buttons and a hidden side list lead to the same screens.
 * Each move starts the target through Resources.startActivity and then calls finish(), so the
 * dashboard does not stay behind it. Side list row 5 logs out after a confirmation dialog that
 * clears "LoginStatus".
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

public class MdashBoardActivityB extends Activity implements AdapterView.OnItemClickListener {

	private ListView sideListMenu;
	private Intent intentLogout;
	private Button btnAddMoney, btnTransactionHistory, btnSettings, btnHelp;
	private LinearLayout mainlayout;
	private ImageButton btnSideMenu;
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// Runs before setContentView, so the locale is applied before any layout or string is
		// loaded.
		Resources.getAndSetLocale(mContext);
		final boolean blnLoginStatus = MparkPreferences.loadBooleanPreferences(
				"LoginStatus", mContext);
		Resources.setPrintLine("Dashboard>>> Login Status>>" + blnLoginStatus);
		// When the preference is false, no view is looked up and every view field stays null; this
		// instance only redirects to login.
		if (blnLoginStatus) {
			setContentView(R.layout.activity_dashboard);
			mainlayout = (LinearLayout) findViewById(R.id.mainlayout);
			sideListMenu = (ListView) findViewById(R.id.sideList);
			btnSideMenu = (ImageButton) findViewById(R.id.sideMenuimg);
			btnAddMoney = (Button) findViewById(R.id.btnAddMoney);
			btnTransactionHistory = (Button) findViewById(R.id.btnTransactionHistory);
			btnSettings = (Button) findViewById(R.id.btnSettings);
			btnHelp = (Button) findViewById(R.id.btnHelp);
			// Rows come from R.array.menuItems in array order, and onItemClick maps positions 0 to
			// 5 to screens, so the two orders must stay in step.
			sideListMenu.setAdapter(new ArrayAdapter(this,
					R.layout.menu_item_text, getResources().getStringArray(
							R.array.menuItems)));
			sideListMenu.setOnItemClickListener(this);
			// The side list starts hidden, and only btnSideMenu makes it visible.
			sideListMenu.setVisibility(View.GONE);
			// Tapping anywhere on the main layout closes the side list without changing screens.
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

			btnAddMoney.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Same pattern as the side list entry for this screen: start the target, then
					// finish the dashboard.
					Resources.startActivity(mContext, new Intent(mContext,
							BalanceActivity.class));
					finish();
				}
			});

			btnTransactionHistory.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Resources.startActivity(mContext, new Intent(mContext,
							HistoryActivity.class));
					finish();
				}
			});

			btnSettings.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Resources.startActivity(mContext, new Intent(mContext,
							SettingsActivity.class));
					finish();
				}
			});

			btnHelp.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Resources.startActivity(mContext, new Intent(mContext,
							HelpActivity.class));
					finish();
				}
			});

		} else {
			Resources.startActivity(mContext, new Intent(mContext,
					LoginActivity.class));
			finish();
		}
	}

	/**
	 * Unlike every other navigation here, this does not call finish(), so backing out of
	 * BookActivity returns to this dashboard.
	 */
	public void onBookClick(View v) {
		this.startActivity(new Intent(MdashBoardActivityB.this,
				BookActivity.class));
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

	/**
	 * Back does not leave the app: it starts a fresh dashboard and finishes this one, and the new
	 * instance checks the login status again.
	 */
	@Override
	public void onBackPressed() {
		Resources.startActivity(mContext, new Intent(mContext,
				MdashBoardActivityB.class));
		finish();
	}

	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		switch (position) {
		// Row 0 reloads the dashboard itself, and the list is hidden first.
		case 0:
			Resources.startActivity(mContext, new Intent(mContext,
					MdashBoardActivityB.class));
			sideListMenu.setVisibility(View.GONE);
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
		// Row 5 asks for confirmation; the target intent is kept in a field so the dialog's Yes
		// handler can use it later.
		case 5:
			intentLogout = new Intent(this, LoginActivity.class);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(mContext.getResources().getString(
					R.string.MessageTitle));
			builder.setMessage(mContext.getResources().getString(
					R.string.LogoutMessage));
			// The dialog can't be dismissed by back or by an outside tap, so the user must choose
			// Yes or No.
			builder.setCancelable(false);
			builder.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Writing false before the redirect means any later dashboard start
							// sends the user back to login.
							MparkPreferences.savePreferences(
									"LoginStatus", false,
									MdashBoardActivityB.this.mContext);
							Resources.startActivity(MdashBoardActivityB.this.mContext, intentLogout);
	
							finish();
						}
					});
			// No only closes the dialog, and the user stays on the dashboard.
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
