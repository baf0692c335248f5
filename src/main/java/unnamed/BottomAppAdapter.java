/*
 * Behaves as TopAppAdapter does, passing only item_bottom_app as the item layout resource.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;

import midenix.videobackgroundchnager.R;

/**
 * The bottom grid's adapter: like TopAppAdapter, with smaller items.
 */
public class BottomAppAdapter extends TopAppAdapter {

    public BottomAppAdapter(Context context, ArrayList<AppItem> apps) {
        super(context, apps, R.layout.item_bottom_app);
    }
}
