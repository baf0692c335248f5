package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

// Stand-in for the ad SDK's AdChoicesView (not rebuilt): an empty view in place of the AdChoices icon.
public class AdChoicesView extends LinearLayout {
    /**
     * The ad and the flag are both ignored here.
     */
    public AdChoicesView(Context context, NativeAd ad, boolean rounded) {
        super(context);
    }
}
