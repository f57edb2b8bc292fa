package com.melvevia.mpark.screen;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.melvevia.mpark.R;

public class GetParking extends AppCompatActivity {

    // last known position of the user; BussinessLogic.getMparkParkings asks for parkings only when both are set
    public static Double lat;
    public static Double lng;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_parking);

    }

}
