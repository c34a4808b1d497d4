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
    private Intent intent;

    private CurrencyActivity pick(int position) {
        CurrencyActivity activity = Robolectric.buildActivity(CurrencyActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lvCurrency);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        assertTrue(activity.isFinishing());
        return activity;
    }

    @Test
    public void currencyButtonOpensListThatSavesThePick() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btCurrency).performClick();
        intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CurrencyActivity.class.getName(), intent.getComponent().getClassName());

        String saved = pick(1).getSharedPreferences(MainActivity.MyPREFERENCES, Context.MODE_PRIVATE)
                .getString(MainActivity.CURRENCY, null);
        assertEquals("EUR", saved);

        CurrencyActivity again = Robolectric.buildActivity(CurrencyActivity.class, intent).setup().get();
        assertEquals(1, ((ListView) again.findViewById(R.id.lvCurrency)).getCheckedItemPosition());

        saved = pick(2).getSharedPreferences(MainActivity.MyPREFERENCES, Context.MODE_PRIVATE)
                .getString(MainActivity.CURRENCY, null);
        assertEquals("GBP", saved);
    }
}
