/*
 * Callbacks marking the start of image processing and delivering its resulting bitmap.
 */
package com.teltetra.discountcalculator.graphics;

import android.graphics.Bitmap;

public interface ImageProcessorListener {
    void onProcessStart();

    void onProcessEnd(Bitmap result);
}
