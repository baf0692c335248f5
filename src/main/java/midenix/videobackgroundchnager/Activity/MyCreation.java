/*
 * Scans the app-named folder in external storage for .mp4 files and sorts them by last-modified
 * time, newest first. Their names are shown in a list. The videos list and the adapter's names
 * share one order, so a tapped position picks the matching File, whose path goes to
 * SaveVideoActivity in EXTRA_VIDEO_PATH.
 */
package midenix.videobackgroundchnager.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import midenix.videobackgroundchnager.R;

/**
 * Lists the videos saved in the app's folder, newest first; a tap plays one in SaveVideoActivity.
 */
public class MyCreation extends Activity {

    /**
     * Kept in the same order as the adapter's names, so a list position indexes it directly.
     */
    private final ArrayList<File> videos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        // The same folder as VideoBackgroundActivity.saveDir, which is only set once the editor ran.
        File folder = new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name));
        // listFiles gives null while the folder does not exist yet.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                // Only the name's ending is checked, and case matters, so a file ending in ".MP4"
                // is left out.
                if (file.getName().endsWith(".mp4")) {
                    videos.add(file);
                }
            }
        }
        Collections.sort(videos, new Comparator<File>() {
            @Override
            public int compare(File first, File second) {
                // Putting second before first gives descending order: a file modified at 2000 ms
                // comes ahead of one at 1000 ms. Long.compare avoids the overflow that casting a
                // long difference to int could cause.
                return Long.compare(second.lastModified(), first.lastModified());
            }
        });
        ArrayList<String> names = new ArrayList<>();
        for (File video : videos) {
            names.add(video.getName());
        }

        ListView listView = findViewById(R.id.creations_list);
        // With no videos, or no folder at all, the list shows the no_creations view instead.
        listView.setEmptyView(findViewById(R.id.no_creations));
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyCreation.this, SaveVideoActivity.class);
                intent.putExtra(SaveVideoActivity.EXTRA_VIDEO_PATH, videos.get(position).getPath());
                startActivity(intent);
            }
        });
    }
}
