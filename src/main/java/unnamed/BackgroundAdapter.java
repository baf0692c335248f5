/*
 * Supplies square 64 dp tiles for a Gallery from an array of drawable ids, each a thumbnail with a
 * lock icon on top. A tile is built once and reused through convertView; each call only rebinds
 * the image and the locked look. The static unlockedCount is shared by all instances, so changing
 * it and refreshing the list changes which tiles are locked.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;

import midenix.videobackgroundchnager.R;

/**
 * The background videos' thumbnails. Items above unlockedCount are dimmed and carry a lock.
 */
public class BackgroundAdapter extends BaseAdapter {

    // The last free position; every position above it is locked.
    public static int unlockedCount = 7;
    private Context context;
    private int[] thumbnails;

    public BackgroundAdapter(Context context, int[] thumbnails) {
        this.context = context;
        this.thumbnails = thumbnails;
    }

    @Override
    public int getCount() {
        return thumbnails.length;
    }

    @Override
    public Object getItem(int position) {
        return thumbnails[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is taken to be a tile built below, with the thumbnail at child 0 and the
        // lock at child 1.
        FrameLayout item = (FrameLayout) convertView;
        if (item == null) {
            int size = (int) (64 * context.getResources().getDisplayMetrics().density);
            item = new FrameLayout(context);
            item.setLayoutParams(new Gallery.LayoutParams(size, size));
            ImageView thumbnail = new ImageView(context);
            thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
            item.addView(thumbnail, new FrameLayout.LayoutParams(size, size));
            ImageView lock = new ImageView(context);
            lock.setImageResource(R.drawable.lock);
            // The lock is half the tile's size and centred on it.
            item.addView(lock, new FrameLayout.LayoutParams(size / 2, size / 2, Gravity.CENTER));
        }
        // Strictly greater than: with 7, positions 0 to 7, eight tiles, are free and position 8
        // onward is locked.
        boolean locked = position > unlockedCount;
        ImageView thumbnail = (ImageView) item.getChildAt(0);
        thumbnail.setImageResource(thumbnails[position]);
        thumbnail.setAlpha(locked ? 0.5f : 1f);
        // Both states are set every time, because a reused tile may still show the other one.
        item.getChildAt(1).setVisibility(locked ? View.VISIBLE : View.GONE);
        return item;
    }
}
