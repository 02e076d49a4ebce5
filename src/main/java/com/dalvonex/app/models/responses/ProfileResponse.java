/*
 * Holds the profile payload that Gson reads from JSON, mapping each key named in @SerializedName
 * onto a field: a deleted flag, the user, exclusivity, own info and a list of report options. Keys
 * absent from the JSON leave the object fields null, so callers check for null before use.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.GridUserModel;
import com.dalvonex.app.models.entities.OwnInfo;
import com.dalvonex.app.models.entities.ReportOptions;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ProfileResponse {
    /**
     * Primitive, so a missing key reads as false and cannot be told apart from an explicit false.
     */
    @SerializedName("deleted")
    private boolean deleted;
    @SerializedName("user")
    private GridUserModel userModel;
    @SerializedName("exclusivity")
    private Exclusivity exclusivity;
    @SerializedName("own_info")
    private OwnInfo own_info;
    /**
     * Stays null rather than becoming an empty list when report_options is missing.
     */
    @SerializedName("report_options")
    private List<ReportOptions> report_options;

    public Exclusivity getExclusivity() {
        return exclusivity;
    }

    public OwnInfo getOwn_info() {
        return own_info;
    }

    public List<ReportOptions> getReport_options() {
        return report_options;
    }

    public GridUserModel getUserModel() {
        return userModel;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setExclusivity(Exclusivity exclusivity) {
        this.exclusivity = exclusivity;
    }

    public void setOwn_info(OwnInfo own_info) {
        this.own_info = own_info;
    }

    public void setReport_options(List<ReportOptions> report_options) {
        this.report_options = report_options;
    }

    public void setUserModel(GridUserModel userModel) {
        this.userModel = userModel;
    }
}
