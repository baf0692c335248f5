package unnamed;
import android.view.MotionEvent;
import android.view.View;
// SKELETON
public class ImageTouchListener implements View.OnTouchListener {
    public boolean onTouch(View v, MotionEvent e) { return false; }
}
