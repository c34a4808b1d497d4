/*
 * A named step that turns one bitmap into another.
 */
package com.teltetra.discountcalculator.graphics.commands;

import android.graphics.Bitmap;

public interface ImageProcessingCommand {

    String getId();

    Bitmap process(Bitmap bitmap);
}
