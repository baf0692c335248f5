package unnamed;

import android.graphics.Bitmap;

/**
 * Bitmaps handed from one screen to the next.
 */
public class AppConfig {
    // The photo picked in SecondActivity, for FreeCropActivity.
    public static Bitmap selectedBitmap;
    // The cut-out from FreeCropActivity, shown as the user's image in VideoBackgroundActivity.
    public static Bitmap defaultBackground;
}
