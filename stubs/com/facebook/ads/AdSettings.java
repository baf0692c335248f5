package com.facebook.ads;
// SKELETON
public class AdSettings {
    public static void a(String testDevice) { }
}
