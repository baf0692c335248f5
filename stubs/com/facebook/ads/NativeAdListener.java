package com.facebook.ads;
// SKELETON
public interface NativeAdListener {
    void a(Ad ad);
    void a(Ad ad, AdError adError);
    void b(Ad ad);
    void c(Ad ad);
    void d(Ad ad);
}
