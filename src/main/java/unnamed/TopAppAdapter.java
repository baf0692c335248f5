/*
 * Fills each recycled or newly inflated item view with an app's name and with its icon, taken from
 * a cache keyed by icon URL. On a miss, the item shows the placeholder and asks loadIcon for the
 * URL, which starts at most one background download per URL. The decoded bitmap is stored and the
 * grid refreshed from a runnable on the main looper, so the next getView finds it. The download
 * thread never touches the cache or the request set.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import midenix.videobackgroundchnager.R;

/**
 * One grid item an app: its icon and name. Each icon is downloaded once, off the main thread;
 * the placeholder stays until then, or for good when the download fails.
 */
public class TopAppAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<AppItem> apps;
    private final int itemLayout;
    /**
     * Keyed by the icon URL string, so apps sharing a URL share one bitmap and one download.
     */
    private final HashMap<String, Bitmap> icons = new HashMap<>();
    private final HashSet<String> requestedIcons = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TopAppAdapter(Context context, ArrayList<AppItem> apps) {
        this(context, apps, R.layout.item_top_app);
    }

    /**
     * A subclass may pass another item layout, which must still hold the tvAppName and ivAppIcon
     * views that getView looks up.
     */
    protected TopAppAdapter(Context context, ArrayList<AppItem> apps, int itemLayout) {
        this.context = context;
        this.apps = apps;
        this.itemLayout = itemLayout;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemLayout, parent, false);
        }
        AppItem app = apps.get(position);
        ((TextView) convertView.findViewById(R.id.tvAppName)).setText(app.getName());
        ImageView iconView = convertView.findViewById(R.id.ivAppIcon);
        Bitmap icon = icons.get(app.getIcon());
        if (icon != null) {
            iconView.setImageBitmap(icon);
        } else {
            // Set explicitly because a recycled view may still show an earlier app's icon.
            iconView.setImageResource(R.drawable.app_icon_placeholder);
            loadIcon(app.getIcon());
        }
        return convertView;
    }

    /** Starts one download of the icon; a success redraws the grid. */
    private void loadIcon(final String url) {
        // add returns false for a URL already in the set, so repeated getView calls while
        // scrolling start no second thread.
        if (!requestedIcons.add(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    try {
                        InputStream in = connection.getInputStream();
                        bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                    } finally {
                        connection.disconnect();
                    }
                } catch (Exception e) {
                    return;
                }
                // decodeStream gives null when the bytes are not a decodable image; that is
                // treated like an exception, with nothing stored.
                if (bitmap == null) {
                    return;
                }
                // Storing the bitmap and calling notifyDataSetChanged on the main looper makes the
                // grid ask for views again and pick up the cached icon.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        icons.put(url, bitmap);
                        notifyDataSetChanged();
                    }
                });
            }
        }).start();
    }
}
