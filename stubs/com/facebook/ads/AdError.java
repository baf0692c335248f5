package com.facebook.ads;
// SKELETON
public class AdError {
    public String b() { return null; }
}
