package com.facebook.ads;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
// SKELETON
public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) { super(context, attrs); }
}
