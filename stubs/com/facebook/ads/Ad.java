package com.facebook.ads;

// Stand-in for the ad SDK's Ad (not rebuilt): the common type of the stand-in ads.
public interface Ad {
}
