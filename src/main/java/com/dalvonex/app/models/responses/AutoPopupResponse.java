/*
 * Wrapper whose single field maps the auto_pop_up_data key to an AutoPopupData object, null when
 * that key is missing.
 */
package com.dalvonex.app.models.responses;

import com.google.gson.annotations.SerializedName;

public class AutoPopupResponse {

    @SerializedName("auto_pop_up_data")
    private AutoPopupData autoPopupData;


    public AutoPopupData getAutoPopupData() {
        return autoPopupData;
    }

    public void setAutoPopupData(AutoPopupData autoPopupData) {
        this.autoPopupData = autoPopupData;
    }
}
