/*
 * Holds the calculator's five figures as the strings read from the form, so that they can travel
 * as one Serializable intent extra and be printed later without reformatting.
 */
package com.teltetra.discountcalculator;

import java.io.Serializable;

/**
 * The calculator's figures as typed, handed from MainActivity to EditorActivity.
 */
public class Calculate implements Serializable {
    /**
     * Each field stays null until its setter runs, and holds text as read, for example "100" or
     * "80.00", never a parsed number; DrawCalculationCommand prints these strings exactly as
     * stored.
     */
    private String initPrice, finalPrice, discount1, discount2, tax;

    public String getInitPrice() {
        return initPrice;
    }

    public void setInitPrice(String initPrice) {
        this.initPrice = initPrice;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getDiscount1() {
        return discount1;
    }

    public void setDiscount1(String discount1) {
        this.discount1 = discount1;
    }

    public String getDiscount2() {
        return discount2;
    }

    public void setDiscount2(String discount2) {
        this.discount2 = discount2;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }
}
