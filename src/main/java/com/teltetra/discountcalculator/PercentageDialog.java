/*
 * Builds a dialog from the discount layout and attaches a click listener to each preset button
 * from 5% to 90%, so the 0% and 95% buttons, if the layout has them, get none. A click only logs
 * the button's label under the tag CalcDiscount, and no value is passed out of the dialog.
 */
package com.teltetra.discountcalculator;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import java.util.LinkedList;

public class PercentageDialog extends Dialog {
    private LinkedList<Button> listButton = new LinkedList<>();
    private int[] buttonResId = {R.id.bt5P, R.id.bt10P, R.id.bt15P, R.id.bt20P, R.id.bt25P, R.id.bt30P, R.id.bt35P,
            R.id.bt40P, R.id.bt45P, R.id.bt50P, R.id.bt55P, R.id.bt60P, R.id.bt65P,
            R.id.bt70P, R.id.bt75P, R.id.bt80P, R.id.bt85P, R.id.bt90P};


    public PercentageDialog(Context context) {
        super(context);
        this.setContentView(R.layout.dialog_discount);
            //set listener for each button
            for (int i = 0; i < buttonResId.length; i++) {
                Button button = (Button) findViewById(buttonResId[i]);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        runClick(v);
                    }
                });
            }
    }

    public void runClick(View view){
        Button tempButton = (Button) view;
        Log.d("CalcDiscount", "clicked Button :" +tempButton.getText().toString());
    }
}
