package unnamed;
import android.app.Activity;
// SKELETON
public class ActivityPermissions {
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) { }
}
