package unnamed;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.FrameLayout;
// SKELETON
public class StickerView extends FrameLayout {
    public StickerView(Context context, ControlsHost.HideListener listener) { super(context); }
    public void setImageResource(int id) { }
    public void setImageBitmap(Bitmap b) { }
    public void setControlItemsHidden(boolean hidden) { }
}
