/*
 * Shows the currency list from the currencies string array as a single-choice list, pre-checks the
 * one stored under MainActivity.CURRENCY, and on a tap stores the tapped entry and closes. The
 * stored string is what EditorActivity later reads to put in front of the prices.
 */
package com.teltetra.discountcalculator;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.Arrays;

/**
 * Lists the currencies with the saved one checked; picking one saves it and returns.
 */
public class CurrencyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currency);

        final SharedPreferences sharedpreferences = getSharedPreferences(MainActivity.MyPREFERENCES, Context.MODE_PRIVATE);
        final String[] currencies = getResources().getStringArray(R.array.currencies);
        ListView lvCurrency = (ListView) findViewById(R.id.lvCurrency);
        lvCurrency.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, currencies));
        // indexOf gives -1 when nothing is stored (the null default) or when the stored text is
        // not in the array, and then no row is checked.
        int saved = Arrays.asList(currencies).indexOf(sharedpreferences.getString(MainActivity.CURRENCY, null));
        if (saved >= 0) {
            lvCurrency.setItemChecked(saved, true);
        }
        lvCurrency.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // apply writes in the background, but the in-memory preferences already hold the
                // new value when the calling screen resumes; finish then returns to that screen.
                sharedpreferences.edit().putString(MainActivity.CURRENCY, currencies[position]).apply();
                finish();
            }
        });
    }
}
