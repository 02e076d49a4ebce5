/*
 * Holds two lists of plan entries that Gson reads from the cashfree_plans and googleplay_plans
 * keys. The accessor names differ from the JSON keys, the getters return the stored lists
 * themselves, and either list stays null when its key is absent.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.PaymentInfoModel;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class AislePlusPlans implements Serializable {

    @SerializedName("cashfree_plans")
    private List<PaymentInfoModel> plusCashFree;

    @SerializedName("googleplay_plans")
    private List<PaymentInfoModel> plusGooglePlay;

    public List<PaymentInfoModel> getPlusCashFreePlans() {
        return plusCashFree;
    }

    public List<PaymentInfoModel> getPlusGooglePlayPlans() {
        return plusGooglePlay;
    }

    public void setPlusCashFreePlans(List<PaymentInfoModel> plusCashFree) {
        this.plusCashFree = plusCashFree;
    }

    public void setPlusGooglePlayPlans(List<PaymentInfoModel> plusGooglePlay) {
        this.plusGooglePlay = plusGooglePlay;
    }
}
