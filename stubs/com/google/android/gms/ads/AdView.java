// Stand-in for the ads SDK's banner view: no registry here serves the SDK and no ad service is
// rebuilt, so it is an empty view that takes ad requests and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
