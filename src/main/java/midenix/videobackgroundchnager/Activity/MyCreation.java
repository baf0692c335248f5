package midenix.videobackgroundchnager.Activity;
import android.app.Activity;
// SKELETON
public class MyCreation extends Activity {
}
