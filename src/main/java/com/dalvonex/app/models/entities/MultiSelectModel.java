/*
 * Gson model for a multi-select answer: a list of chosen ids plus two deal-breaker flags. Only the
 * ids can be read back through this class.
 */
package com.dalvonex.app.models.entities;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class MultiSelectModel {
    /**
     * Boolean wrappers, so an unset flag is null. With Gson's default settings, null fields are
     * left out of the serialized JSON.
     */
    @SerializedName("faith_deal_breaker")
    private Boolean faith_deal_breaker;
    @SerializedName("ids")
    private ArrayList<Integer> ids;
    @SerializedName("language_deal_breaker")
    private Boolean language_deal_breaker;


    public ArrayList<Integer> getIds() {
        return this.ids;
    }

    public void setFaith_deal_breaker(Boolean faith_deal_breaker) {
        this.faith_deal_breaker = faith_deal_breaker;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up here.
     */
    public void setIds(ArrayList<Integer> ids) {
        this.ids = ids;
    }

    public void setLanguage_deal_breaker(Boolean language_deal_breaker) {
        this.language_deal_breaker = language_deal_breaker;
    }

}
