package midenix.videobackgroundchnager.customView;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;
// SKELETON
public class HorizontalListView extends Gallery {
    public HorizontalListView(Context context, AttributeSet attrs) { super(context, attrs); }
}
