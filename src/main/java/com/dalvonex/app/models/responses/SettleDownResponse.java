/*
 * Wraps the settles JSON array as a list of ItemValues; the field is public, so callers can also
 * read or replace it directly.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.ItemValues;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class SettleDownResponse {
    @SerializedName("settles")
    public List<ItemValues> settles;

    public List<ItemValues> getSettles() {
        return settles;
    }
}
