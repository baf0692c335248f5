package com.facebook.ads;

// Stand-in for the ad SDK's NativeAdListener (not rebuilt).
public interface NativeAdListener {
    /** Loaded. */
    void a(Ad ad);

    /** Failed to load. */
    void a(Ad ad, AdError adError);

    /** Clicked. */
    void b(Ad ad);

    /** Impression logged. */
    void c(Ad ad);

    /** Media downloaded. */
    void d(Ad ad);
}
