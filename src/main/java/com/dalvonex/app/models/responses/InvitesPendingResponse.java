/*
 * Wraps one page of pending invites read from the JSON "profile_list" array, plus the page count
 * under "totalPages".
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.LikedUserModel;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class InvitesPendingResponse {

    /**
     * Declared as ArrayList rather than List, so the getter and setter both use the concrete type,
     * and null when the key is absent.
     */
    @SerializedName("profile_list")
    private ArrayList<LikedUserModel> pendingInvites;

    @SerializedName("totalPages")
    private int totalPages;

    public ArrayList<LikedUserModel> getPendingInvites() {
        return pendingInvites;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /*****************setter ****************/

    public void setPendingInvites(ArrayList<LikedUserModel> pendingInvites) {
        this.pendingInvites = pendingInvites;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
