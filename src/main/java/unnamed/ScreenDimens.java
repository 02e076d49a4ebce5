package unnamed;

import android.content.res.Resources;

/** Screen sizes in pixels and the shared timer lengths of the legacy screens. */
public class ScreenDimens {
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
    /** Height of a profile photo slot: five quarters of the screen width. */
    public static int imageHeight = screenWidth * 5 / 4;
    public static int peekHeight = screenHeight / 2;
    /** Minimum time between two reloads of a screen's data. */
    public static long refreshInterval = 5 * 60 * 1000L;
    public static long COUNTDOWN_MILLIS = 30 * 1000L;
    /** The view mode a screen starts in. */
    public static int defaultViewMode = 0;
}
