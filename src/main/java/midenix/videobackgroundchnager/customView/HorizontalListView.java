/*
 * Behaves exactly as Gallery; only the constructor used when a layout inflates it is added.
 */
package midenix.videobackgroundchnager.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A horizontally scrolling row of items. Gallery already takes an adapter and reports a tap to its
 * OnItemClickListener with the item's position.
 */
public class HorizontalListView extends Gallery {

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
