package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.ItemValues;

import java.util.List;

import unnamed.b88;

public class CommunityListResponse {

    /**
     * Held under casts; getCommunities() returns that list itself, or null if unset.
     */
    @b88("casts")
    private List<ItemValues> communities;

    public List<ItemValues> getCommunities() {
        return communities;
    }

    public void setCommunities(List<ItemValues> communities) {
        this.communities = communities;
    }
}
