/*
 * Static setters that store a DataStore and an EventLogger in the matching fields of a
 * FeedbackPopupFragment, replacing any value set before.
 */
package app.ui.dialog;

import app.util.EventLogger;


import com.dalvonex.app.data.dataStore.DataStore;

public abstract class StoreBinder {
    public static void bindStore(FeedbackPopupFragment feedbackPopupFragment, DataStore dataStore) {
        feedbackPopupFragment.dataStore = dataStore;
    }

    public static void bindHandler(FeedbackPopupFragment feedbackPopupFragment, EventLogger analyticsTracker) {
        feedbackPopupFragment.eventLogger = analyticsTracker;
    }
}
