package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.ItemValues;

import java.util.List;

import unnamed.b88;

public class SettleDownResponse {
    /**
     * settles is public, so it can be replaced directly without going through the getter.
     */
    @b88("settles")
    public List<ItemValues> settles;

    public List<ItemValues> getSettles() {
        return settles;
    }
}
