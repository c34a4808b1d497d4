/*
 * Takes the photo path and the Calculate from the intent, shrinks the file in place, then has
 * ImageProcessor run a DrawCalculationCommand whose output comes back through onProcessEnd into
 * the image view and the result field. The Save button writes that result as a JPEG into the
 * CalcDiscount folder and closes the screen. Because processing runs inside onCreate and calls
 * back before it returns, result is already set when the button is wired.
 */
package com.teltetra.discountcalculator;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.teltetra.discountcalculator.graphics.ImageProcessor;
import com.teltetra.discountcalculator.graphics.ImageProcessorListener;
import com.teltetra.discountcalculator.graphics.commands.DrawCalculationCommand;
import com.teltetra.discountcalculator.helper.CameraActivityHelper;
import com.teltetra.discountcalculator.helper.ImageHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Draws the calculation on the photo just taken and saves the result into the CalcDiscount folder.
 */
public class EditorActivity extends AppCompatActivity implements ImageProcessorListener {
    private ImageView ivEditor;
    /**
     * Set only by onProcessEnd; savePhoto compresses whatever is here.
     */
    private Bitmap result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        ivEditor = (ImageView) findViewById(R.id.ivEditor);

        Calculate calculate = (Calculate) getIntent().getSerializableExtra("CALCULATE");
        String path = Uri.parse(getIntent().getStringExtra(getString(R.string.image_uri_flag))).getPath();
        // Null when no currency was ever picked, in which case DrawCalculationCommand prints the
        // prices with no prefix.
        String currency = getSharedPreferences(MainActivity.MyPREFERENCES, Context.MODE_PRIVATE)
                .getString(MainActivity.CURRENCY, null);
        try {
            // Rewrites the file so its longer side is at most 800 before it is loaded, so both the
            // shown and the saved image are that size; a 1600x1200 photo becomes 800x600.
            ImageHelper.resizeImage(this, 800, path);
            new ImageProcessor(this).process(ImageHelper.drawResizeImage(path).getBitmap(),
                    new DrawCalculationCommand(calculate, currency));
        } catch (IOException ex) {
            // Reached when resizeImage cannot decode the file; the screen closes instead of
            // showing an empty editor.
            Toast.makeText(this, "Photo could not be read.", Toast.LENGTH_SHORT).show();
            finish();
        }

        findViewById(R.id.btSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePhoto();
            }
        });
    }

    @Override
    public void onProcessStart() {
    }

    @Override
    public void onProcessEnd(Bitmap result) {
        this.result = result;
        ivEditor.setImageBitmap(result);
    }

    private void savePhoto() {
        // Creates the folder first, since createImageFile is expected to place the new file inside
        // it, as PhotoFlowTest checks.
        new File(Environment.getExternalStorageDirectory(), "CalcDiscount").mkdirs();
        try {
            File image = new CameraActivityHelper(this, ivEditor).createImageFile();
            try (FileOutputStream out = new FileOutputStream(image)) {
                result.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // The screen finishes only after a successful write; on failure it stays open so Save
            // can be tapped again.
            Toast.makeText(this, "Photo saved as " + image.getName(), Toast.LENGTH_SHORT).show();
            finish();
        } catch (IOException ex) {
            Toast.makeText(this, "Photo could not be saved.", Toast.LENGTH_SHORT).show();
        }
    }
}
