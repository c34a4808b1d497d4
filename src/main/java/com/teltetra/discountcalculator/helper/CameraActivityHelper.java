/*
 * Launches the system camera to save a photo into a new timestamped JPEG file, then shows that
 * photo in an ImageView. The file is created and its path stored before the capture starts. The
 * hosting activity must pass its activity result to onCapturedResult, which on success resizes the
 * saved file and displays it. The getters read back the path and the taken flag.
 */
package com.teltetra.discountcalculator.helper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraActivityHelper {
    public static final String PHOTO_TAKEN = "photo_taken";
    /**
     * Request code used to launch the capture and checked again in onCapturedResult, so both must
     * see the same value.
     */
    public static int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 1;

    private boolean takenPhoto;
    private ImageView photoView;
    private Activity currentActivity;
    private String mCurrentPhotoPath;

    public CameraActivityHelper(Activity activity, ImageView image) {
        currentActivity = activity;
        photoView = image;
    }

    public void startIntentCapture() {
        try {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            // If the file could not be created, no capture starts and a toast says so.
            if (photoFile != null) {
                // With EXTRA_OUTPUT the camera app writes the full-size photo to this file, so the
                // result intent carries no image.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                currentActivity.startActivityForResult(takePictureIntent, CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE);
            } else {
                Toast.makeText(currentActivity, "Photo file could not be created.", Toast.LENGTH_SHORT).show();
            }
        }  catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "DiscCalc_" + timeStamp + "_";
        String appFolder = "CalcDiscount";

        File storageDir = new File(Environment.getExternalStorageDirectory() + File.separator + appFolder);
        // createTempFile puts generated digits between the prefix and the suffix, so captures
        // within the same second still get distinct files; it throws IOException if the folder
        // does not exist.
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        // Kept so displayResult can reopen this file after the camera returns.
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }


    public void onCapturedResult(int requestCode, int resultCode) {
        // Cancelled captures and other request codes are ignored, so the taken flag keeps its old
        // value.
        if(requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE && resultCode  == Activity.RESULT_OK){
            displayResult();
        }
    }

    public void displayResult() {
        try {
            //here can be customized according orientation get right orientation
            ExifInterface exif = new ExifInterface(mCurrentPhotoPath);
            String orient =  exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            Log.d("Photo", "Orientation = " + orient);

            // Resizes the file on disk before it is loaded; the flag is set only if this call does
            // not throw.
            ImageHelper.resizeImage(this.currentActivity, 800, mCurrentPhotoPath);
            takenPhoto = true;

            BitmapDrawable bmd = ImageHelper.drawResizeImage(mCurrentPhotoPath);
            photoView.setImageDrawable(bmd);
            photoView.setScaleType(ImageView.ScaleType.CENTER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public boolean isTakenPhoto() {
        return takenPhoto;
    }

    public String getPhotoPath() {
        return mCurrentPhotoPath;
    }
}
