package com.google.android.gms.ads;

// Stand-in for the ad SDK's AdRequest and its builder (not rebuilt): the stand-in request carries
// nothing.
public class AdRequest {
    public static class Builder {
        /**
         * The builder has no options here, unlike the SDK's, which takes keywords and test
         * devices.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
