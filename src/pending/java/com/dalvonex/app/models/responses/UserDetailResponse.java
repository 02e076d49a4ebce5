package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.UserModel;

import unnamed.b88;

public class UserDetailResponse {

    /**
     * refId holds the "ref" value apart from user, so the two are set independently and need not
     * agree.
     */
    @b88("ref")
    private String refId;
    @b88("user")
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
