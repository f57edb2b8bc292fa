/*
 * Shows the logged-in user's transaction history in a list, lets the user select transactions and
 * emails the selected ones as an HTML table. onCreate checks the saved login flag, then loads the
 * user, wires the views, clears the selection and calls setHistory. setHistory syncs history on a
 * background AsyncTask; setTableData then reads the stored transactions, reverses them and hands
 * them to addNewData, which wraps each one in a HistoryListEntity for HistoryAdapter. The
 * selection lives in the static arrTransationstoSend set: the check box fills or empties it, and
 * sendHistory reads it. addHeaders, addData and addNoData build TableRow rows in code, and
 * onItemClick handles side-menu navigation and logout.
 */
package com.melvevia.mpark.screen;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.melvevia.mpark.R;
import com.melvevia.mpark.entities.Transations;
import com.melvevia.mpark.entities.User;
import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.MparkNetworking;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.resources.Resources;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

public class HistoryActivity extends AppCompatActivity implements
		AdapterView.OnItemClickListener {

	private TableRow tr;
	private TextView tvAmount1, tvSNo1, tvTime1, tvDate1, tvMerchant1;
	private Context mContext;
	private TableLayout tlHistoryHeader, tlData;
	/**
	 * Background task started by setHistory; its onPostExecute is what triggers setTableData.
	 */
	private AsyncTask<String, String, Boolean> mTask;
	private User user;
	/**
	 * False until setTableData has run once, so the first call skips clearing the table views and
	 * later calls empty them before reloading.
	 */
	private boolean blnTableAvailable = false;
	/**
	 * Transactions last read by setTableData, already reversed; the check box listener re-renders
	 * the list from this and copies it into the selection set.
	 */
	private ArrayList<Transations> arrTransations;
	private LinearLayout mainlayout;
	private Button btnBack;
	private ImageButton btnSideMenu;
	private View line;
	private CheckBox check;
	private ListView sideListMenu;
	/**
	 * Backing rows for historyAdapter; addNewData only appends, so callers clear it first to avoid
	 * duplicate rows.
	 */
	private ArrayList<HistoryListEntity> historyArray = new ArrayList<HistoryListEntity>();
	private HistoryAdapter historyAdapter;

	ListView history_list;
	private ImageView back_imageview,btnSendHistory;
	private Intent intentLogout;
	/**
	 * Static, so the selection outlives this activity instance; onCreate clears it before loading
	 * so earlier selections are not emailed again.
	 */
	public static HashSet<Transations> arrTransationstoSend = new HashSet<Transations>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mContext = this;

		Resources.getAndSetLocale(mContext);

		// read status 
		boolean blnLoginstatus=MparkPreferences.loadBooleanPreferences("LoginStatus", mContext);

		// Logs the login flag read above; when it is false the else branch sends the user to
		// LoginActivity and finishes without inflating a layout.
		Resources.setPrintLine("Dashboard>>> Login Status>>"+blnLoginstatus);

		// check status
		if(blnLoginstatus){

			int intUserId = MparkPreferences.loadIntPreferences("UserId", mContext);
			// The user's email is used as the mailto recipient in sendHistory, and the user is
			// passed into every list entity.
			user = BussinessLogic.getUser(intUserId, mContext);

			setContentView(R.layout.activity_history);

			mainlayout = (LinearLayout) findViewById(R.id.mainlayout);
			history_list = (ListView) findViewById(R.id.listview);
			check =  (CheckBox) findViewById(R.id.check_box);
			tlData = (TableLayout) findViewById(R.id.data);
			btnSendHistory = (ImageView) findViewById(R.id.imageview);

			// Two-pixel black separator that addHeaders and addNoData append under their rows.
			line = new View(this);
			line.setLayoutParams(new TableRow.LayoutParams(LayoutParams.MATCH_PARENT, 2));
			line.setBackgroundColor(Color.BLACK);

			back_imageview = (ImageView) findViewById(R.id.back_imageview);

			back_imageview.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});

			btnSendHistory.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					sendHistory();
				}
			});

			// Cleared before setHistory so the new list starts with nothing selected.
			arrTransationstoSend.clear();
			setHistory();

			// Select-all toggle: each branch updates the selection set, then tears down the list
			// and rebuilds it with isChecked passed to every entity, so all rows show the new
			// state.
			check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
											 boolean isChecked) {
					if (isChecked == true) {
						// Checking adds every loaded transaction; unchecking empties the set,
						// including rows selected one by one.
						arrTransationstoSend.addAll(arrTransations);
						historyArray.clear();
						// historyArray and the adapter are both cleared and the adapter detached
						// so addNewData can rebuild them from scratch.
						historyAdapter.clear();
						history_list.setAdapter(null);
						addNewData(arrTransations, isChecked);

					} else {
						arrTransationstoSend.clear();
						historyArray.clear();
						historyAdapter.clear();
						history_list.setAdapter(null);
						addNewData(arrTransations, isChecked);
					}

				}

			});
		}else{
			Resources.startActivity(mContext, new Intent(mContext, LoginActivity.class));
			finish();
		}
	}

	private void setHistory() {
		try {
			// A single empty argument; doInBackground ignores its parameters.
			String[] strURL = { "" };

			mTask = new AsyncTask<String, String, Boolean>() {

				@Override
				protected void onPreExecute() {
				}

				@Override
				protected Boolean doInBackground(String... strPUrl) {
					/** Fetch the history from the server when the network is available */
					boolean blnSuccess = false;

					try {
						// Offline, the sync is skipped and blnSuccess stays false, but
						// onPostExecute still shows whatever transactions are already stored.
						if (MparkNetworking.isNetworkAvailable(mContext)) {
							blnSuccess = BussinessLogic.setAllHistory(mContext,
									user);
						}
					} catch (Exception e) {
						// Any sync exception is only logged, and the task still returns false so
						// the list loads.
						e.printStackTrace();
					}

					return blnSuccess;
				}

				@Override
				protected void onProgressUpdate(String... progress) {
				}

				@Override
				protected void onPostExecute(Boolean result) {
					// The result is ignored, so the table is refreshed from local data whether or
					// not the sync succeeded.
					setTableData();
				}
			};

			mTask.execute(strURL);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Numbers rows from 1 in list order and gives each entity the same isChecked flag. A new
	 * HistoryAdapter is built over historyArray each time and set on the list. If transactionList
	 * is null the loop throws, the catch only logs it, and no adapter is set.
	 */
	private void addNewData(ArrayList<Transations> transactionList, Boolean isChecked) {
		try {

			int numTotal = 1;
			for (Transations historyObj : transactionList) {


				HistoryListEntity historyEntity = new HistoryListEntity(numTotal, historyObj.getDate(), historyObj.getTime(), historyObj.getAmount(), historyObj.getMerchant(),historyObj,user,isChecked);
				historyArray.add(historyEntity);

				numTotal++;

			}
			historyAdapter = new HistoryAdapter(mContext, R.layout.history_adapter, historyArray);
			historyAdapter.notifyDataSetChanged();
			// Items do not take focus, so row clicks reach the ListView instead of the widgets
			// inside a row.
			history_list.setItemsCanFocus(false);
			history_list.setAdapter(historyAdapter);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds an HTML table body from the selected transactions, adds a localized header row, and
	 * opens an email chooser addressed to the user. With nothing selected it shows a "Please
	 * select transaction" dialog instead.
	 */
	private void sendHistory() {
		try {
			String strMessage = "";
			String strTemp = "";
			if (arrTransationstoSend != null ) {
				// Serial numbers follow the set's iteration order, which HashSet does not define,
				// so they need not match the on-screen order.
				int numTotal = 1;

				for (Transations historyObj : arrTransationstoSend) {

					String mDate = historyObj.getDate();
					String mTime = historyObj.getTime();
					String mAmount = historyObj.getAmount();
					String mMerchant = historyObj.getMerchant();

					strTemp = "<tr><td>" + numTotal + "\t</td>";
					strTemp += "<td>" + mDate + " \t</td>";
					strTemp += "<td>" + mTime + " \t</td>";
					strTemp += "<td>" + mAmount + " \t</td>";
					strTemp += "<td>" + mMerchant + " \t</td></tr>";

					Resources.setPrintLine("Jordan >>> strTemp >> "+ strTemp);

					// The first row is taken as is; every later row is appended after a line
					// break. For three selections the message is row1, then "\n\r<br/>" + row2,
					// then "\n\r<br/>" + row3.
					if (strMessage.equalsIgnoreCase("")) {
						strMessage = strTemp;
					}  else {
						strMessage +="\n\r<br/>" + strTemp;
					}

					numTotal++;

				}
			}

			// An empty selection leaves strMessage empty, which sends control to the dialog
			// branch.
			if (strMessage.trim().length()>0) {
				strTemp = "<tr><td>"
						+ mContext.getResources().getString(R.string.SNo)
						+ " \t</td>";

				strTemp += "<td>"
						+ mContext.getResources().getString(R.string.Date)
						+ " \t</td>";

				strTemp += "<td>"
						+ mContext.getResources().getString(R.string.Time)
						+ " \t</td>";

				strTemp += "<td>"
						+ mContext.getResources().getString(R.string.Amount)
						+ " \t</td>";

				strTemp += "<td>"
						+ mContext.getResources().getString(R.string.Merchant)
						+ "</td></tr><br/>";

				// The header row ends with <br/> and is placed in front of the data rows.
				strMessage = strTemp + "\n" + strMessage + "\n";

				Resources.setPrintLine("Jordan >>> strMessage at send >> "	+ strMessage);

				// The mailto URI carries only the recipient; subject and body go in as extras.
				Uri uri = Uri.fromParts("mailto", user.getEmail(), null);

				Intent send = new Intent(Intent.ACTION_SENDTO, uri);

				send.putExtra(Intent.EXTRA_SUBJECT, "mPark Transaction History");

				// Html.fromHtml turns the markup into styled text, so the <br/> tags become line
				// breaks in the email body.
				send.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(strMessage + ""));

				startActivity(Intent.createChooser(send, "Send email..."));

			} else {
				// Non-cancelable dialog, so only the OK button closes it.
				final Dialog dialog = new Dialog(mContext);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				//setting custom layout to dialog
				dialog.setContentView(R.layout.dialog_ok);
				dialog.setCancelable(false);
				dialog.setTitle("Title...");

				TextView tvMessage = (TextView) dialog.findViewById(R.id.alert);
				tvMessage.setText("Please select transaction");
				// if button is clicked, close the custom dialog
				Button btnOk = (Button) dialog.findViewById(R.id.btnOk);

				btnOk.setOnClickListener(new OnClickListener() {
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

	/**
	 * Builds a sky-blue header row with bold white column titles in tlHistoryHeader, followed by
	 * the shared separator line. Each cell has width 0 plus a weight, so the row's width is split
	 * 0.6 : 1.5 : 0.5 : 0.6 : 1.9 across the five columns.
	 */
	public void addHeaders() {

		android.content.res.Resources res = mContext.getResources();
		LayoutParams params;

		tr = new TableRow(HistoryActivity.this);

		// Converts 40 dp to pixels with rounding: at density 2.0, 40 * 2.0 + 0.5 = 80.5, which
		// truncates to 80 px; at 1.5 it gives 60 px.
		int converttoDp = (int) (40 * mContext.getResources()
				.getDisplayMetrics().density + 0.5f);
		tr.setMinimumHeight(converttoDp);
		tr.setGravity(Gravity.CENTER_VERTICAL);
		tr.setBackgroundColor(res.getColor(R.color.colorskyBlue));

		TextView tvSNo1 = new TextView(this);

		tvSNo1.setText(mContext.getResources().getString(R.string.SNo));
		tvSNo1.setTextColor(Color.WHITE);
		tvSNo1.setTextSize(17);
		tvSNo1.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		params = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.6f);
		tvSNo1.setLayoutParams(params);
		tvSNo1.setPadding(40, 5, 0, 5);
		tr.addView(tvSNo1);

		TextView tvDate1 = new TextView(this);

		tvDate1.setText(mContext.getResources().getString(R.string.Date));
		tvDate1.setTextColor(Color.WHITE);
		tvDate1.setEllipsize(TruncateAt.END);
		tvDate1.setSingleLine(true);
		tvDate1.setHorizontallyScrolling(true);
		tvDate1.setMaxLines(1);
		tvDate1.setTextSize(17);
		tvDate1.setMarqueeRepeatLimit(1);
		params = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.5f);
		tvDate1.setLayoutParams(params);
		tvDate1.setPadding(0, 5, 0, 5);
		tvDate1.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(tvDate1);

		TextView tvTime1 = new TextView(this);

		tvTime1.setText(mContext.getResources().getString(R.string.Time));
		tvTime1.setTextColor(Color.WHITE);
		params = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.5f);
		tvTime1.setLayoutParams(params);
		tvTime1.setPadding(0, 5, 0, 5);
		tvTime1.setEllipsize(TruncateAt.END);
		tvTime1.setSingleLine(true);
		tvTime1.setTextSize(17);
		tvTime1.setHorizontallyScrolling(true);
		tvTime1.setMaxLines(1);
		tvTime1.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(tvTime1);

		TextView tvAmount1 = new TextView(this);

		tvAmount1.setText(mContext.getResources().getString(R.string.Amount));
		tvAmount1.setTextColor(Color.WHITE);
		params = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.6f);
		tvAmount1.setLayoutParams(params);
		tvAmount1.setPadding(0, 5, 0, 5);
		tvAmount1.setEllipsize(TruncateAt.END);
		tvAmount1.setSingleLine(true);
		tvAmount1.setTextSize(17);
		tvAmount1.setHorizontallyScrolling(true);
		tvAmount1.setMaxLines(1);
		tvAmount1.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(tvAmount1);

		TextView tvMerchant1 = new TextView(this);

		tvMerchant1.setText(mContext.getResources()
				.getString(R.string.Merchant));
		tvMerchant1.setTextColor(Color.WHITE);
		params = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.9f);
		tvMerchant1.setLayoutParams(params);
		tvMerchant1.setPadding(0, 5, 0, 5);
		tvMerchant1.setEllipsize(TruncateAt.END);
		tvMerchant1.setSingleLine(true);
		tvMerchant1.setTextSize(17);
		tvMerchant1.setHorizontallyScrolling(true);
		tvMerchant1.setMaxLines(1);
		tvMerchant1.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
		tr.addView(tvMerchant1);

		tlHistoryHeader.addView(tr, new TableLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		tlHistoryHeader.addView(line);

	}

	/**
	 * Clears any earlier table views, then loads the stored transactions on the UI thread. It
	 * reverses the list and feeds it to addNewData, or shows a "No Transaction Available" dialog
	 * when the list is null or empty.
	 */
	private void setTableData() {
		if (blnTableAvailable) {

			tlHistoryHeader.removeAllViews();
			tlData.removeAllViews();
		}

		// onPostExecute already runs on the UI thread, so this Runnable runs right away rather
		// than being queued from a background thread.
		runOnUiThread(new Runnable() {
			public void run() {
				arrTransations = BussinessLogic
						.getAllTransactions(mContext);

				if (arrTransations != null && arrTransations.size() > 0) {

					// Reverses the order in which getAllTransactions returns the items; the list
					// and the check box's select-all both use this reversed order.
					Collections.reverse(arrTransations);

					addNewData(arrTransations,false);

				} else {
					// Called even with an empty or null list so the list view is reset before the
					// dialog appears.
					addNewData(arrTransations,false);
					final Dialog dialog = new Dialog(mContext);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					//setting custom layout to dialog
					dialog.setContentView(R.layout.dialog_ok);
					dialog.setCancelable(false);
					dialog.setTitle("Title...");

					TextView tvMessage = (TextView) dialog.findViewById(R.id.alert);
					tvMessage.setText("No Transaction Available");
					// if button is clicked, close the custom dialog
					Button btnOk = (Button) dialog.findViewById(R.id.btnOk);

					btnOk.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
						}
					});

					dialog.show();
				}
				// Set only after a load, so the next setTableData call clears the old views.
				blnTableAvailable = true;
			}
		});

	}

	@SuppressLint("SimpleDateFormat")
	private void addData(ArrayList<Transations> transactionList) {
		try {
			SimpleDateFormat simpleFormat = new SimpleDateFormat(
					"dd/MM/yyyy HH:mm");
			simpleFormat.setTimeZone(TimeZone.getDefault());
			// newest transactions first
			Map<Date, Transations> map = new TreeMap<Date, Transations>(Collections.reverseOrder());

			for(Transations trans : transactionList) {
				map.put(simpleFormat.parse(trans.getDate()), trans);
			}

			android.content.res.Resources res = mContext.getResources();
			LayoutParams params;
			int numTotal = 1;

			for (Map.Entry<Date, Transations> entry : map.entrySet()) {

				Transations transactionObj = entry.getValue();

				tr = new TableRow(mContext);

				tr.setLayoutParams(new TableRow.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

				int converttoDp = (int) (40 * mContext.getResources()
						.getDisplayMetrics().density + 0.5f);
				tr.setMinimumHeight(converttoDp);
				tr.setGravity(Gravity.CENTER_VERTICAL);

				// Rows with a positive server id go through an even/odd test on numTotal, but
				// every branch sets the same white background.
				if (transactionObj.getSvrPk_Id() > 0) {
					int total = numTotal % 2;

					Resources
							.setPrintLine("numTotal>>> " + total);

					if (total == 0) {
						// even
						tr.setBackgroundColor(res
								.getColor(R.color.white));
					} else {
						tr.setBackgroundColor(res
								.getColor(R.color.white));
					}
				} else {
					tr.setBackgroundColor(res
							.getColor(R.color.white));
				}

				tvSNo1 = new TextView(mContext);

				tvSNo1.setText(numTotal + "");
				tvSNo1.setTextColor(Color.BLACK);
				tvSNo1.setTextSize(17);
				params = new TableRow.LayoutParams(0,
						LayoutParams.WRAP_CONTENT, 0.6f);
				tvSNo1.setLayoutParams(params);
				tvSNo1.setEllipsize(TruncateAt.END);
				tvSNo1.setSingleLine(true);
				tvSNo1.setHorizontallyScrolling(true);
				tvSNo1.setMaxLines(1);
				tvSNo1.setPadding(30, 5, 5, 5);
				tvSNo1.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				tr.addView(tvSNo1);

				tvDate1 = new TextView(mContext);
				// Keeps characters 0–4 ("dd/MM") and 10–15 (" HH:mm", including its leading
				// space), so a "dd/MM/yyyy HH:mm" value shows as "dd/MM  HH:mm" without the year.
				// A date shorter than 16 characters throws here, and the catch stops all remaining
				// rows.
				tvDate1.setText(transactionObj.getDate().substring(0, 5) + " "
						+ transactionObj.getDate().substring(10, 16));
				tvDate1.setTextColor(Color.BLACK);
				tvDate1.setTextSize(17);
				params = new TableRow.LayoutParams(0,
						LayoutParams.WRAP_CONTENT, 1.5f);
				tvDate1.setLayoutParams(params);
				tvDate1.setEllipsize(TruncateAt.END);
				tvDate1.setSingleLine(true);
				tvDate1.setHorizontallyScrolling(true);
				tvDate1.setMaxLines(1);
				tvDate1.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				tr.addView(tvDate1);

				tvTime1 = new TextView(mContext);
				tvTime1.setText(transactionObj.getTime());
				tvTime1.setTextColor(Color.BLACK);
				tvTime1.setTextSize(17);
				tvTime1.setEllipsize(TruncateAt.END);
				tvTime1.setSingleLine(true);
				tvTime1.setHorizontallyScrolling(true);
				tvTime1.setMaxLines(1);
				params = new TableRow.LayoutParams(0,
						LayoutParams.WRAP_CONTENT, 0.5f);
				tvTime1.setLayoutParams(params);
				tvTime1.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

				tr.addView(tvTime1);

				tvAmount1 = new TextView(mContext);

				tvAmount1.setText(transactionObj.getAmount());
				tvAmount1.setTextSize(17);
				tvAmount1.setTextColor(Color.BLACK);
				tvAmount1.setEllipsize(TruncateAt.END);
				tvAmount1.setSingleLine(true);
				tvAmount1.setHorizontallyScrolling(true);
				tvAmount1.setMaxLines(1);
				params = new TableRow.LayoutParams(0,
						LayoutParams.WRAP_CONTENT, 0.6f);
				tvAmount1.setLayoutParams(params);
				tvAmount1.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				tr.addView(tvAmount1);

				tvMerchant1 = new TextView(mContext);

				tvMerchant1.setText(transactionObj.getMerchant());
				tvMerchant1.setTextSize(17);
				tvMerchant1.setTextColor(Color.BLACK);
				tvMerchant1.setEllipsize(TruncateAt.END);
				tvMerchant1.setSingleLine(true);
				tvMerchant1.setHorizontallyScrolling(true);
				tvMerchant1.setMaxLines(1);
				params = new TableRow.LayoutParams(0,
						LayoutParams.WRAP_CONTENT, 2.0f);
				tvMerchant1.setLayoutParams(params);
				tvMerchant1.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
				tr.addView(tvMerchant1);

				tlData.addView(tr, new TableLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

				numTotal++;

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Adds one sky-blue row to tlData holding the localized no-transactions text, followed by the
	 * separator line.
	 */
	private void addNoData() {
		try {
			android.content.res.Resources res = mContext.getResources();
			LayoutParams params;

			tr = new TableRow(this);

			tr.setLayoutParams(new TableRow.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

			int i = (int) (40 * mContext.getResources()
					.getDisplayMetrics().density + 0.5f);
			tr.setMinimumHeight(i);
			tr.setGravity(Gravity.CENTER_VERTICAL);

			tr.setBackgroundColor(res.getColor(R.color.colorskyBlue));

			tvSNo1 = new TextView(mContext);

			tvSNo1.setText(mContext.getResources().getString(
					R.string.NoTransaction));

			tvSNo1.setTextColor(Color.BLACK);
			tvSNo1.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			tvSNo1.setTextSize(17);

			// A single cell with weight 6.0 is the only weighted child, so it takes the full row
			// width.
			params = new TableRow.LayoutParams(0, LayoutParams.WRAP_CONTENT,
					6.0f);
			tvSNo1.setLayoutParams(params);
			tvSNo1.setPadding(100, 20, 20, 0);

			tr.addView(tvSNo1);
			tlData.addView(tr, new TableLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
			tlData.addView(line);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// Side-menu positions 0–4 open the dashboard, balance, history, settings and help screens
		// and finish this one; position 2 reopens this same screen, which reloads it.
		switch(position){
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

			// Logout asks for confirmation; "Yes" clears the LoginStatus flag that onCreate
			// checks, opens LoginActivity and finishes, while "No" only closes the dialog.
			case 5:
				intentLogout=new Intent(this, LoginActivity.class);
				AlertDialog.Builder builder=new AlertDialog.Builder(this);
				builder.setTitle(mContext.getResources().getString(R.string.MessageTitle));
				builder.setMessage(mContext.getResources().getString(R.string.LogoutMessage));
				builder.setCancelable(false);
				builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// login status
						MparkPreferences.savePreferences("LoginStatus",false,mContext);

						Resources.startActivity(mContext, intentLogout);
						finish();
					}
				});

				builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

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

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();

	}


}
