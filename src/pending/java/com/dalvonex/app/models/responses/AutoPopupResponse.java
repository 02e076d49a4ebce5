package com.dalvonex.app.models.responses;

import unnamed.b88;

/**
 * Wraps auto_pop_up_data; getAutoPopupData() is null when that object was never set.
 */
public class AutoPopupResponse {

    @b88("auto_pop_up_data")
    private AutoPopupData autoPopupData;


    public AutoPopupData getAutoPopupData() {
        return autoPopupData;
    }

    public void setAutoPopupData(AutoPopupData autoPopupData) {
        this.autoPopupData = autoPopupData;
    }
}
