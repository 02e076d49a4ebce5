/*
 * Unwraps the JSON "data" object into a ProfileModel, which callers read or replace through the
 * getter and setter.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.ProfileModel;

import com.google.gson.annotations.SerializedName;

public class ProfileModelData {

    @SerializedName("data")
    private ProfileModel profileModel;

    public ProfileModel getProfileModel() {
        return profileModel;
    }


    public void setProfileModel(ProfileModel profileModel) {
        this.profileModel = profileModel;
    }
}
