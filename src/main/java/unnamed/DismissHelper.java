package unnamed;

import android.app.Activity;

/** Closes a screen whose dismiss button was tapped. */
public class DismissHelper {
    public static void dismiss(Activity activity) {
        if (activity != null && !activity.isFinishing()) activity.finish();
    }
}
