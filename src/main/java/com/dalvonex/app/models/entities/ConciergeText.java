/*
 * Serializable Gson model pairing a header string with a list of TitleMessageModel options from
 * the JSON key options.
 */
package com.dalvonex.app.models.entities;

import com.dalvonex.app.data.model.TitleMessageModel;
import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Java serialization of this class also serializes the options list, so its elements must be
 * serializable as well.
 */
public class ConciergeText implements Serializable {
    @SerializedName("header")
    private String header;
    @SerializedName("options")
    private List<TitleMessageModel> options;

    public String getHeader() {
        return header;
    }

    public List<TitleMessageModel> getOptions() {
        return options;
    }
}
