package unnamed;
import android.app.Activity;
import android.media.projection.MediaProjection;
// SKELETON
public class ScreenRecorder {
    public MediaProjection mediaProjection;
    public ScreenRecorder(Activity activity) { }
    public void start() { }
    public void stop() { }
}
