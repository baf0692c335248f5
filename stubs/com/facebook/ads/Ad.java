package com.facebook.ads;
// SKELETON
public interface Ad {
}
