package com.facebook.ads;
import android.content.Context;
import android.view.View;
import java.util.List;
// SKELETON
public class NativeAd implements Ad {
    public NativeAd(Context context, String placementId) { }
    public void a(NativeAdListener listener) { }
    public void i() { }
    public void a(View adView, MediaView mediaView, AdIconView iconView, List<View> clickableViews) { }
    public boolean k() { return false; }
    public String m() { return null; }
    public String n() { return null; }
    public String o() { return null; }
    public String p() { return null; }
    public String q() { return null; }
}
