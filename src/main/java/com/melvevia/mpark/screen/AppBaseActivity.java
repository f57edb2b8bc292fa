/*
 * Base screen that adds a side drawer menu to a subclass layout. Overriding setContentView finds
 * the drawer and its list right after the layout is set, fills the list from the menuItems array
 * and handles taps. Positions 0 to 4 open a screen from MENU_SCREENS and finish the current one;
 * position 5 asks for confirmation before clearing LoginStatus and opening LoginActivity.
 */
package com.melvevia.mpark.screen;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melvevia.mpark.R;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.resources.Resources;

public class AppBaseActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

	/**
	 * Null when the layout has no drawer_layout view, so subclasses must check it before use.
	 */
	protected DrawerLayout mDrawerLayout;

	// side menu items 0..4; item 5 is Logout
	private static final Class<?>[] MENU_SCREENS = { MdashBoardActivityB.class, BalanceActivity.class,
			HistoryActivity.class, SettingsActivity.class, HelpActivity.class };

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		ListView drawerList = (ListView) findViewById(R.id.left_drawer);
		// Layouts without left_drawer are allowed; the menu is then simply not set up.
		if (drawerList != null) {
			drawerList.setAdapter(new ArrayAdapter<String>(this, R.layout.menu_item_text,
					getResources().getStringArray(R.array.menuItems)));
			drawerList.setOnItemClickListener(this);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions map by index, e.g. 2 opens HistoryActivity, so the array order must match
		// menuItems; positions above 5 are ignored.
		if (position < MENU_SCREENS.length) {
			Resources.startActivity(this, new Intent(this, MENU_SCREENS[position]));
			finish();
		} else if (position == 5) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getResources().getString(R.string.MessageTitle));
			builder.setMessage(getResources().getString(R.string.LogoutMessage));
			builder.setCancelable(false);
			builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					MparkPreferences.savePreferences("LoginStatus", false, AppBaseActivity.this);
					Resources.startActivity(AppBaseActivity.this, new Intent(AppBaseActivity.this, LoginActivity.class));
					finish();
				}
			});
			// No does nothing beyond closing the dialog, so the user stays logged in.
			builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.show();
		}
	}
}
