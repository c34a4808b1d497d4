/*
 * Robolectric test of the currency flow: the main screen's currency button opens CurrencyActivity,
 * and picking a row stores that currency and closes the list. Reopening shows the stored row
 * checked.
 */
package com.teltetra.discountcalculator;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CurrencyTest {
    /**
     * Filled in by the test from the started intent before pick is called; pick builds each
     * activity from it.
     */
    private Intent intent;

    // Picks the currency at position and returns the one saved.
    private String pick(int position) {
        // Each call builds a fresh activity, so the checked row comes only from the stored
        // preference.
        CurrencyActivity activity = Robolectric.buildActivity(CurrencyActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lvCurrency);
        // Passes the row view so the click goes through the list's item-click listener, as a tap
        // would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        assertTrue(activity.isFinishing());
        return activity.getSharedPreferences(MainActivity.MyPREFERENCES, Context.MODE_PRIVATE)
                .getString(MainActivity.CURRENCY, null);
    }

    @Test
    public void currencyButtonOpensListThatSavesThePick() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btCurrency).performClick();
        intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CurrencyActivity.class.getName(), intent.getComponent().getClassName());

        // Row 1 of the currency array is expected to be EUR and row 2 GBP.
        assertEquals("EUR", pick(1));

        CurrencyActivity again = Robolectric.buildActivity(CurrencyActivity.class, intent).setup().get();
        // The new activity reads the preference saved by the previous one, so row 1 comes back
        // checked.
        assertEquals(1, ((ListView) again.findViewById(R.id.lvCurrency)).getCheckedItemPosition());

        assertEquals("GBP", pick(2));
    }
}
