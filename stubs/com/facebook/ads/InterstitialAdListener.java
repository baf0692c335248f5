package com.facebook.ads;
// SKELETON
public interface InterstitialAdListener {
    void a(Ad ad);
    void a(Ad ad, AdError adError);
    void b(Ad ad);
    void c(Ad ad);
    void d(Ad ad);
    void e(Ad ad);
}
