/*
 * Builds the text lines from a Calculate and paints them on a mutable copy of the photo, inside a
 * translucent black band sized from the picture itself. Price and final price always appear;
 * discounts and tax appear only when set. Line height is one sixteenth of the longer side, so text
 * scales with the image.
 */
package com.teltetra.discountcalculator.graphics.commands;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.teltetra.discountcalculator.Calculate;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the calculation on a copy of the photo: the prices with the currency before them, and
 * each discount and the tax that is set as a percent, white on a dark band at the bottom.
 */
public class DrawCalculationCommand implements ImageProcessingCommand {
    private Calculate calculate;
    private String currency;

    public DrawCalculationCommand(Calculate calculate, String currency) {
        this.calculate = calculate;
        // Stored with a trailing space, or as "", so the lines read "Price: EUR 100" or "Price:
        // 100".
        this.currency = currency == null ? "" : currency + " ";
    }

    @Override
    public String getId() {
        return "draw_calculation";
    }

    @Override
    public Bitmap process(Bitmap bitmap) {
        List<String> lines = new ArrayList<>();
        lines.add("Price: " + currency + calculate.getInitPrice());
        addPercent(lines, "Discount 1", calculate.getDiscount1());
        addPercent(lines, "Discount 2", calculate.getDiscount2());
        addPercent(lines, "Tax", calculate.getTax());
        lines.add("Final price: " + currency + calculate.getFinalPrice());

        // Copying gives a mutable ARGB_8888 bitmap to draw on, leaving the input bitmap unchanged.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // For an 800x600 picture this gives a line height of 50 and a text size of 40.
        float lineHeight = Math.max(result.getWidth(), result.getHeight()) / 16f;
        paint.setTextSize(lineHeight * 0.8f);
        // The band holds every line plus half a line of margin; with three lines on a 600-high
        // picture, top = 600 - 150 - 25 = 425.
        float top = result.getHeight() - lines.size() * lineHeight - lineHeight / 2;
        paint.setColor(0xAA000000);
        canvas.drawRect(0, top, result.getWidth(), result.getHeight(), paint);
        paint.setColor(Color.WHITE);
        for (int i = 0; i < lines.size(); i++) {
            // Line i sits on the baseline top + (i + 1) * lineHeight, so in that example the
            // baselines are at 475, 525 and 575, with the left indent being half a line.
            canvas.drawText(lines.get(i), lineHeight / 2, top + (i + 1) * lineHeight, paint);
        }
        return result;
    }

    // "0" or empty means not set, as in the calculator.
    private void addPercent(List<String> lines, String name, String percent) {
        // Only null, "" and the exact text "0" count as unset; "0.0" would still be printed.
        if (percent != null && !percent.isEmpty() && !percent.equals("0")) {
            lines.add(name + ": " + percent + "%");
        }
    }
}
