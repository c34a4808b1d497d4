/*
 * Static helpers for the photos: one shrinks a JPEG on disk in place, the other loads a file into
 * a drawable at full size.
 */
package com.teltetra.discountcalculator.helper;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Resizes and loads the photos that the app takes and saves.
 */
public class ImageHelper {
    /**
     * Rewrites the JPEG at path so that its longer side is at most maxSize; a smaller picture
     * stays as it is.
     */
    public static void resizeImage(Activity activity, int maxSize, String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("No picture at " + path);
        }
        // The scale fits the longer side to maxSize: 800 / 1600 = 0.5 turns 1600x1200 into
        // 800x600, while 400x300 gives 2, and the file is not touched.
        float scale = (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            Bitmap resized = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            // Writes over the same path, so later reads of that path see the smaller picture.
            try (FileOutputStream out = new FileOutputStream(path)) {
                resized.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
    }

    public static BitmapDrawable drawResizeImage(String path) {
        // Decodes the whole file with no sampling; callers shrink it first where size matters.
        return new BitmapDrawable(Resources.getSystem(), BitmapFactory.decodeFile(path));
    }
}
