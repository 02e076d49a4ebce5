package unnamed;

import com.dalvonex.app.adapter.PhotoListAdapter;
import com.dalvonex.app.di.AppApplication;

/**
 * The photo grid was reordered by dragging. The grid and the screen share one list, so the new order
 * is already in place; the change is recorded in analytics.
 */
public final class ListOrderHelper {
    private ListOrderHelper() {}

    public static void onOrderChanged(PhotoListAdapter.PhotoActionListener screen) {
        AppApplication.instance.eventLogger.logEvent("photos_reordered", null);
    }
}
