/*
 * Runs one ImageProcessingCommand on a bitmap and reports to its listener, first onProcessStart
 * and then onProcessEnd with the command's output.
 */
package com.teltetra.discountcalculator.graphics;

import android.graphics.Bitmap;
import android.util.Log;

import com.teltetra.discountcalculator.graphics.commands.ImageProcessingCommand;

/**
 * Runs one command on a bitmap between its listener's start and end callbacks.
 */
public class ImageProcessor {
    private ImageProcessorListener listener;

    public ImageProcessor(ImageProcessorListener listener) {
        this.listener = listener;
    }

    public void process(Bitmap bitmap, ImageProcessingCommand command) {
        listener.onProcessStart();
        Log.d("CalcDiscount", "processing " + command.getId());
        // The command runs on the calling thread, so onProcessEnd has already run when process
        // returns.
        listener.onProcessEnd(command.process(bitmap));
    }
}
