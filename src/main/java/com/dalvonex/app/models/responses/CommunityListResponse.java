/*
 * Maps the JSON key casts to a list of ItemValues exposed as communities; the list is null when
 * the key is absent.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.ItemValues;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CommunityListResponse {

    @SerializedName("casts")
    private List<ItemValues> communities;

    public List<ItemValues> getCommunities() {
        return communities;
    }

    public void setCommunities(List<ItemValues> communities) {
        this.communities = communities;
    }
}
