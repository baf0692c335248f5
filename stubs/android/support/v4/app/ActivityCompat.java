package android.support.v4.app;

import android.app.Activity;

// Stand-in for the support library's permission request (not rebuilt): hands on to the platform.
public class ActivityCompat {
    /**
     * Unlike the support library, which also serves releases before API 23, this calls the API 23
     * method directly.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
