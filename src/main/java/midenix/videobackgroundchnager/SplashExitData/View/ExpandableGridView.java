package midenix.videobackgroundchnager.SplashExitData.View;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
// SKELETON
public class ExpandableGridView extends GridView {
    public ExpandableGridView(Context context, AttributeSet attrs) { super(context, attrs); }
    public void setExpanded(boolean expanded) { }
}
