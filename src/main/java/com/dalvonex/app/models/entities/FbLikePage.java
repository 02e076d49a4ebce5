package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

/** A Facebook page the member likes, as the Facebook folio lists it. */
public class FbLikePage {
    @SerializedName("name")
    private String name;

    @SerializedName("url")
    private String url;

    public String getName() { return name; }

    public String getUrl() { return url; }
}
