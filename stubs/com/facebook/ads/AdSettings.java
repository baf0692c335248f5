package com.facebook.ads;

// Stand-in for the ad SDK's AdSettings (not rebuilt). The stand-in ads are never real, so a test
// device changes nothing.
public class AdSettings {
    /** Marks a test device. */
    public static void addTestDevice(String testDevice) {
    }
}
