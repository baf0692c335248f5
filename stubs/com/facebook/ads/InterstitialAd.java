package com.facebook.ads;
import android.content.Context;
// SKELETON
public class InterstitialAd implements Ad {
    public InterstitialAd(Context context, String placementId) { }
    public void a(InterstitialAdListener listener) { }
    public void a() { }
    public boolean b() { return false; }
    public boolean c() { return false; }
}
