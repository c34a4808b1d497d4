/*
 * Checks each edit to a numeric field by building the text the field would hold afterwards and
 * accepting it only when it is empty or parses to a number within the bounds; a refused edit
 * leaves the field as it was.
 */
package com.teltetra.discountcalculator.helper;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Lets an edit through only when the field's text after it is empty or a number from min to max;
 * otherwise the replaced text is kept, so the field stays as it was.
 */
public class InputFilterMinMax implements InputFilter {
    private double min, max;

    /**
     * The bounds are parsed once here, and a non-numeric bound throws NumberFormatException.
     */
    public InputFilterMinMax(String min, String max) {
        this.min = Double.parseDouble(min);
        this.max = Double.parseDouble(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The old text before the edit, the new characters, then the old text after it; typing "0"
        // at the end of "10" gives "100".
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        try {
            double value = Double.parseDouble(result);
            if (value >= min && value <= max) {
                return null;
            }
        } catch (NumberFormatException ex) {
            // not a number: refused like one out of range
        }
        // Returning the replaced range keeps it; when typing, that range is empty, so the typed
        // character is dropped, and "100" in a field capped at 99 stays "10".
        return dest.subSequence(dstart, dend);
    }
}
