/*
 * Static setters for a dependency-injection layer. Each one writes its argument straight into one
 * BasicInfoFragment field: setCallback fills eventLogger and setNavigator fills
 * geneicTwoBottonDialog, so the method names do not describe the values they set.
 */
package app.di.injectors;

import app.util.EventLogger;


import com.dalvonex.app.data.dataStore.DataStore;
import com.dalvonex.app.presentation.features.onBoarding.ui.BasicInfoFragment;

import app.ui.dialog.AlertDialogFragment;

public abstract class BasicInfoInjections {

    public static void setDataStore(BasicInfoFragment instance, DataStore dataStore) {
        instance.dataStore = dataStore;
    }

    public static void setCallback(BasicInfoFragment instance, EventLogger eventLogger) {
        instance.eventLogger = eventLogger;
    }

    public static void setNavigator(BasicInfoFragment instance,
            AlertDialogFragment genericTwoButtonDialog) {
        instance.geneicTwoBottonDialog = genericTwoButtonDialog;
    }
}
