/*
 * Hosts a three-page payment screen (scratch code, e-banking, exempt vehicle) in a ViewPager whose
 * pages change only when one of three tab layouts is tapped, plus a bottom navigation bar that
 * leads to other screens. onCreate binds every view, attaches SectionsPagerAdapter and paints the
 * starting state: the first tab is dark blue and the add-money item is highlighted. It then wires
 * all the click listeners, which share the activity's view fields and its context field. Tab index
 * i in the listeners must match position i in SectionsPagerAdapter.getItem, which builds one
 * fragment per page. Back and most navigation items close this activity with slide animations.
 */
package com.melvevia.mpark.screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvevia.mpark.R;

/**
 * Extends AppBaseActivity, which supplies the drawer layout that the navigation icon opens.
 */
public class PaymentSlider extends AppBaseActivity {

    /**
     * The {@link android.support.v4.view.PagerAdapter} that will provide
     * fragments for each of the sections. We use a
     * {@link FragmentPagerAdapter} derivative, which will keep every
     * loaded fragment in memory.
     */
    private SectionsPagerAdapter mSectionsPagerAdapter;/**
     * The {@link ViewPager} that will host the section contents.
     */
    private ViewPager mViewPager;
    /**
     * The three tab layouts are fields because each tab's click listener recolors all three of
     * them, not just itself.
     */
    private LinearLayout history, llScratch, llBanking, llExempt;
    /**
     * Title view that each tab listener rewrites with the name of the page it selects.
     */
    private TextView pageName;
    /**
     * Set to this activity in onCreate; the navigation listeners use it to build and start
     * intents.
     */
    Context context;
    private ImageView navigationOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_payment_slider);
        // Entry uses the left slide animation; onBackPressed plays the mirrored right-hand pair on
        // exit.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
        context = PaymentSlider.this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        navigationOption = (ImageView) findViewById(R.id.navigation_option);

        // FragmentPagerAdapter creates each page fragment through getItem the first time the pager
        // needs it, and keeps it in this activity's support fragment manager.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        llBanking = (LinearLayout) findViewById(R.id.ll_banking);
        llExempt = (LinearLayout) findViewById(R.id.ll_excempt);
        llScratch = (LinearLayout) findViewById(R.id.ll_scratch);
        // Set up the ViewPager with the sections adapter.
        mViewPager = (ViewPager) findViewById(R.id.container2);
        // The bottom-bar items are locals because only their listeners need them. The icon and
        // label views are final so the anonymous listeners can capture them.
        LinearLayout llParking, ll_settings, ll_money;
        ll_money = (LinearLayout) findViewById(R.id.ll_money);
        history = (LinearLayout) findViewById(R.id.ll_history);
        pageName = (TextView) findViewById(R.id.text_signin);
        ll_settings = (LinearLayout) findViewById(R.id.ll_settings);
        llParking = (LinearLayout) findViewById(R.id.ll_parking);
        final ImageView imgAddMoney, imgHistory, imgSettings, imgParking;
        final TextView txtAddMoney, txtHistory, txttSettings, txtParking;

        imgAddMoney = (ImageView) findViewById(R.id.img_addmoney);
        imgHistory = (ImageView) findViewById(R.id.img_history);
        imgSettings = (ImageView) findViewById(R.id.img_settings);
        imgParking = (ImageView) findViewById(R.id.img_parking);

        txtAddMoney = (TextView) findViewById(R.id.txt_addmoney);
        txtHistory = (TextView) findViewById(R.id.txt_history);
        txttSettings = (TextView) findViewById(R.id.txt_settings);
        txtParking = (TextView) findViewById(R.id.txt_parking);


        // Swiping is disabled; pages change only through the section tabs.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consuming every touch keeps drag events from reaching the pager, while calls to
                // setCurrentItem from the tab listeners still move it.
                return true;
            }
        });
        mViewPager.setAdapter(mSectionsPagerAdapter);
        // Starting bottom-bar state marks add money as current. Each navigation listener below
        // repaints all four icons and labels so that one item is highlighted at a time.
        imgAddMoney.setImageResource(R.drawable.addmoneyblue);
        imgHistory.setImageResource(R.drawable.history);
        imgSettings.setImageResource(R.drawable.setting_grey);
        imgParking.setImageResource(R.drawable.getparking);

        txtAddMoney.setTextColor(getResources().getColor(R.color.bluedark));
        txtHistory.setTextColor(getResources().getColor(R.color.white));
        txttSettings.setTextColor(getResources().getColor(R.color.white));
        txtParking.setTextColor(getResources().getColor(R.color.white));


        // Page 0 is the pager's default, so the scratch tab starts dark blue to agree with it.
        llScratch.setBackgroundColor(getResources().getColor(R.color.bluedark));
        llScratch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab listener follows one pattern: smooth-scroll the pager to its index,
                // paint its own layout dark blue and the other two sky blue, then set the title.
                // Index 0 is ScratchCodeFragment in getItem.
                mViewPager.setCurrentItem(0, true);
                llScratch.setBackgroundColor(getResources().getColor(R.color.bluedark));
                llBanking.setBackgroundColor(getResources().getColor(R.color.colorskyBlue));
                llExempt.setBackgroundColor(getResources().getColor(R.color.colorskyBlue));
                pageName.setText("mParkScratch");
            }
        });

        llBanking.setClickable(false);
        llBanking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 1 is EbankingFragment in SectionsPagerAdapter.getItem.
                mViewPager.setCurrentItem(1, true);
                llScratch.setBackgroundColor(getResources().getColor(R.color.colorskyBlue));

                llBanking.setBackgroundColor(getResources().getColor(R.color.bluedark));

                llExempt.setBackgroundColor(getResources().getColor(R.color.colorskyBlue));
                pageName.setText("e-banking");
            }
        });
        llExempt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 2 is ExcemptVehicleFragment, the last of the three pages counted by
                // getCount.
                mViewPager.setCurrentItem(2, true);
                llScratch.setBackgroundColor(getResources().getColor(R.color.colorskyBlue));
                llBanking.setBackgroundColor(getResources().getColor(R.color.colorskyBlue));
                llExempt.setBackgroundColor(getResources().getColor(R.color.bluedark));
                pageName.setText("ExcemptVehicle");
            }
        });

        navigationOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the navigation drawer from the left edge, using the drawer layout
                // inherited from AppBaseActivity.
                mDrawerLayout.openDrawer(Gravity.LEFT);
            }
        });


        ll_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts a new PaymentSlider. Unlike the other three items this one does not call
                // finish, so the current instance stays alive after the new one starts.
                Intent money = new Intent(context, PaymentSlider.class);
                context.startActivity(money);

                imgAddMoney.setImageResource(R.drawable.addmoneyblue);
                imgHistory.setImageResource(R.drawable.history);
                imgSettings.setImageResource(R.drawable.setting_grey);
                imgParking.setImageResource(R.drawable.getparking);

                txtAddMoney.setTextColor(getResources().getColor(R.color.bluedark));
                txtHistory.setTextColor(getResources().getColor(R.color.white));
                txttSettings.setTextColor(getResources().getColor(R.color.white));
                txtParking.setTextColor(getResources().getColor(R.color.white));


            }
        });
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the history screen, highlights history in the bar, then leaves this
                // screen.
                Intent history = new Intent(context, HistoryParking.class);
                context.startActivity(history);


                imgAddMoney.setImageResource(R.drawable.addmoney);
                imgHistory.setImageResource(R.drawable.historyblue);
                imgSettings.setImageResource(R.drawable.setting_grey);
                imgParking.setImageResource(R.drawable.getparking);

                txtAddMoney.setTextColor(getResources().getColor(R.color.white));
                txtHistory.setTextColor(getResources().getColor(R.color.bluedark));
                txttSettings.setTextColor(getResources().getColor(R.color.white));
                txtParking.setTextColor(getResources().getColor(R.color.white));
                // The transition is overridden right after startActivity so the left slide applies
                // to this switch. finish then removes this screen from the back stack.
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                finish();
            }
        });
        ll_settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sequence as the history item, but it opens the settings screen and
                // highlights settings.
                Intent setting = new Intent(context, SettingsActivity.class);
                context.startActivity(setting);


                imgAddMoney.setImageResource(R.drawable.addmoney);
                imgHistory.setImageResource(R.drawable.history);
                imgSettings.setImageResource(R.drawable.settingblue);
                imgParking.setImageResource(R.drawable.getparking);

                txtAddMoney.setTextColor(getResources().getColor(R.color.white));
                txtHistory.setTextColor(getResources().getColor(R.color.white));
                txttSettings.setTextColor(getResources().getColor(R.color.bluedark));
                txtParking.setTextColor(getResources().getColor(R.color.white));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                finish();
            }
        });
        llParking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sequence again for the parking screen, with the parking icon and label
                // highlighted.
                Intent parking = new Intent(context, GetParking.class);
                context.startActivity(parking);


                imgAddMoney.setImageResource(R.drawable.addmoney);
                imgHistory.setImageResource(R.drawable.history);
                imgSettings.setImageResource(R.drawable.setting_grey);
                imgParking.setImageResource(R.drawable.getparkingblue);

                txtAddMoney.setTextColor(getResources().getColor(R.color.white));
                txtHistory.setTextColor(getResources().getColor(R.color.white));
                txttSettings.setTextColor(getResources().getColor(R.color.white));
                txtParking.setTextColor(getResources().getColor(R.color.bluedark));
                overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
                finish();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_payment_slider, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here with no action. Any other item falls through to
            // the base class.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            switch (position) {
                case 0:
                    // Each position creates a new fragment through that fragment's newInstance,
                    // passing the position as its argument.
                    return ScratchCodeFragment.newInstance(position);
                case 1:
                    return EbankingFragment.newInstance(position);
                case 2:
                    return ExcemptVehicleFragment.newInstance(position);
            }

            // Any position outside 0 to 2 falls back to a scratch-code page for position 0 instead
            // of returning null.
            return ScratchCodeFragment.newInstance(0);
        }

        @Override
        public int getCount() {
            // Show 3 total pages.
            return 3;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // The right-hand animation is set after finishing, so the exit slides the opposite way to
        // the entry animation in onCreate.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

}
