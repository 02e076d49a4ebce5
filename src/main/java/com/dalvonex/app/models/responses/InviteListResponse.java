/*
 * Holds one page of invites parsed by Gson, with each field matched to the JSON key in its
 * @SerializedName, together with paging, count and flag values and the report options. Getters
 * expose the parsed values, and setters let callers overwrite every field except the invite list.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.GridUserModel;
import com.dalvonex.app.models.entities.ReportOptions;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class InviteListResponse {

    /**
     * Null when the JSON has no "invites" key, since no default list is assigned.
     */
    @SerializedName("invites")
    private List<GridUserModel> invites;

    @SerializedName("totalPages")
    private int totalPages;

    /**
     * Holds the JSON "pending_invitations_count" value, read through getTotal_invites, and stays 0
     * when that key is absent.
     */
    @SerializedName("pending_invitations_count")
    private int total_invites;


    @SerializedName("show_skip_button")
    private boolean show_skip_button;


    @SerializedName("report_options")
    private List<ReportOptions> reportOptions;

    public List<GridUserModel> getInvites() {
        return invites;
    }

    public List<ReportOptions> getReportOptions() {
        return reportOptions;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotal_invites() {
        return total_invites;
    }

    public boolean isShow_skip_button() {
        return show_skip_button;
    }

    /**********************setters ***************/
    public void setReportOptions(List<ReportOptions> reportOptions) {
        this.reportOptions = reportOptions;
    }

    public void setShow_skip_button(boolean show_skip_button) {
        this.show_skip_button = show_skip_button;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setTotal_invites(int total_invites) {
        this.total_invites = total_invites;
    }
}
