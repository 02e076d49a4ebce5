/*
 * Pairs a user reference, read from the ref key into refId, with a UserModel read from user; both
 * have setters so the object can be filled without Gson.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.UserModel;

import com.google.gson.annotations.SerializedName;

public class UserDetailResponse {

    @SerializedName("ref")
    private String refId;
    @SerializedName("user")
    private UserModel user;

    public String getRefId() {
        return refId;
    }

    public UserModel getUser() {
        return user;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setUser(UserModel user) {
        this.user = user;
    }


}
