package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's full-screen ad, which is not served here: it never loads, so
 * isLoaded() stays false and show() is never reached.
 */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    /**
     * Always false; the library returns true once loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
