package midenix.videobackgroundchnager.Activity;
import android.app.Activity;
import android.graphics.Bitmap;
// SKELETON
public class TextActivity extends Activity {
    public static Bitmap bitmap;
}
