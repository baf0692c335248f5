package unnamed;
import android.content.Context;
// SKELETON
public class AppPreferences {
    public static AppPreferences getInstance(Context context) { return new AppPreferences(); }
    public String getString(String key) { return ""; }
    public void putString(String key, String value) { }
}
