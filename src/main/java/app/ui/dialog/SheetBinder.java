/*
 * Static setters that store a DeviceInfo in appInfo and a DataStore in dataStore of a
 * ReviewDialogFragment, each overwriting any earlier value.
 */
package app.ui.dialog;

import app.util.DeviceInfo;

import com.dalvonex.app.data.dataStore.DataStore;

public abstract class SheetBinder {
    public static void bindCallback(ReviewDialogFragment reviewDialogFragment, DeviceInfo deviceInfo) {
        reviewDialogFragment.appInfo = deviceInfo;
    }

    public static void bindStore(ReviewDialogFragment reviewDialogFragment, DataStore dataStore) {
        reviewDialogFragment.dataStore = dataStore;
    }
}
