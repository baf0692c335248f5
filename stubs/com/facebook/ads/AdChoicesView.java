package com.facebook.ads;
import android.content.Context;
import android.widget.LinearLayout;
// SKELETON
public class AdChoicesView extends LinearLayout {
    public AdChoicesView(Context context, NativeAd ad, boolean rounded) { super(context); }
}
