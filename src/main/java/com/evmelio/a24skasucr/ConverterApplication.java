/*
 * Keeps a page counter in the Application, so it outlives single activities, and signals an
 * interstitial ad on every fifth page.
 */
package com.evmelio.a24skasucr;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ConverterApplication extends Application {
    private int pages;

    // Counts the page just opened; every fifth one gets an interstitial ad.
    public boolean countPageForAd() {
        // The increment comes before the test, so calls 5, 10 and 15 return true: on the fifth
        // call, pages goes from 4 to 5 and 5 % 5 == 0.
        return ++pages % 5 == 0;
    }

    public void showInterstitial() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.show();
    }

    public void resetPageCount() {
        pages = 0;
    }
}
