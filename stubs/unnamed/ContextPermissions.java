package unnamed;
import android.content.Context;
// SKELETON
public class ContextPermissions {
    public static int checkSelfPermission(Context context, String permission) { return 0; }
}
