// Stand-in for the ads SDK's full-screen ad: no ad service is rebuilt, so loading and showing it
// do nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void loadAd(AdRequest request) {
    }

    public void show() {
    }
}
