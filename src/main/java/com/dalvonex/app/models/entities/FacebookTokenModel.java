package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Holds an access token and a ref under the JSON keys "access_token" and "ref", for Gson to
 * serialize or fill.
 */
public class FacebookTokenModel {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("ref")
    private String ref;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRef() {
        return ref;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }
}
