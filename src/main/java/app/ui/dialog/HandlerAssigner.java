/*
 * Static setter that stores an EventLogger in the eventLogger field of a PopupDialogFragment.
 */
package app.ui.dialog;

import app.util.EventLogger;


public abstract class HandlerAssigner {
    public static void assignHandler(PopupDialogFragment popupDialogFragment, EventLogger analyticsTracker) {
        popupDialogFragment.eventLogger = analyticsTracker;
    }
}
