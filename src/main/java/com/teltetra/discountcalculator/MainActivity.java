/*
 * Runs a discount calculator screen where the user enters an initial price and picks a tax
 * percentage and two discount percentages, either typed or chosen from preset-button dialogs.
 * updateValue turns these into a tax amount, two discount amounts and a final price. Tax is added
 * to the price first, then discount 1 is taken from that total and discount 2 from what remains,
 * with each amount rounded up to cents and shown with US grouping. The text views hold the running
 * state: each computed amount is read back from its view before the next step uses it. Once a
 * discount exists, the camera can be launched, and its photo is handed with the entered values to
 * an editor screen; banner and interstitial ads are requested on creation.
 */
package com.teltetra.discountcalculator;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.teltetra.discountcalculator.helper.ActionUpdate;
import com.teltetra.discountcalculator.helper.CameraActivityHelper;
import com.teltetra.discountcalculator.helper.InputFilterMinMax;
import com.teltetra.discountcalculator.helper.NumberTextWatcher;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements ActionUpdate {
    private final int REQUEST_IMAGE_CAPTURE = 11;
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String CURRENCY = "currency";
    private final Context context = this;

    private EditText etDiscPercent1, etDiscPercent2, etInitialPrice, etTaxPercent;
    private TextView tvFinalPrice, etDisc1, etDisc2, etTax;
    private Button btSetDisc1, btSetDisc2, btClear, btTax, btCurrency;
    private Dialog dialogDisc1, dialogDisc2, dialogTax;
    private View.OnClickListener mOnClickListener;
    /**
     * Preset buttons for 0% to 95% in steps of 5. Every id must exist in dialog_discount, because
     * onCreate looks each one up there and calls setOnClickListener on the result without a null
     * check.
     */
    private int[] buttonResId = {R.id.bt0P, R.id.bt5P, R.id.bt10P, R.id.bt15P, R.id.bt20P, R.id.bt25P, R.id.bt30P, R.id.bt35P, R.id.bt40P, R.id.bt45P,
            R.id.bt50P, R.id.bt55P, R.id.bt60P, R.id.bt65P, R.id.bt70P, R.id.bt75P, R.id.bt80P, R.id.bt85P, R.id.bt90P, R.id.bt95P};

    /**
     * The tax dialog offers only 0% to 25%. It reuses the same ids, but they are looked up in
     * dialog_tax instead.
     */
    private int[] buttonTaxResId = {R.id.bt0P, R.id.bt5P, R.id.bt10P, R.id.bt15P, R.id.bt20P, R.id.bt25P};
    private SharedPreferences sharedpreferences;
    private Toolbar mToolbar;
    /**
     * Shared literals for the checks below. Result views are reset to "0" and input fields to
     * empty, and both forms are treated as nothing entered.
     */
    private String zeroString = "0", emptyString = "";

    private static final int ACTIVITY_TAKE_PHOTO = 1;
    private String mCurrentPhotoPath;
    private ImageView ivThumbnail;

    private CameraActivityHelper cameraHelper;

    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main3);

        // Smart to disable keyboard auto popup
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        sharedpreferences.getString(CURRENCY, null);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.inflateMenu(R.menu.menu_main);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setIcon(R.mipmap.ic_launcher);

        dialogDisc1 = new Dialog(context);
        dialogDisc1.setContentView(R.layout.dialog_discount);
        //set listener for each button
        int i;
        // Each preset click first re-checks the initial price. Without one, the dialog is
        // dismissed and isValidate has already shown the snackbar, so no amount is computed from
        // an empty price, which getBigDecimalInitPrice could not parse.
        for (i = 0; i < buttonResId.length; i++) {
            Button button = (Button) dialogDisc1.findViewById(buttonResId[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isValidate()) {
                        actionButtonDisc1(v);
                    } else dialogDisc1.dismiss();
                }
            });
        }

        // The second dialog inflates the same layout as the first, so only its title and its
        // target handler, actionButtonDisc2, differ.
        dialogDisc2 = new Dialog(context);
        dialogDisc2.setContentView(R.layout.dialog_discount);

        // Set a correct title in discount dialog
        TextView tvTitle = (TextView) dialogDisc2.findViewById(R.id.tvTitleDialog);
        tvTitle.setText("Discount 2");

        for (i = 0; i < buttonResId.length; i++) {
            Button button = (Button) dialogDisc2.findViewById(buttonResId[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isValidate()) {
                        actionButtonDisc2(v);
                    } else dialogDisc2.dismiss();
                }
            });
        }

        dialogTax = new Dialog(context);
        dialogTax.setContentView(R.layout.dialog_tax);

        // Same validate-then-act pattern as the discount dialogs, but applied to the six tax
        // buttons of dialog_tax.
        for (i = 0; i < buttonTaxResId.length; i++) {
            Button button = (Button) dialogTax.findViewById(buttonTaxResId[i]);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isValidate()) {
                        actionButtonTax(v);
                    } else dialogTax.dismiss();
                }
            });
        }

        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                        .build();
        adView.loadAd(adRequest);

        // The interstitial is created and requested only here. showInterstitial displays it only
        // if this load has completed.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();



        // init all Variable
        etDiscPercent1 = (EditText) findViewById(R.id.etDiscPercent1);
        etDiscPercent1.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The watcher receives this activity as its ActionUpdate, whose implemented method here is
        // updateValue.
        NumberTextWatcher disct1TextWatcher = new NumberTextWatcher(etDiscPercent1, this);
        etDiscPercent1.addTextChangedListener(disct1TextWatcher);
        InputFilter[] filterArray1 = new InputFilter[1];
        filterArray1[0] = new InputFilterMinMax("0", "99");
        // setFilters replaces any filters already on the field, such as a maxLength from the
        // layout, with this single filter.
        etDiscPercent1.setFilters(filterArray1);

        etDiscPercent2 = (EditText) findViewById(R.id.etDiscPercent2);
        etDiscPercent2.setImeOptions(EditorInfo.IME_ACTION_DONE);
        NumberTextWatcher disct2TextWatcher = new NumberTextWatcher(etDiscPercent2, this);
        etDiscPercent2.addTextChangedListener(disct2TextWatcher);
        InputFilter[] filterArray2 = new InputFilter[1];
        filterArray2[0] = new InputFilterMinMax("0", "99");
        etDiscPercent2.setFilters(filterArray2);

        etDisc1 = (TextView) findViewById(R.id.etDisc1);
        etDisc2 = (TextView) findViewById(R.id.etDisc2);

        etInitialPrice = (EditText) findViewById(R.id.etFirstPrice);
        etInitialPrice.setImeOptions(EditorInfo.IME_ACTION_DONE);
        NumberTextWatcher initialPriceTextWatcher = new NumberTextWatcher(etInitialPrice, this);
        etInitialPrice.addTextChangedListener(initialPriceTextWatcher);
        tvFinalPrice = (TextView) findViewById(R.id.etFinalPrice);

        btSetDisc1 = (Button) findViewById(R.id.btSetDisc1);
        btSetDisc1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDisc1.show();
            }
        });

        btSetDisc2 = (Button) findViewById(R.id.btSetDisc2);
        btSetDisc2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogDisc2.show();
            }
        });

        // Action for the missing-price snackbar: it moves focus to the price field so the user can
        // type at once.
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etInitialPrice.requestFocus();
            }
        };

        btClear = (Button) findViewById(R.id.btClear);
        btClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetAllForm();
            }
        });

        btTax = (Button) findViewById(R.id.btTax);
        btTax.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogTax.show();
            }
        });

        btCurrency = (Button) findViewById(R.id.btCurrency);
        btCurrency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, CurrencyActivity.class);
                startActivity(intent);
            }
        });

        etTax = (TextView) findViewById(R.id.etTax);
        etTaxPercent = (EditText) findViewById(R.id.etTaxPercent);
        NumberTextWatcher taxPercentTextWatcher = new NumberTextWatcher(etTaxPercent, this);
        etTaxPercent.addTextChangedListener(taxPercentTextWatcher);

        ivThumbnail = (ImageView) findViewById(R.id.ivThumbnail);
        cameraHelper = new CameraActivityHelper(this, ivThumbnail);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, whatever its id, opens the help screen.
        Intent intent = new Intent(this, HelpActivity.class);
        startActivity(intent);
        return super.onOptionsItemSelected(item);
    }

    private Drawable getDrawableRes(int idRes) {
        // API 21 and later take the theme-aware overload; older versions fall back to the
        // single-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return getResources().getDrawable(idRes, getBaseContext().getTheme());
        } else return getResources().getDrawable(idRes);
    }

    private void resetAllForm() {
        // Input fields are emptied and computed views set to "0", then focus returns to the price
        // field for the next entry.
        etDiscPercent1.setText(emptyString);
        etDisc1.setText(zeroString);
        etDiscPercent2.setText(emptyString);
        etDisc2.setText(zeroString);
        etInitialPrice.setText(emptyString);
        etInitialPrice.requestFocus();
        etTaxPercent.setText(emptyString);
        etTax.setText(zeroString);
        tvFinalPrice.setText(zeroString);
    }

    private boolean isValidate() {
        boolean validate = true;
        String initPrice = etInitialPrice.getText().toString();
        // Only the exact text "0" or an empty field counts as missing; "0.00", "00" or "1,000"
        // pass.
        if (initPrice.equals("0") || initPrice.isEmpty()) {
            validate = false;
            Snackbar.make(findViewById(android.R.id.content), "Please insert Initial Price", Snackbar.LENGTH_LONG)
                    .setAction("INSERT", mOnClickListener)
                    .setActionTextColor(Color.RED)
                    .show();
        }
        return validate;
    }

    /**
     * Discount 1 is taken from the initial price plus the tax amount, as in updateValue. Example:
     * 100, tax 10, at 20 gives "22.00".
     */
    private void actionButtonDisc1(View view) {
        dialogDisc1.dismiss();
        // Preset labels such as "20%" become "20". The "0%" button yields "0", which sets the
        // amount to "0" without computing anything.
        String percentDisct = getTitleButton(view);
        etDiscPercent1.setText(percentDisct);
        if (!percentDisct.equals(zeroString)) {
            BigDecimal initPrice = getBigDecimalInitPrice().add(getBigDecimalValue(etTax));
            String result = getDiscount(percentDisct, initPrice);
            etDisc1.setText(result);
        } else etDisc1.setText(zeroString);
    }

    private void actionButtonDisc2(View view) {
        dialogDisc2.dismiss();
        String percentDisct = getTitleButton(view);
        etDiscPercent2.setText(percentDisct);
        if (!percentDisct.equals(zeroString)) {
            BigDecimal initialPriceBigDecimal = getBigDecimalInitPrice().add(getBigDecimalValue(etTax));

            // validate pertama kali disc1
            String result = null;
            // Discount 2 applies to the price plus tax minus discount 1, as in updateValue. Example:
            // 100, tax 10, 20 then 10 gives 88 times 10% = "8.80".
            String disc1 = etDiscPercent1.getText().toString();
            // When discount 1 is empty or "0", discount 2 is taken from price plus tax alone.
            // Otherwise etDisc1 is read back as its formatted text with commas stripped.
            if (!disc1.equals("0") && !disc1.isEmpty()) {
                BigDecimal disc1BigDecimal = getBigDecimalValue(etDisc1);
                initialPriceBigDecimal = initialPriceBigDecimal.subtract(disc1BigDecimal);
                result = getDiscount(percentDisct, initialPriceBigDecimal);
            } else {
                result = getDiscount(percentDisct, initialPriceBigDecimal);
            }

            etDisc2.setText(result);
        } else etDisc2.setText(zeroString);
    }

    private void actionButtonTax(View view) {
        dialogTax.dismiss();
        String percentTax = getTitleButton(view);
        // Tax changes the base for both discounts, so the whole chain is rerun through updateValue
        // rather than recomputing only the tax amount.
        etTaxPercent.setText(percentTax);
        updateValue();
    }

    /**
     * Strips every "%" from the button's label; the remaining text must parse as a BigDecimal in
     * getDiscount.
     */
    private String getTitleButton(View view) {
        Button button = (Button) view;
        String percent = button.getText().toString();
        String percentage = percent.replace("%", "");
        return percentage;
    }

    /**
     * Returns percent of an amount as text: it multiplies, divides by 100 rounding toward positive
     * infinity at two decimals, then formats with US symbols. For 33.33 at 15%, 499.95 / 100 =
     * 4.9995, which rounds up to "5.00". Because the integer part of the pattern is optional,
     * 1234.5 shows as "1,234.50" and 0.5 as ".50". A percent that does not parse throws
     * NumberFormatException.
     */
    private String getDiscount(String percent, BigDecimal initialPriceBigDecimal) {
        BigDecimal percentageBigDecimal = new BigDecimal(percent);
        BigDecimal result = initialPriceBigDecimal.multiply(percentageBigDecimal);
        BigDecimal HUNDRED = new BigDecimal("100");
        result = result.divide(HUNDRED, 2, BigDecimal.ROUND_CEILING);
        DecimalFormat myFormatter = new DecimalFormat("#,###.00", DecimalFormatSymbols.getInstance(Locale.US));
        return myFormatter.format(result);
    }

    @Override
    public void updateValue() {
        String initPrice = etInitialPrice.getText().toString();
        initPrice = initPrice.replaceAll(",", "");
        // Commas are stripped before the check, so "0" still means no price; any other text is
        // passed to getBigDecimalInitPrice as a number.
        if (!initPrice.isEmpty() && !initPrice.equals("0")) {
            BigDecimal initialPriceBigDecimal = getBigDecimalInitPrice();

            // hitung tax berdasarkan disksi pertama atau presentage
            String tax = etTaxPercent.getText().toString();
            // Tax uses the same percent-of helper on the bare price. The rounded, formatted amount
            // is then read back from etTax, so the running total adds exactly what is displayed.
            if (!tax.equals("0") && !tax.isEmpty()) {
                String result = getDiscount(tax, initialPriceBigDecimal);
                etTax.setText(result);

                BigDecimal taxBigDecimal = getBigDecimalValue(etTax);
                initialPriceBigDecimal = initialPriceBigDecimal.add(taxBigDecimal);
            } else {
                etTax.setText(zeroString);
            }

            // validate pertama kali disc1
            String disc1 = etDiscPercent1.getText().toString();

            // Discount 1 applies to price plus tax. Its rounded amount is parsed back from etDisc1
            // before subtracting, matching what the user sees.
            if (!disc1.equals("0") && !disc1.isEmpty()) {

                String result = getDiscount(disc1, initialPriceBigDecimal);
                etDisc1.setText(result);

                BigDecimal disc1BigDecimal = getBigDecimalValue(etDisc1);
                initialPriceBigDecimal = initialPriceBigDecimal.subtract(disc1BigDecimal);
            } else {
                etDisc1.setText(zeroString);
            }

            // hitung disc2
            String disc2 = etDiscPercent2.getText().toString();
            // Discount 2 is taken from the remainder after discount 1, not from the original
            // price, so two 10% discounts on 100 give 10.00 then 9.00.
            if (!disc2.equals("0") && !disc2.isEmpty()) {
                String result = getDiscount(disc2, initialPriceBigDecimal);
                etDisc2.setText(result);

                //hitung baru
                BigDecimal disc2BigDecimal = getBigDecimalValue(etDisc2);
                initialPriceBigDecimal = initialPriceBigDecimal.subtract(disc2BigDecimal);

            } else {
                etDisc2.setText(zeroString);
            }

            //final Price
            DecimalFormat myFormatter = new DecimalFormat("#,###.00", DecimalFormatSymbols.getInstance(Locale.US));
            String output = myFormatter.format(initialPriceBigDecimal);
            tvFinalPrice.setText(output);
        } else {
            // field initial price is empty or zero
            etDisc1.setText(zeroString);
            // Percent inputs are left untouched, so their values are reapplied once a price is
            // entered again.
            etDisc2.setText(zeroString);
            etTax.setText(zeroString);
            tvFinalPrice.setText(zeroString);
        }

    }

    /**
     * Parses a displayed amount back to a number: "0" or empty becomes 0 and grouping commas are
     * removed, so "1,234.50" gives 1234.50 and ".50" gives 0.50.
     */
    private BigDecimal getBigDecimalValue(TextView textViewDisc) {
        String disc = textViewDisc.getText().toString();
        if (!disc.equals("0") && !disc.isEmpty()) {
            disc = disc.replaceAll(",", "");
        } else {
            disc = "0";
        }
        return new BigDecimal(disc);
    }

    /**
     * There is no empty check here, so callers must first make sure the price field is non-empty;
     * BigDecimal rejects an empty string with NumberFormatException.
     */
    private BigDecimal getBigDecimalInitPrice() {
        String initialPrice = etInitialPrice.getText().toString();
        initialPrice = initialPrice.replaceAll(",", "");
        return new BigDecimal(initialPrice);
    }

    public void onCameraClicked(View view) {
        String finalPrice = tvFinalPrice.getText().toString();
        String disc1 = etDisc1.getText().toString();
        String disc2 = etDisc2.getText().toString();

        // The camera is refused when both discount amounts are empty or both read "0"; a tax
        // amount alone does not unlock it.
        if ((disc1.isEmpty() && disc2.isEmpty()) || (disc1.equals(zeroString) && disc2.equals(zeroString))) {
            // belum ada proses
            showNotFinishProcess();
        } else {
            if (finalPrice.equals(zeroString) && finalPrice.equals("")) {
                showNotFinishProcess();
            } else takePictureButtonClicked();
        }
    }

    private void showNotFinishProcess() {
        Toast.makeText(this, "Please begin the calculation.", Toast.LENGTH_SHORT).show();
        etInitialPrice.requestFocus();
    }

    private File getTempFile(Context context) {
        // Uses a fixed file name in a folder named after the package on external storage, so each
        // capture overwrites the previous temp photo.
        final File path = new File(Environment.getExternalStorageDirectory(), context.getPackageName());
        if (!path.exists()) {
            path.mkdir();
        }
        final String fileName = "temp_photo.jpg";
        return new File(path, fileName);
    }

    private void takePictureButtonClicked() {
        // The file URI is only handed to the camera; onActivityResult rebuilds the same path from
        // getTempFile instead of storing it.
        final File file = getTempFile(getApplicationContext());
        Uri outputFileUri = Uri.fromFile(file);
        Intent intent = createIntentForCamera(outputFileUri);
        startActivityForResult(intent, ACTIVITY_TAKE_PHOTO);
    }

    private Intent createIntentForCamera(Uri output) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT tells the camera app to write the full image to this URI rather than
        // returning a small thumbnail in the result.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        return intent;
    }

    private Bitmap rotateImageIfRequired(Context context, Bitmap img) {
        // When a non-zero angle is found, the bitmap is redrawn through a rotation matrix with
        // filtering into a new bitmap; otherwise the same bitmap is returned.
        int rotation = getRotation(context);

        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            img = Bitmap.createBitmap(img, 0, 0, img.getWidth(), img.getHeight(), matrix, true);
        }
        return img;
    }

    private int getRotation(Context context) {

        int rotation = 0;
        ContentResolver content = context.getContentResolver();

        // Sorted by date_added descending, so the first row is the newest image in the media store
        // and its orientation column gives the angle; with no rows the angle stays 0.
        Cursor mediaCursor = content.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{"orientation", "date_added"},
                null, null, "date_added desc");

        if (mediaCursor != null && (mediaCursor.getCount() != 0) && mediaCursor.moveToNext()) {
            rotation = mediaCursor.getInt(0);
        }
        mediaCursor.close();
        return rotation;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful capture opens the editor with the temp photo's URI; any other result,
        // including a cancel, tries to show the interstitial.
        if (requestCode == CameraActivityHelper.CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri outputFileUri = Uri.fromFile(getTempFile(getApplicationContext()));
            startEditorActivity(outputFileUri.toString());
        } else {
            showInterstitial();
        }
    }

    private void startEditorActivity(String path) {
        // The snapshot carries the raw price text, the final price and the entered percentages,
        // not the computed tax or discount amounts.
        Calculate calculate = new Calculate();
        String initPrice = etInitialPrice.getText().toString();
        calculate.setInitPrice(initPrice);
        String finalPrice = tvFinalPrice.getText().toString();
        calculate.setFinalPrice(finalPrice);
        String discount1 = etDiscPercent1.getText().toString();
        calculate.setDiscount1(discount1);
        String discount2 = etDiscPercent2.getText().toString();
        calculate.setDiscount2(discount2);
        String tax = etTaxPercent.getText().toString();
        calculate.setTax(tax);

        Intent i = new Intent(this, EditorActivity.class);
        // putExtra with an object requires Calculate to be Serializable or Parcelable for it to
        // travel in the intent.
        i.putExtra("CALCULATE", calculate);
        i.putExtra(getString(R.string.image_uri_flag), path);
        startActivity(i);
    }

    /**
     * Two-pass decode: the first pass reads only the image dimensions, the second decodes with a
     * sample size chosen from them so the full-size pixels are never loaded.
     */
    private Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        final int height = options.outHeight;
        final int width = options.outWidth;
        // RGB_565 stores two bytes per pixel and no alpha, half the memory of the default
        // four-byte format.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        int inSampleSize = 1;

        // The height ratio is tried first and replaced by the width ratio only if the width would
        // still be too large. For a 4000×3000 image with a 1000×1000 limit: 3000/1000 = 3 leaves a
        // width of 1333, so the size becomes round(4000/1000) = 4.
        if (height > reqHeight) {
            inSampleSize = Math.round((float) height / (float) reqHeight);
        }
        int expectedWidth = width / inSampleSize;

        if (expectedWidth > reqWidth) {
            inSampleSize = Math.round((float) width / (float) reqWidth);
        }

        options.inSampleSize = inSampleSize;

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(path, options);
    }

    public void onThumbnailClicked(View view) {
        Intent intent = new Intent(this, PhotoActivity.class);
        startActivity(intent);
    }

    /**
     * The file is named from the local time plus a random part that createTempFile inserts before
     * ".jpg". The CalcDiscount folder is not created here, and createTempFile throws IOException
     * if it does not exist. The path is kept in mCurrentPhotoPath.
     */
    protected File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "DiscCalc_" + timeStamp + "_";
        String appFolder = "CalcDiscount";
        File mainDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + appFolder);
        File image = File.createTempFile(
                imageFileName,
                ".jpg",
                mainDirectory
        );

        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    // show ads
    private void showInterstitial() {
        // Shows the ad only once the single request from onCreate has finished loading; otherwise
        // a toast reports it.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            Toast.makeText(this, "Ad did not load", Toast.LENGTH_SHORT).show();
        }
    }

    // load ads
    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                        .build();
        mInterstitialAd.loadAd(adRequest);
    }

    // init interstitial ads
    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        // All three callbacks are empty, so loading, failure and closing cause no further action
        // such as a new request.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdClosed() {
            }
        });
        return interstitialAd;
    }
}
