/*
 * A single static setter, setExclusivityCallback, that stores an EventLogger into a
 * BuyExclusivityFragment's eventLogger field.
 */
package app.ui.dialog;

import app.util.EventLogger;


import com.dalvonex.app.presentation.common.dialogs.BuyExclusivityFragment;

public abstract class BuyExclusivityInjections {

    public static void setExclusivityCallback(BuyExclusivityFragment instance,
            EventLogger eventLogger) {
        instance.eventLogger = eventLogger;
    }
}
