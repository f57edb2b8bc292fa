/*
 * Shows the signed-in user's balance page. On creation it checks the stored login flag. If the
 * flag is set, it builds a screen around a JavaScript-enabled web view that loads a bundled home
 * page; otherwise it sends the user to the login screen and closes. After the page is requested, a
 * background task asks the business layer to update the user's balance, then reloads the web view
 * when it ends, whatever the outcome. A hidden side list offers navigation: every entry except
 * logout starts another screen and finishes this one, while logout first asks for confirmation and
 * clears the login flag.
 */
package com.melvevia.mpark.screen;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melvevia.mpark.R;
import com.melvevia.mpark.entities.User;
import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.JavaScriptBalance;
import com.melvevia.mpark.resources.MparkNetworking;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.resources.MparkWebView;
import com.melvevia.mpark.resources.Resources;

@SuppressLint("SetJavaScriptEnabled")
public class BalanceActivity extends Activity implements
		AdapterView.OnItemClickListener {
	private ImageButton btnSideMenu;
	private LinearLayout mainlayout;
	private MparkWebView webview;
	private User user;
	private AsyncTask<String, String, Boolean> mTask;
	private Intent intentLogout;
	private ListView sideListMenu;
	/**
	 * Set first thing in onCreate and used by the background task, the menu handlers and
	 * closeActivity, so it always refers to the most recently created instance.
	 */
	private static Context mContext1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext1 = this;
		Resources.getAndSetLocale(mContext1);
		// When this flag is false, no layout is inflated and the activity only starts the login
		// screen and finishes.
		boolean status=MparkPreferences.loadBooleanPreferences("LoginStatus", mContext1);
		Resources.setPrintLine("Dashboard>>> Login Status>>"+status);
		if (status) {

			setContentView(R.layout.activity_balance);

			int id = MparkPreferences.loadIntPreferences("UserId", mContext1);
			// The user is looked up from the stored id here because setBalance below passes it to
			// the business layer.
			user = BussinessLogic.getUser(id, mContext1);
				mainlayout = (LinearLayout) findViewById(R.id.mainlayout);
				sideListMenu = (ListView) findViewById(R.id.sideList);
				btnSideMenu = (ImageButton) findViewById(R.id.sideMenuimg);
				JavaScriptBalance javaScript = new JavaScriptBalance(this);
				webview = (MparkWebView) findViewById(R.id.webBalance);
				webview.getSettings().setJavaScriptEnabled(true);
				webview.getSettings().setLoadWithOverviewMode(true);
				webview.getSettings().setUseWideViewPort(true);
				webview.getSettings().setAppCacheEnabled(true);
				webview.getSettings().setUserAgentString(
						"Mozilla/5.0 (Linux; Android 4.4; Nexus 4 Build/KRT16H) "
								+ "AppleWebKit/537.36"
								+ "(KHTML, like Gecko) Version/4.0 "
								+ "Chrome/30.0.0.0 Mobile Safari/537.36");
				webview.getSettings().setDomStorageEnabled(true);
				// Page scripts can call into JavaScriptBalance under the name AndroidFunction.
				webview.addJavascriptInterface(javaScript, "AndroidFunction");
				webview.setWebViewClient(new WebViewClient() {
					@Override
					public void onPageFinished(WebView view, String url) {
					}

					@SuppressWarnings("deprecation")
					@Override
					public boolean shouldOverrideUrlLoading(WebView view,
															String url) {
						// Any link the page tries to follow is replaced by a reload of the bundled
						// home page, and returning true stops the web view from navigating on its
						// own; the request-based overload below does the same for Android N and
						// later.
						webview.loadUrl("file:///android_asset/home.html");
						return true;
					}

					@TargetApi(Build.VERSION_CODES.N)
					@Override
					public boolean shouldOverrideUrlLoading(WebView view,
															WebResourceRequest request) {
						webview.loadUrl("file:///android_asset/home.html");
						return true;
					}
				});
				webview.loadUrl("file:///android_asset/home.html");
				// Called after loadUrl, so the page is already requested when the task starts; the
				// task's onPostExecute reloads it once the update attempt is over.
				setBalance();
				sideListMenu.setAdapter(new ArrayAdapter<String>(this,
						R.layout.menu_item_text, getResources().getStringArray(
						R.array.menuItems)));
				sideListMenu.setOnItemClickListener(this);
				// The list starts hidden; the menu button toggles it and a tap on the main layout
				// hides it again.
				sideListMenu.setVisibility(LinearLayout.GONE);
				mainlayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						sideListMenu.setVisibility(LinearLayout.GONE);
					}
				});
				btnSideMenu.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (sideListMenu.getVisibility() == LinearLayout.VISIBLE) {
							sideListMenu.setVisibility(LinearLayout.GONE);
						} else {
							sideListMenu.setVisibility(LinearLayout.VISIBLE);
						}
					}
				});


		} else {
			Resources.startActivity(mContext1,new Intent(mContext1, LoginActivity.class));
			finish();
		}
	}

	/**
	 * To Get and Set balance in the background
	 */
	private void setBalance() {
		try {
			mTask = new AsyncTask<String, String, Boolean>() {
				boolean flag = false;

				@Override
				protected void onPreExecute() {

				}

				@Override
				protected Boolean doInBackground(String... strings) {

					try {
						if (MparkNetworking.isNetworkAvailable(mContext1)) {
							// No call is made without a network; with no connection, or if the
							// call throws, the task returns false.
							flag = BussinessLogic.setBalance(mContext1, user);
						} else {
							flag = false;
						}
					} catch (Exception e) {
						e.printStackTrace();
						flag = false;
					}
					return flag;
				}

				public void onProgressUpdate(String... values) {

				}

				protected void onPostExecute(Boolean result) {
					// Runs on the UI thread for both true and false results; the result is not
					// checked.
					webview.reload();
				}
			};
			mTask.execute("");
		} catch (Exception e) {
		}
	}

	@Override
	public void onBackPressed() {
		// Back goes to the dashboard and finishes this screen instead of returning to whatever
		// screen lies below it.
		intentLogout = new Intent(this, MdashBoardActivityB.class);
		Resources.startActivity(mContext1,intentLogout);
		finish();
	}
	/**
	 * Finishes the instance last stored in mContext1 by onCreate.
	 */
	public static void closeActivity(){
		((Activity) mContext1).finish();
	}
	/**
	 * Handles clicks on the side menu items
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {

		// Positions follow the order of the menuItems string array. Position 1 restarts this same
		// activity, which reruns onCreate and fetches the balance again. Positions other than 0 to
		// 5 do nothing.
		switch (position) {
			case 0:
				Resources.startActivity(mContext1,new Intent(mContext1, MdashBoardActivityB.class));
				finish();
				break;
		case 1:
			Resources.startActivity(mContext1,new Intent(mContext1, BalanceActivity.class));
			finish();
			break;
		case 2:
			Resources.startActivity(mContext1,new Intent(mContext1, HistoryActivity.class));
			finish();
			break;
		case 3:
			Resources.startActivity(mContext1,new Intent(mContext1, SettingsActivity.class));
			finish();
			break;
		case 4:
			Resources.startActivity(mContext1,new Intent(mContext1, HelpActivity.class));
			finish();
			break;
		case 5:
			intentLogout = new Intent(this, LoginActivity.class);
			AlertDialog.Builder alertLogout = new AlertDialog.Builder(this);
			alertLogout.setTitle((mContext1.getResources().getString(R.string.MessageTitle)));
			alertLogout.setMessage(mContext1.getResources().getString(R.string.LogoutMessage));
			// Not cancelable, so the dialog closes only through Yes or No; No does nothing beyond
			// closing it.
			alertLogout.setCancelable(false);
			alertLogout.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
											int which) {
							// The flag is cleared before the login screen starts, so a later
							// onCreate here takes the redirect branch.
							MparkPreferences.savePreferences("LoginStatus", false, mContext1);
							Resources.startActivity(mContext1,intentLogout);
							finish();
						}

					});
			alertLogout.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog,
											int which) {

						}
					});
			alertLogout.show();
			break;
		}
	}

	/**
	 * Inflate the menu; this adds items to the action bar if it is present.
	 */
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
}
