/*
 * Robolectric tests of the photo path, end to end. The camera needs a calculation first, and its
 * result reaches EditorActivity with a Calculate and the photo URI. The editor shrinks the photo,
 * draws the band and saves it to CalcDiscount, PhotoActivity shows the newest saved file, and the
 * camera helper resizes and shows a thumbnail. Photos are faked by writing solid-colour JPEGs to
 * the paths the activities ask for.
 */
package com.teltetra.discountcalculator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.teltetra.discountcalculator.helper.CameraActivityHelper;
import com.teltetra.discountcalculator.helper.ImageHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoFlowTest {
    private MainActivity activity;
    /**
     * The same folder that EditorActivity and PhotoActivity use.
     */
    private File folder = new File(Environment.getExternalStorageDirectory(), "CalcDiscount");

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void writePhoto(File file, int width, int height) throws IOException {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A single known colour lets tests tell photo pixels from band pixels.
        photo.eraseColor(Color.rgb(200, 120, 40));
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    private static Bitmap shown(Activity activity, int imageViewId) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(imageViewId)).getDrawable()).getBitmap();
    }

    // Calculates, takes the photo and hands the result to the editor, as the camera would.
    private Intent editorIntent(String discount1) throws IOException {
        ((EditText) activity.findViewById(R.id.etFirstPrice)).setText("100");
        ((EditText) activity.findViewById(R.id.etDiscPercent1)).setText(discount1);
        activity.findViewById(R.id.btCamera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        // Writes a 1600x1200 picture at the path the capture intent named, standing in for the
        // camera app.
        writePhoto(new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), 1600, 1200);
        shadowOf(activity).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // After RESULT_OK, the main activity is expected to start the editor, which is returned
        // here.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void cameraNeedsACalculationFirst() {
        activity.findViewById(R.id.btCamera).performClick();
        assertEquals("Please begin the calculation.", ShadowToast.getTextOfLatestToast());
        // Without a calculation, nothing is started.
        assertEquals(null, shadowOf(activity).getNextStartedActivityForResult());

        ((EditText) activity.findViewById(R.id.etFirstPrice)).setText("100");
        ((EditText) activity.findViewById(R.id.etDiscPercent1)).setText("20");
        activity.findViewById(R.id.btCamera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // Request code 1 is the code that onCapturedResult is later called with.
        assertEquals(1, capture.requestCode);
        assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(),
                activity.getPackageName() + "/temp_photo.jpg")), capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
    }

    @Test
    public void capturedPhotoGoesToEditorAndCancelOffersTheAd() throws IOException {
        Intent intent = editorIntent("20");
        assertEquals(EditorActivity.class.getName(), intent.getComponent().getClassName());
        Calculate calculate = (Calculate) intent.getSerializableExtra("CALCULATE");
        assertEquals("100", calculate.getInitPrice());
        assertEquals("20", calculate.getDiscount1());
        assertEquals("80.00", calculate.getFinalPrice());
        assertTrue(intent.getStringExtra(activity.getString(R.string.image_uri_flag)).endsWith("/temp_photo.jpg"));

        shadowOf(activity).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_CANCELED, null);
        // A cancelled capture is answered with this toast.
        assertEquals("Ad did not load", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editorDrawsTheCalculationAndSaves() throws IOException {
        activity.getSharedPreferences(MainActivity.MyPREFERENCES, Context.MODE_PRIVATE).edit()
                .putString(MainActivity.CURRENCY, "EUR").commit();
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, editorIntent("20")).setup().get();
        Bitmap drawn = shown(editor, R.id.ivEditor);
        assertEquals(800, drawn.getWidth());
        // 1600x1200 is scaled by 0.5 to 800x600.
        assertEquals(600, drawn.getHeight());
        int photoColor = Color.rgb(200, 120, 40);
        assertTrue(Math.abs(Color.red(drawn.getPixel(10, 10)) - Color.red(photoColor)) < 8);
        // With three lines the band starts at y = 425, so y = 10 shows the photo colour and y =
        // 590 is darkened by the band.
        assertTrue(Math.abs(Color.red(drawn.getPixel(10, 590)) - Color.red(photoColor)) > 40);

        Bitmap other = shown(Robolectric.buildActivity(EditorActivity.class, editorIntent("30")).setup().get(), R.id.ivEditor);
        // A different discount prints different text, so the two images must differ.
        assertFalse(drawn.sameAs(other));

        editor.findViewById(R.id.btSave).performClick();
        assertTrue(editor.isFinishing());
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // The editor is expected to save a single file named DiscCalc_ with a timestamp and a
        // number.
        assertTrue(saved[0].getName().matches("DiscCalc_\\d{8}_\\d{6}_\\d*\\.jpg"));
        assertEquals(800, BitmapFactory.decodeFile(saved[0].getPath()).getWidth());
        assertTrue(ShadowToast.getTextOfLatestToast().contains(saved[0].getName()));
    }

    @Test
    public void photoScreenShowsNewestOrSaysNone() throws IOException {
        activity.findViewById(R.id.ivThumbnail).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoActivity.class.getName(), intent.getComponent().getClassName());
        Activity photo = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, photo.findViewById(R.id.tvNoPhoto).getVisibility());
        folder.mkdirs();
        photo = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        // An empty folder still shows the no-photo message, since the loop finds nothing.
        assertEquals(View.VISIBLE, photo.findViewById(R.id.tvNoPhoto).getVisibility());

        File older = new File(folder, "DiscCalc_1.jpg"), newer = new File(folder, "DiscCalc_2.jpg");
        writePhoto(newer, 30, 40);
        writePhoto(older, 10, 20);
        // Fixing the older file's time makes the order certain; both files would otherwise carry
        // nearly the same time.
        older.setLastModified(1000);
        photo = Robolectric.buildActivity(PhotoActivity.class).setup().get();
        assertEquals(View.GONE, photo.findViewById(R.id.tvNoPhoto).getVisibility());
        // The 30-wide file is the newer one, so it is the one shown.
        assertEquals(30, shown(photo, R.id.ivPhoto).getWidth());
    }

    @Test
    public void cameraHelperCapturesIntoCalcDiscountAndShowsThumbnail() throws Exception {
        // The helper is private in MainActivity, so reflection reaches it to call its methods
        // directly.
        Field field = MainActivity.class.getDeclaredField("cameraHelper");
        field.setAccessible(true);
        CameraActivityHelper helper = (CameraActivityHelper) field.get(activity);
        folder.mkdirs();
        helper.startIntentCapture();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        File file = new File(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        assertEquals(folder, file.getParentFile());
        assertTrue(file.getName().startsWith("DiscCalc_"));

        writePhoto(file, 1200, 1600);
        // A cancelled result leaves isTakenPhoto false.
        helper.onCapturedResult(1, Activity.RESULT_CANCELED);
        assertFalse(helper.isTakenPhoto());
        helper.onCapturedResult(1, Activity.RESULT_OK);
        assertTrue(helper.isTakenPhoto());
        // 1200x1600 scaled by 800 / 1600 = 0.5 becomes 600x800.
        assertEquals(800, BitmapFactory.decodeFile(file.getPath()).getHeight());
        assertEquals(600, shown(activity, R.id.ivThumbnail).getWidth());
    }

    @Test
    public void smallPhotoIsNotResized() throws Exception {
        File file = new File(activity.getCacheDir(), "small.jpg");
        writePhoto(file, 400, 300);
        long size = file.length();
        ImageHelper.resizeImage(activity, 800, file.getPath());
        // A 400x300 picture gives a scale of 2, so the file keeps its exact byte size.
        assertEquals(size, file.length());
    }
}
