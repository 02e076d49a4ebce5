/*
 * Holds a list of profile grid entries, ad info and the viewer's own info from one response. With
 * getters only, these fields are set solely when the JSON is parsed.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.AddInfo;
import com.dalvonex.app.models.entities.GridUserModel;
import com.dalvonex.app.models.entities.OwnInfo;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PollMemberResponse {
    @SerializedName("profiles")
    private List<GridUserModel> profiles;


    @SerializedName("ad_info")
    private AddInfo ad_info;


    @SerializedName("own_info")
    private OwnInfo ownInfo;


    public List<GridUserModel> getProfiles() {
        return profiles;
    }

    public AddInfo getAd_info() {
        return ad_info;
    }

    public OwnInfo getOwnInfo() {
        return ownInfo;
    }
}
