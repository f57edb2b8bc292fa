package com.melvevia.mpark.screen;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.melvevia.mpark.R;

public class GetParkingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_parking);

    }

}
