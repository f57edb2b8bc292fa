/*
 * Screen that loads the signed-in user's upcoming parkings in the background and shows them in a
 * list. onCreate reads the stored user id, looks up the user, then starts an AsyncTask whose
 * background step fetches a StatusVehicleDTO. Its UI-thread step reads that DTO's status and list.
 * A "success" status fills an adapter-backed ListView; any other status shows a "No Parking
 * Available" dialog. The booking button opens GetParking and closes this screen.
 */
package com.melvevia.mpark.screen;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvevia.mpark.R;
import com.melvevia.mpark.dto.StatusVehicleDTO;
import com.melvevia.mpark.dto.UpcomingParkingDTO;
import com.melvevia.mpark.entities.User;
import com.melvevia.mpark.resources.BussinessLogic;
import com.melvevia.mpark.resources.MparkPreferences;
import com.melvevia.mpark.resources.Resources;

import java.util.ArrayList;
import java.util.List;

public class UpcomingParking extends AppCompatActivity {
    /**
     * Written by the background step and read by onPostExecute; the task sets it before it
     * returns, so it is in place when onPostExecute runs.
     */
    private AsyncTask<String, String, String> mTask;
    private ProgressDialog mBusyIndicator;
    User user;
    StatusVehicleDTO statusVehicleDTO;
    Context mContext;
    private ListView parkingList;
    /**
     * Rows are only added to this list and never cleared, so each successful load appends to the
     * entries already there.
     */
    private ArrayList<UpcomingParkingEntity> parkingArray = new ArrayList<UpcomingParkingEntity>();
    private UpcomingParkingAdapter upcomingParkingAdapter;
    private ImageView getParking,back_imageview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upcoming_parking);
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);

        mContext = this;
        parkingList= (ListView) findViewById(R.id.upcomingparking);
        getParking= (ImageView) findViewById(R.id.getParking);
        back_imageview= (ImageView) findViewById(R.id.back_imageview);
       back_imageview.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               onBackPressed();
           }
       });

        // The stored "UserId" preference picks which user's parkings are fetched.
        user = BussinessLogic.getUser(MparkPreferences.loadIntPreferences("UserId", mContext), mContext);

        String[] params = {};
        // doInBackground runs off the UI thread, and the other callbacks run on it, so the views
        // are only touched in onPreExecute and onPostExecute.
        mTask = new AsyncTask<String, String, String>() {
            protected String doInBackground(String... params) {

                statusVehicleDTO = BussinessLogic.getUpcomingParkings(user, mContext);
                return statusVehicleDTO.getStatusType();

            }

            protected void onProgressUpdate(String... progress) {
            }

            @Override
            protected void onPreExecute() {
                // The null check stops a second dialog from being created while one is showing;
                // onPostExecute clears the field, so the next run makes a fresh one.
                if (mBusyIndicator == null) {
                    mBusyIndicator = Resources.getProgressDialog(mContext, mContext.getResources().getString(R.string.ProgressUserUpdate));
                    mBusyIndicator.setCancelable(false);
                    mBusyIndicator.show();
                }
            }

            protected void onPostExecute(String result) {
                // The dialog is not cancelable, so it stays until this dismissal.
                mBusyIndicator.dismiss();
                mBusyIndicator = null;
                // The comparison ignores case, so "SUCCESS" also counts; a null or any other
                // status falls through to the dialog.
                if ("success".equalsIgnoreCase(result)) {
                    try {
                        List<UpcomingParkingDTO> upcomingParkingDTOs= statusVehicleDTO.getUpcomingParkingDTOs();
                        // A successful status with a null or empty list sets no adapter and shows
                        // no dialog, so the list stays blank.
                        if(upcomingParkingDTOs != null && upcomingParkingDTOs.size() >0){
                            for (UpcomingParkingDTO upcomingParkingDTO:upcomingParkingDTOs)
                            {

                                UpcomingParkingEntity upcomingParkingEntity= new UpcomingParkingEntity(upcomingParkingDTO);
                                parkingArray.add(upcomingParkingEntity);
                            }
                            // Each DTO becomes one row, so three upcoming parkings give a
                            // three-row list.
                            upcomingParkingAdapter= new UpcomingParkingAdapter(mContext,R.layout.upcoming_parking_listview,parkingArray);
                            upcomingParkingAdapter.notifyDataSetChanged();
                            parkingList.setItemsCanFocus(false);
                            parkingList.setAdapter(upcomingParkingAdapter);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                else{
                    // The dialog uses the dialog_ok layout, and its OK button is the only way to
                    // close it.
                    final Dialog dialog = new Dialog(mContext);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_ok);
                    dialog.setCancelable(false);
                    dialog.setTitle("Title...");

                    TextView text = (TextView) dialog.findViewById(R.id.alert);
                    text.setText("No Parking Available");

                    Button btnOk = (Button) dialog.findViewById(R.id.btnOk);
                    btnOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    dialog.show();
                }




            }
        };
        mTask.execute(params);
        getParking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing after the start takes this screen off the back stack, so going back
                // from GetParking skips it.
                Resources.startActivity(mContext, new Intent(mContext, GetParking.class));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Sets the right-slide transition for going back, the reverse of the left-slide one set in
        // onCreate.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

}
