/*
 * Maps a liked-users feed response: a user grid, report options, the viewer's own info, a liked
 * count, a message flag, three paging cursors and a refresh duration, all filled by Gson from the
 * keys in each annotation. Only some fields have setters, so the rest change only through
 * deserialization.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.GridUserModel;
import com.dalvonex.app.models.entities.OwnInfo;
import com.dalvonex.app.models.entities.ReportOptions;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class LikedUserModelResponse {

    /**
     * Null, not an empty list, when the "users" key is absent.
     */
    @SerializedName("users")
    private List<GridUserModel> userModels;

    @SerializedName("report_options")
    private List<ReportOptions> report_options;

    @SerializedName("own_info")
    private OwnInfo ownInfo;

    /**
     * A primitive int, so an absent key and a sent 0 both read as 0.
     */
    @SerializedName("liked_profiles_count")
    private int liked_profiles_count;

    @SerializedName("show_message")
    private boolean show_message;

    /**
     * The three cursors come from separate JSON keys and are kept as plain strings, and a missing
     * key leaves that cursor null. Of the three, only nextCursor has a setter.
     */
    @SerializedName("nextCursor")
    private String nextCursor;

    @SerializedName("nextCursor_1")
    private String nextCursor_1;

    @SerializedName("nextCursor_2")
    private String nextCursor_2;

    /**
     * Read through getRefreshDuration, whose name differs from the field's, and 0 when the
     * response omits it.
     */
    @SerializedName("refresh_duration")
    private int refresh_duration;

    public int getLiked_profiles_count() {
        return liked_profiles_count;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public String getNextCursor_1() {
        return nextCursor_1;
    }

    public String getNextCursor_2() {
        return nextCursor_2;
    }


    public int getRefreshDuration() {
        return refresh_duration;
    }

    public List<GridUserModel> getUserModels() {
        return userModels;
    }

    public boolean isShow_message() {
        return show_message;
    }

    public OwnInfo getOwnInfo() {
        return ownInfo;
    }

    public List<ReportOptions> getReport_options() {
        return report_options;
    }

    /*********************setters ******************/

    public void setLiked_profiles_count(int liked_profiles_count) {
        this.liked_profiles_count = liked_profiles_count;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    public void setOwnInfo(OwnInfo ownInfo) {
        this.ownInfo = ownInfo;
    }

    public void setReport_options(List<ReportOptions> report_options) {
        this.report_options = report_options;
    }

    public void setShow_message(boolean show_message) {
        this.show_message = show_message;
    }

    public void setUserModels(List<GridUserModel> userModels) {
        this.userModels = userModels;
    }
}
