/*
 * Robolectric tests of the main calculator screen. They drive it the way a user would, typing a
 * character at a time so the input filters and number watchers run, and opening the percentage
 * dialogs. They then check the computed amounts, the grouping with commas, the refusals, the clear
 * button, the snackbar shown when no price is set, the help menu and the dialog log line.
 */
package com.teltetra.discountcalculator;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        // A fresh MainActivity for every test, so no typed value leaks between tests.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    // Types one character at a time, through the field's filters and watchers.
    private void type(int id, String text) {
        EditText field = (EditText) activity.findViewById(id);
        for (char c : text.toCharArray()) {
            // Appending one character at a time triggers InputFilterMinMax and NumberTextWatcher
            // on each keystroke, as real typing does.
            field.append(String.valueOf(c));
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Dialog pick(int buttonId, int percentId) {
        activity.findViewById(buttonId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Asserts that the dialog opened and then closed itself on the percent button.
        assertTrue(dialog.isShowing());
        dialog.findViewById(percentId).performClick();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void startsWithToolbarAsActionBar() {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals("Discount Calculator", toolbar.getTitle());
        assertNotNull(toolbar.getLogo());
    }

    @Test
    public void typingRecomputesLive() {
        type(R.id.etFirstPrice, "100");
        type(R.id.etTaxPercent, "10");
        type(R.id.etDiscPercent1, "20");
        type(R.id.etDiscPercent2, "10");
        // Tax is 10% of 100; discount 1 is 20% of 110 = 22.00; discount 2 is 10% of 88 = 8.80; the
        // final price is 88 - 8.80 = 79.20.
        assertEquals("10.00", text(R.id.etTax));
        assertEquals("22.00", text(R.id.etDisc1));
        assertEquals("8.80", text(R.id.etDisc2));
        assertEquals("79.20", text(R.id.etFinalPrice));

        ((EditText) activity.findViewById(R.id.etFirstPrice)).setText("");
        type(R.id.etFirstPrice, "1234.5");
        assertEquals("1,234.5", text(R.id.etFirstPrice));
        // With 1234.5: tax 123.45, then 1357.95 * 0.8 = 1086.36, then * 0.9 = 977.724, shown as
        // 977.72.
        assertEquals("123.45", text(R.id.etTax));
        assertEquals("977.72", text(R.id.etFinalPrice));
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void commaDecimalLocaleComputesTheSame() {
        // Even with the German locale the input uses a point and the output uses comma grouping,
        // because the watcher formats with US symbols.
        type(R.id.etFirstPrice, "1234.5");
        type(R.id.etTaxPercent, "10");
        assertEquals("1,234.5", text(R.id.etFirstPrice));
        assertEquals("123.45", text(R.id.etTax));
        assertEquals("1,357.95", text(R.id.etFinalPrice));
    }

    @Test
    public void priceFieldKeepsDecimalsAndMayBeEmptied() {
        type(R.id.etFirstPrice, "1234.");
        assertEquals("1,234.", text(R.id.etFirstPrice));
        type(R.id.etFirstPrice, "5678");
        assertEquals("1,234.5678", text(R.id.etFirstPrice));
        // With no tax and no discounts the final price is the price rounded to two places,
        // 1234.5678 to 1,234.57.
        assertEquals("1,234.57", text(R.id.etFinalPrice));
        ((EditText) activity.findViewById(R.id.etFirstPrice)).setText("");
        assertEquals("", text(R.id.etFirstPrice));
        // An emptied price shows "0" as the final price, not "0.00".
        assertEquals("0", text(R.id.etFinalPrice));
    }

    @Test
    public void discount1DialogSetsPercentAndAmount() {
        type(R.id.etFirstPrice, "100");
        type(R.id.etTaxPercent, "10");
        pick(R.id.btSetDisc1, R.id.bt20P);
        assertEquals("20", text(R.id.etDiscPercent1));
        assertEquals("22.00", text(R.id.etDisc1));
        // 110 less 22 gives 88.00.
        assertEquals("88.00", text(R.id.etFinalPrice));
    }

    @Test
    public void discount2DialogTakesPriceLessDiscount1() {
        type(R.id.etFirstPrice, "100");
        type(R.id.etTaxPercent, "10");
        type(R.id.etDiscPercent1, "20");
        Dialog dialog = pick(R.id.btSetDisc2, R.id.bt10P);
        assertEquals("Discount 2", ((TextView) dialog.findViewById(R.id.tvTitleDialog)).getText().toString());
        assertEquals("10", text(R.id.etDiscPercent2));
        assertEquals("8.80", text(R.id.etDisc2));
        // Discount 2 is taken from 88, the price after tax and discount 1, not from 100.
        assertEquals("79.20", text(R.id.etFinalPrice));
    }

    @Test
    public void taxDialogRecomputes() {
        type(R.id.etFirstPrice, "100");
        pick(R.id.btTax, R.id.bt10P);
        assertEquals("10", text(R.id.etTaxPercent));
        assertEquals("10.00", text(R.id.etTax));
        assertEquals("110.00", text(R.id.etFinalPrice));
    }

    @Test
    public void percentButtonsWithoutPriceAskForIt() {
        for (int button : new int[]{R.id.btSetDisc1, R.id.btSetDisc2, R.id.btTax}) {
            pick(button, R.id.bt5P);
        }
        // Runs the queued main-thread work so the snackbar is in the view tree before its text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please insert Initial Price", text(android.support.design.R.id.snackbar_text));
        activity.findViewById(R.id.etTaxPercent).requestFocus();
        // Focus is first moved elsewhere so that the test shows the action itself moves focus to
        // the price field.
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertTrue(activity.findViewById(R.id.etFirstPrice).isFocused());
        // Without a price, the pick does not fill in the percent.
        assertEquals("", text(R.id.etDiscPercent1));
    }

    @Test
    public void clearEmptiesTheForm() {
        type(R.id.etFirstPrice, "100");
        type(R.id.etTaxPercent, "10");
        type(R.id.etDiscPercent1, "20");
        type(R.id.etDiscPercent2, "10");
        activity.findViewById(R.id.btClear).performClick();
        for (int field : new int[]{R.id.etFirstPrice, R.id.etTaxPercent, R.id.etDiscPercent1, R.id.etDiscPercent2}) {
            assertEquals("", text(field));
        }
        for (int amount : new int[]{R.id.etTax, R.id.etDisc1, R.id.etDisc2, R.id.etFinalPrice}) {
            assertEquals("0", text(amount));
        }
    }

    @Test
    public void discountPercentOver99IsRefused() {
        type(R.id.etDiscPercent1, "100");
        // "1" and "10" pass the filter, but "100" is refused, so the third keystroke is dropped.
        assertEquals("10", text(R.id.etDiscPercent1));
        type(R.id.etDiscPercent2, "99");
        assertEquals("99", text(R.id.etDiscPercent2));
    }

    @Test
    public void menuOpensHelp() {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // Fires the first toolbar menu item directly, without opening an overflow.
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());

        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        assertEquals(help.getString(R.string.help_text),
                ((TextView) help.findViewById(R.id.tvHelp)).getText().toString());
    }

    @Test
    public void percentageDialogLogsItsButton() {
        new PercentageDialog(activity).findViewById(R.id.bt50P).performClick();
        // The log is read under the CalcDiscount tag, and the first entry must be the button's
        // line.
        assertEquals("clicked Button :50%", ShadowLog.getLogsForTag("CalcDiscount").get(0).msg);
    }
}
