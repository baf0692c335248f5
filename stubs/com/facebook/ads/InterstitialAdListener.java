package com.facebook.ads;

// Stand-in for the ad SDK's InterstitialAdListener (not rebuilt).
public interface InterstitialAdListener {
    /** Loaded. */
    void onAdLoaded(Ad ad);

    /** Failed to load. */
    void onError(Ad ad, AdError adError);

    /** Displayed. */
    void onInterstitialDisplayed(Ad ad);

    /** Clicked. */
    void onAdClicked(Ad ad);

    /** Impression logged. */
    void onLoggingImpression(Ad ad);

    /** Dismissed. */
    void onInterstitialDismissed(Ad ad);
}
