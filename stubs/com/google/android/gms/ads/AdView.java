// Stand-in for the ad service's banner view (com.google.android.gms.ads), which is not rebuilt
// here: it sits in the layout and never loads or shows an ad, so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here; the real one fetches a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
