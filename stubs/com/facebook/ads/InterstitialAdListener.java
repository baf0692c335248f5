package com.facebook.ads;

// Stand-in for the ad SDK's InterstitialAdListener (not rebuilt).
public interface InterstitialAdListener {
    /** Loaded. */
    void a(Ad ad);

    /** Failed to load. */
    void a(Ad ad, AdError adError);

    /** Displayed. */
    void b(Ad ad);

    /** Clicked. */
    void c(Ad ad);

    /** Impression logged. */
    void d(Ad ad);

    /** Dismissed. */
    void e(Ad ad);
}
