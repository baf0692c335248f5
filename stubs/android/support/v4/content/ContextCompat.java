package android.support.v4.content;

import android.content.Context;

// Stand-in for the support library's permission check (not rebuilt): hands on to the platform.
public class ContextCompat {
    /**
     * Unlike the support library, which also works before API 23, this calls the API 23 method
     * directly.
     */
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
