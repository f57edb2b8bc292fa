/*
 * Shows the wallet screen by inflating activity_my_wallet on creation; the activity keeps no state
 * and handles no input.
 */
package com.melvevia.mpark.screen;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.melvevia.mpark.R;

public class MyWallet extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
    }
}
