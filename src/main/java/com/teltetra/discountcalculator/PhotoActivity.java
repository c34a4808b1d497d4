/*
 * Scans the CalcDiscount folder on external storage, picks the file with the latest modification
 * time, and shows it decoded at full size; when the folder is missing or empty it reveals the
 * no-photo message instead.
 */
package com.teltetra.discountcalculator;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.teltetra.discountcalculator.helper.ImageHelper;

import java.io.File;

/**
 * Shows the newest picture saved in the CalcDiscount folder, or says that there is none yet.
 */
public class PhotoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);

        // listFiles gives null when the folder does not exist, so the null check below treats a
        // missing folder like an empty one.
        File[] photos = new File(Environment.getExternalStorageDirectory(), "CalcDiscount").listFiles();
        File newest = null;
        if (photos != null) {
            for (File photo : photos) {
                // The strict comparison keeps the earlier listed file when two files have the same
                // time.
                if (newest == null || photo.lastModified() > newest.lastModified()) {
                    newest = photo;
                }
            }
        }
        if (newest == null) {
            findViewById(R.id.tvNoPhoto).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) findViewById(R.id.ivPhoto)).setImageDrawable(ImageHelper.drawResizeImage(newest.getAbsolutePath()));
        }
    }
}
