package unnamed;
import android.content.Context;
import android.os.AsyncTask;
// SKELETON
public class FirstLaunchTask extends AsyncTask<String, Void, Void> {
    public FirstLaunchTask(Context context) { }
    protected Void doInBackground(String... names) { return null; }
}
