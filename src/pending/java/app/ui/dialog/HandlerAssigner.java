package app.ui.dialog;

import app.util.AnalyticsTracker;

public abstract class HandlerAssigner {
    /**
     * Overwrites any earlier logger; a null value is stored unchecked.
     */
    public static void assignHandler(PopupDialogFragment popupDialogFragment, AnalyticsTracker analyticsTracker) {
        popupDialogFragment.eventLogger = analyticsTracker;
    }
}
