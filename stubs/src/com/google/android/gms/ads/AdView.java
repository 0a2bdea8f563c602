// Stand-in for the Google Mobile Ads banner view (ad service, not rebuilt): a plain view that
// shows the word "Ad"; loadAd fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
    }

    public void loadAd(AdRequest request) {
    }
}
