/*
 * Shows the help screen from the activity_help layout, with no behaviour beyond inflating it.
 */
package com.teltetra.discountcalculator;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows how to use the calculator.
 */
public class HelpActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
