/*
 * Rewrites the field after every change so that the integer part is grouped with commas in the US
 * style, keeps whatever follows the first point unchanged, and then asks the ActionUpdate to
 * recompute. The listener is removed during its own rewrite so setText does not re-enter it.
 */
package com.teltetra.discountcalculator.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Groups the integer part of the field's number with commas as it is typed, leaving the decimal
 * part as typed, then asks the ActionUpdate to recompute.
 */
public class NumberTextWatcher implements TextWatcher {
    private EditText editText;
    private ActionUpdate actionUpdate;

    public NumberTextWatcher(EditText editText, ActionUpdate actionUpdate) {
        this.editText = editText;
        this.actionUpdate = actionUpdate;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Old commas are stripped so that the grouping is always rebuilt from bare digits;
        // "1,2345" becomes "12345" and then "12,345".
        String text = s.toString().replace(",", "");
        if (!text.isEmpty()) {
            int point = text.indexOf('.');
            String integer = point < 0 ? text : text.substring(0, point);
            // The decimal part keeps its point, so "1234." shows as "1,234." and "1234.5678" as
            // "1,234.5678".
            String decimal = point < 0 ? "" : text.substring(point);
            if (!integer.isEmpty()) {
                // BigDecimal keeps long digit strings exact, and the US symbols give comma
                // grouping whatever the device locale is.
                integer = new DecimalFormat("#,###", DecimalFormatSymbols.getInstance(Locale.US)).format(new BigDecimal(integer));
            }
            // Removed while rewriting the text, so the rewrite does not call this again.
            editText.removeTextChangedListener(this);
            editText.setText(integer + decimal);
            // Puts the cursor at the end, since the added commas change the length.
            editText.setSelection(editText.getText().length());
            editText.addTextChangedListener(this);
        }
        // Runs even when the field was emptied, so the totals go back to their empty state.
        actionUpdate.updateValue();
    }
}
