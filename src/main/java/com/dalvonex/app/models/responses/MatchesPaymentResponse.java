/*
 * Carries payment details for two tabs, each as a PaymentInfoModel, and the access days left for
 * each tab, all read from JSON by their annotated keys.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.PaymentInfoModel;

import com.google.gson.annotations.SerializedName;

public class MatchesPaymentResponse {

    /**
     * Null when the JSON lacks "android_global_tab", and the online tab field below behaves the
     * same way.
     */
    @SerializedName("android_global_tab")
    private PaymentInfoModel android_global_tab;

    @SerializedName("android_online_tab")
    private PaymentInfoModel android_online_tab;

    /**
     * Days left arrive as strings rather than numbers, so any arithmetic needs them parsed first,
     * with a null check for when the key is absent.
     */
    @SerializedName("online_tab_access_days_left")
    private String online_tab_access_days_left;

    @SerializedName("global_tab_access_days_left")
    private String global_tab_access_days_left;


    public PaymentInfoModel getAndroid_global_tab() {
        return android_global_tab;
    }

    public PaymentInfoModel getAndroid_online_tab() {
        return android_online_tab;
    }

    public String getGlobal_tab_access_days_left() {
        return global_tab_access_days_left;
    }

    public String getOnline_tab_access_days_left() {
        return online_tab_access_days_left;
    }

    public void setAndroid_global_tab(PaymentInfoModel android_global_tab) {
        this.android_global_tab = android_global_tab;
    }

    public void setAndroid_online_tab(PaymentInfoModel android_online_tab) {
        this.android_online_tab = android_online_tab;
    }

    public void setGlobal_tab_access_days_left(String global_tab_access_days_left) {
        this.global_tab_access_days_left = global_tab_access_days_left;
    }

    public void setOnline_tab_access_days_left(String online_tab_access_days_left) {
        this.online_tab_access_days_left = online_tab_access_days_left;
    }
}
