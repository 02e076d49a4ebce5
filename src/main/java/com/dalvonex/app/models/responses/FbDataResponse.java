/*
 * Wraps the Facebook-sourced part of a profile reply: a display flag plus lists of mutual friends
 * and profile photos. Gson fills each from its annotated key, and plain accessors expose them.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.FbProfilePhoto;
import com.dalvonex.app.models.entities.MutualFriends;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FbDataResponse {

    /**
     * This is a primitive, so it reads false when display_fb_data is absent. The two lists, by
     * contrast, are null rather than empty when their keys are missing.
     */
    @SerializedName("display_fb_data")
    private boolean displayFbData;

    @SerializedName("mutual_friends_list")
    private List<MutualFriends> mutualFriends;

    @SerializedName("profile_photos")
    private List<FbProfilePhoto> profilePhotos;

    public List<MutualFriends> getMutualFriends() {
        return mutualFriends;
    }

    public List<FbProfilePhoto> getProfilePhotos() {
        return profilePhotos;
    }

    public boolean isDisplayFbData() {
        return displayFbData;
    }

    public void setDisplayFbData(boolean displayFbData) {
        this.displayFbData = displayFbData;
    }

    public void setMutualFriends(List<MutualFriends> mutualFriends) {
        this.mutualFriends = mutualFriends;
    }

    public void setProfilePhotos(List<FbProfilePhoto> profilePhotos) {
        this.profilePhotos = profilePhotos;
    }
}
