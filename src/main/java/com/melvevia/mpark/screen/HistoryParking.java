/*
 * Shows the history hub, from which the user opens transaction history or upcoming parking, along
 * with a four-tab bottom bar (money, history, settings, parking) and a button that opens the side
 * drawer. On creation only the history tab uses its blue icon and dark blue label; the other icons
 * show their grey or plain versions with white labels. Each tab click starts its screen and
 * repaints the bar to highlight that tab. The money, settings and parking tabs then finish this
 * screen with the left animation pair, while the history tab leaves it open. Back goes to the
 * dashboard.
 */
package com.melvevia.mpark.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvevia.mpark.R;

public class HistoryParking extends AppBaseActivity {
	/**
	 * Set to this activity in onCreate and used by the tab listeners to start activities.
	 */
	Context context;
	private ImageView navigationOption;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history_parking);
		// Plays the left animation pair for the transition that brought this screen up.
		overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
		context = HistoryParking.this;

		TextView tv_transactionhistory = (TextView) findViewById(R.id.transactionhistory);
		TextView tv_upcomingParking = (TextView) findViewById(R.id.upcomingparking);

		LinearLayout ll_money = (LinearLayout) findViewById(R.id.ll_money);
		LinearLayout ll_history = (LinearLayout) findViewById(R.id.ll_history);
		LinearLayout ll_settings = (LinearLayout) findViewById(R.id.ll_settings);
		LinearLayout ll_parking = (LinearLayout) findViewById(R.id.ll_parking);

		final ImageView img_addmoney = (ImageView) findViewById(R.id.img_addmoney);
		final ImageView img_history = (ImageView) findViewById(R.id.img_history);
		final ImageView img_settings = (ImageView) findViewById(R.id.img_settings);
		final ImageView img_parking = (ImageView) findViewById(R.id.img_parking);
		final TextView txt_addmoney = (TextView) findViewById(R.id.txt_addmoney);
		final TextView txt_history = (TextView) findViewById(R.id.txt_history);
		final TextView txttSettings = (TextView) findViewById(R.id.txt_settings);
		final TextView txt_parking = (TextView) findViewById(R.id.txt_parking);

		// Initial bar state: history is the highlighted tab.
		img_addmoney.setImageResource(R.drawable.addmoney);
		img_history.setImageResource(R.drawable.historyblue);
		img_settings.setImageResource(R.drawable.setting_grey);
		img_parking.setImageResource(R.drawable.getparking);
		txt_addmoney.setTextColor(getResources().getColor(R.color.white));
		txt_history.setTextColor(getResources().getColor(R.color.bluedark));
		txttSettings.setTextColor(getResources().getColor(R.color.white));
		txt_parking.setTextColor(getResources().getColor(R.color.white));

		navigationOption = (ImageView) findViewById(R.id.imageview);

		navigationOption.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mDrawerLayout is not declared in this class, so it comes from AppBaseActivity.
				mDrawerLayout.openDrawer(Gravity.LEFT);
			}
		});

		tv_transactionhistory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This screen is not finished, so going back from the history list returns here.
				Intent intent = new Intent(HistoryParking.this,
						HistoryActivity.class);
				startActivity(intent);

			}
		});
		tv_upcomingParking.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HistoryParking.this,
						UpcomingParking.class);
				startActivity(intent);

			}
		});

		ll_money.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, PaymentSlider.class);
				context.startActivity(i);

				// Repaints the bar with the money tab highlighted before this screen closes.
				img_addmoney.setImageResource(R.drawable.addmoneyblue);
				img_history.setImageResource(R.drawable.history);
				img_settings.setImageResource(R.drawable.setting_grey);
				img_parking.setImageResource(R.drawable.getparking);

				txt_addmoney.setTextColor(getResources().getColor(
						R.color.bluedark));
				txt_history.setTextColor(getResources()
						.getColor(R.color.white));
				txttSettings.setTextColor(getResources().getColor(
						R.color.white));
				txt_parking.setTextColor(getResources().getColor(R.color.white));
				// Called right after startActivity so the left animation pair applies to the move
				// to the payment screen; finish then removes this screen from the back stack.
				overridePendingTransition(R.anim.trans_left_in,
						R.anim.trans_left_out);
				finish();

			}
		});
		ll_history.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts another HistoryParking on top. Unlike the other tabs, this one sets no
				// transition and does not finish, so the current copy stays beneath the new one.
				Intent i = new Intent(context, HistoryParking.class);
				context.startActivity(i);

				img_addmoney.setImageResource(R.drawable.addmoney);
				img_history.setImageResource(R.drawable.historyblue);
				img_settings.setImageResource(R.drawable.setting_grey);
				img_parking.setImageResource(R.drawable.getparking);

				txt_addmoney.setTextColor(getResources().getColor(R.color.white));
				txt_history.setTextColor(getResources().getColor(
						R.color.bluedark));
				txttSettings.setTextColor(getResources().getColor(R.color.white));
				txt_parking.setTextColor(getResources().getColor(R.color.white));
			}
		});
		ll_settings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, SettingsActivity.class);
				context.startActivity(i);

				// Highlights the settings tab and resets the other three tabs to their plain look.
				img_addmoney.setImageResource(R.drawable.addmoney);
				img_history.setImageResource(R.drawable.history);
				img_settings.setImageResource(R.drawable.settingblue);
				img_parking.setImageResource(R.drawable.getparking);

				txt_addmoney.setTextColor(getResources().getColor(R.color.white));
				txt_history.setTextColor(getResources().getColor(R.color.white));
				txttSettings.setTextColor(getResources().getColor(
						R.color.bluedark));
				txt_parking.setTextColor(getResources().getColor(R.color.white));
				overridePendingTransition(R.anim.trans_left_in,
						R.anim.trans_left_out);
				finish();

			}
		});
		ll_parking.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(context, GetParking.class);
				context.startActivity(i);

				// Highlights the parking tab and resets the other three tabs to their plain look.
				img_addmoney.setImageResource(R.drawable.addmoney);
				img_history.setImageResource(R.drawable.history);
				img_settings.setImageResource(R.drawable.setting_grey);
				img_parking.setImageResource(R.drawable.getparkingblue);

				txt_addmoney.setTextColor(getResources().getColor(R.color.white));
				txt_history.setTextColor(getResources().getColor(R.color.white));
				txttSettings.setTextColor(getResources().getColor(R.color.white));
				txt_parking.setTextColor(getResources().getColor(
						R.color.bluedark));
				// Same closing steps as the money and settings tabs: left animation pair, then
				// finish.
				overridePendingTransition(R.anim.trans_left_in,
						R.anim.trans_left_out);
				finish();
			}
		});

	}

	@Override
	public void onBackPressed() {
		// The base class handles back first; the dashboard is then started and this screen is
		// finished explicitly.
		super.onBackPressed();
		startActivity(new Intent(HistoryParking.this,MdashBoardActivityB.class));
		this.finish();
		// The right animation pair is the counterpart of the left pair used on entry and on
		// forward tab moves.
		overridePendingTransition(R.anim.trans_right_in,
				R.anim.trans_right_out);
	}
}
