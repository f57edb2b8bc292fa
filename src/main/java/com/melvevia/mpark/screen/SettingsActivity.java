/*
 * Shows the settings screen. It has links to the profile, change-password and vehicle-list
 * screens, an image that opens the navigation drawer, and a four-tab bottom bar (add money,
 * history, settings, parking) whose icons and label colours mark the selected tab. All navigation
 * is wired as click listeners in onCreate. Every listener except the settings tab starts its
 * target screen and then finishes this one, so settings is not left behind it. Back leads to the
 * dashboard screen rather than the previous screen.
 */
package com.melvevia.mpark.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melvevia.mpark.R;
import com.melvevia.mpark.resources.Resources;

public class SettingsActivity extends AppBaseActivity {
    /**
     * Set in onCreate to the newest instance. Every listener below builds its intents and starts
     * screens with it.
     */
    public static Context mContext;
    private ListView sideListMenu;
    private ImageButton btnSideMenu;
    private TextView myProfile, vehicleList;
    private LinearLayout mainlayout;
    private Button btnStartScanning;
    private Button btnStopScanning;
    private Button btnChangePassword;
    private Button btnBack;
    private Intent intentLogout;
    private ImageView navigationOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Assigned before any listener can fire, since each click handler reads it.
        mContext = this;
        setContentView(R.layout.activity_settings);
        // Called after setContentView so the left-slide animation applies to this screen's
        // entrance.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        mainlayout = (LinearLayout) findViewById(R.id.mainlayout);
        sideListMenu = (ListView) findViewById(R.id.sideList);
        btnSideMenu = (ImageButton) findViewById(R.id.sideMenuimg);
        myProfile = (TextView) findViewById(R.id.myProfile);
        vehicleList = (TextView) findViewById(R.id.vehicleList);
        navigationOption = (ImageView) findViewById(R.id.imageview);
        // Bottom-bar tabs: each LinearLayout is the tap target, and the ImageView and TextView
        // below form its icon and label.
        LinearLayout ll_money = (LinearLayout) findViewById(R.id.ll_money);
        LinearLayout ll_history = (LinearLayout) findViewById(R.id.ll_history);
        LinearLayout ll_settings= (LinearLayout) findViewById(R.id.ll_settings);
        LinearLayout ll_parking = (LinearLayout) findViewById(R.id.ll_parking);
        // Final so the anonymous tab listeners can repaint them.
        final ImageView img_addmoney= (ImageView) findViewById(R.id.img_addmoney);
        final ImageView img_history= (ImageView) findViewById(R.id.img_history);
        final ImageView img_setting= (ImageView) findViewById(R.id.img_settings);
        final ImageView img_parking= (ImageView) findViewById(R.id.img_parking);
        final TextView txt_addmoney= (TextView) findViewById(R.id.txt_addmoney);
        final TextView txt_history= (TextView) findViewById(R.id.txt_history);
        final TextView txt_settings= (TextView) findViewById(R.id.txt_settings);
        final TextView txt_parking= (TextView) findViewById(R.id.txt_parking);

        btnBack = (Button) findViewById(R.id.btnBack);
        // Initial tab state marks settings as selected, so only it gets the blue icon and bluedark
        // label while the other labels stay white.
        img_addmoney.setImageResource(R.drawable.addmoney);
        img_history.setImageResource(R.drawable.history);
        img_setting.setImageResource(R.drawable.settingblue);
        img_parking.setImageResource(R.drawable.getparking);
        txt_addmoney.setTextColor(getResources().getColor(R.color.white));
        txt_history.setTextColor(getResources().getColor(R.color.white));
        txt_settings.setTextColor(getResources().getColor(R.color.bluedark));
        txt_parking.setTextColor(getResources().getColor(R.color.white));

        navigationOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The drawer layout is not declared here but inherited from the base activity;
                // this image acts as the menu button and opens the drawer from the left edge.
                mDrawerLayout.openDrawer(Gravity.LEFT);

            }
        });

        myProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The profile screen is started and then settings is finished, so it does not stay
                // on the back stack.
                Resources.startActivity(mContext, new Intent(mContext, UserProfileActivity.class));
                finish();
            }
        });
        // Looked up here rather than with the other views; it must be assigned before its listener
        // is attached on the next line.
        btnChangePassword = (Button) findViewById(R.id.btnChangePassword);
        btnChangePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Resources.startActivity(mContext, new Intent(mContext, ChangePasswordActivity.class));
                finish();
            }
        });
        vehicleList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Resources.startActivity(mContext, new Intent(mContext, VehicleListActivity.class));
                finish();
            }
        });
        // Each tab handler follows the same order: start the target screen, repaint the bar with
        // that tab selected, set the left-slide transition, then finish. For example, tapping add
        // money sets addmoneyblue and a bluedark label, while the settings icon drops to
        // setting_grey.
        ll_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(mContext, PaymentSlider.class);
                mContext.startActivity(myIntent);

                img_addmoney.setImageResource(R.drawable.addmoneyblue);
                img_history.setImageResource(R.drawable.history);
                img_setting.setImageResource(R.drawable.setting_grey);
                img_parking.setImageResource(R.drawable.getparking);
                txt_addmoney.setTextColor(getResources().getColor(R.color.bluedark));
                txt_history.setTextColor(getResources().getColor(R.color.white));
                txt_settings.setTextColor(getResources().getColor(R.color.white));
                txt_parking.setTextColor(getResources().getColor(R.color.white));
                // Set after startActivity so it applies to the launch just requested.
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                finish();
            }
        });
        ll_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // History tab: same sequence, with historyblue and a bluedark history label
                // marking the selection.
                Intent myIntent = new Intent(mContext, HistoryParking.class);
                mContext.startActivity(myIntent);

                img_addmoney.setImageResource(R.drawable.addmoney);
                img_history.setImageResource(R.drawable.historyblue);
                img_setting.setImageResource(R.drawable.setting_grey);
                img_parking.setImageResource(R.drawable.getparking);
                txt_addmoney.setTextColor(getResources().getColor(R.color.white));
                txt_history.setTextColor(getResources().getColor(R.color.bluedark));
                txt_settings.setTextColor(getResources().getColor(R.color.white));
                txt_parking.setTextColor(getResources().getColor(R.color.white));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                finish();

            }
        });
        // Settings tab starts a new SettingsActivity without finishing this one or setting a
        // transition. On the current instance it only restores the initial highlighting.
        ll_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(mContext, SettingsActivity.class);
                mContext.startActivity(myIntent);

                img_addmoney.setImageResource(R.drawable.addmoney);
                img_history.setImageResource(R.drawable.history);
                img_setting.setImageResource(R.drawable.settingblue);
                img_parking.setImageResource(R.drawable.getparking);
                txt_addmoney.setTextColor(getResources().getColor(R.color.white));
                txt_history.setTextColor(getResources().getColor(R.color.white));
                txt_settings.setTextColor(getResources().getColor(R.color.bluedark));
                txt_parking.setTextColor(getResources().getColor(R.color.white));

            }
        });
        ll_parking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parking tab: getparkingblue and a bluedark parking label mark the selection
                // before this screen finishes.
                Intent myIntent = new Intent(mContext, GetParking.class);
                mContext.startActivity(myIntent);

                img_addmoney.setImageResource(R.drawable.addmoney);
                img_history.setImageResource(R.drawable.history);
                img_setting.setImageResource(R.drawable.setting_grey);
                img_parking.setImageResource(R.drawable.getparkingblue);
                txt_addmoney.setTextColor(getResources().getColor(R.color.white));
                txt_history.setTextColor(getResources().getColor(R.color.white));
                txt_settings.setTextColor(getResources().getColor(R.color.white));
                txt_parking.setTextColor(getResources().getColor(R.color.bluedark));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                finish();

            }
        });

    }

    /**
     * After the base handling, the dashboard is started and this screen finished. The right-slide
     * transition is set last so it pairs with leaving, the reverse of the left slide used on
     * entry.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(SettingsActivity.this, MdashBoardActivityB.class));
        finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * Lifecycle hooks only pass through to the base class and hold no screen-specific state.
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
