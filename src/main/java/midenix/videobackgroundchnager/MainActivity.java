package midenix.videobackgroundchnager;
import android.app.Activity;
// SKELETON
public class MainActivity extends Activity {
}
