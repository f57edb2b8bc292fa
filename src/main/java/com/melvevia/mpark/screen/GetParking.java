/*
 * Lists nearby parking lots with their free space counts. It first stores the last known network
 * location in the static lat and lng, then calls BussinessLogic.getMparkParkings on a background
 * thread. Once that call returns, it reads the stored lots back through
 * BussinessLogic.getAllParkingLots and shows one text row per lot. The location must be written
 * before the task starts, because the fetch reads it.
 */
package com.melvevia.mpark.screen;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.melvevia.mpark.R;
import com.melvevia.mpark.entities.ParkingLots;
import com.melvevia.mpark.resources.BussinessLogic;

import java.util.ArrayList;

public class GetParking extends AppCompatActivity {

    // last known position of the user; BussinessLogic.getMparkParkings asks for parkings only when both are set
    public static Double lat;
    public static Double lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_parking);

        // getLastKnownLocation can return null, for example when no network fix exists yet; lat
        // and lng then keep whatever an earlier run stored, because they are static.
        Location location = ((LocationManager) getSystemService(Context.LOCATION_SERVICE))
                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (location != null) {
            lat = location.getLatitude();
            lng = location.getLongitude();
        }
        // doInBackground runs off the main thread and onPostExecute runs on the main thread after
        // it, so the list is built only after getMparkParkings has returned.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                BussinessLogic.getMparkParkings(GetParking.this);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // local parking lots with their free spaces, once the fetch has stored them
                ArrayList<String> arrParkings = new ArrayList<String>();
                for (ParkingLots parkingLots : BussinessLogic.getAllParkingLots(GetParking.this)) {
                    // Free spaces are total minus in use: a lot described as "Level 1" with 50
                    // spots and 12 in use is shown as "Level 1: 38 spaces free".
                    arrParkings.add(parkingLots.getDescription() + ": "
                            + (parkingLots.getTotalSpots() - parkingLots.getSpotsInUse()) + " spaces free");
                }
                ((ListView) findViewById(R.id.parking_list)).setAdapter(new ArrayAdapter<String>(GetParking.this,
                        R.layout.menu_item_text, arrParkings));
            }
        }.execute();
    }

}
