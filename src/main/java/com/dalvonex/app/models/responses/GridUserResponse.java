/*
 * Holds a user-grid reply: user lists, counters, flags, banners, live-room data and settings, each
 * mapped by Gson from the key in its @SerializedName. Most fields are read-only after parsing, and
 * a handful have setters so callers can replace them later. Absent keys leave objects and lists
 * null, booleans false and ints 0.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.BannerModel;
import com.dalvonex.app.models.entities.ConciergeText;
import com.dalvonex.app.models.entities.ConstantProfileMessages;
import com.dalvonex.app.models.entities.GridUserModel;
import com.dalvonex.app.models.entities.LiveSettings;
import com.dalvonex.app.models.entities.LiveUser;
import com.dalvonex.app.models.entities.MatchesUserHash;
import com.dalvonex.app.models.entities.OwnInfo;
import com.dalvonex.app.models.entities.ReportOptions;
import com.dalvonex.app.models.entities.SearchModel;
import com.dalvonex.app.models.entities.SettingsModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import unnamed.JoinRoomResponse;

public class GridUserResponse {

    /**
     * Field names do not always follow their keys. bannerModels reads banners_v2,
     * know_more_message reads know_more_message_2, liveUserList reads live_list_v1, and
     * total_invites reads pending_invitations_count.
     */
    @SerializedName("banners_v2")
    private List<BannerModel> bannerModels;

    @SerializedName("box_message")
    private String box_message;

    /**
     * can_enter_profile, complete_profile_check, has_concierge_subscription, show_concierge_badge
     * and show_payment_box are primitive booleans with is-prefixed getters. Each reads false when
     * its key is missing.
     */
    @SerializedName("can_enter_profile")
    private boolean can_enter_profile;

    @SerializedName("complete_profile_check")
    private boolean complete_profile_check;

    @SerializedName("concierge_text")
    private ConciergeText conciergeText;

    @SerializedName("constant_messages")
    private ConstantProfileMessages constantProfileMessages;

    /**
     * femaleList, gridUserModelList (read from users) and invites all hold GridUserModel items, so
     * one model type serves all three lists.
     */
    @SerializedName("female_list")
    private List<GridUserModel> femaleList;

    /**
     * global_list and matches_list share the MatchesUserHash type, but they come from separate
     * keys and are stored independently.
     */
    @SerializedName("global_list")
    private MatchesUserHash global_list;

    @SerializedName("has_concierge_subscription")
    private boolean has_concierge_subscription;

    @SerializedName("users")
    private List<GridUserModel> gridUserModelList;

    @SerializedName("invites")
    private List<GridUserModel> invites;

    @SerializedName("know_more_message_2")
    private String know_more_message;

    /**
     * This is a primitive int, so a missing likes_received_count reads as 0, not null.
     */
    @SerializedName("likes_received_count")
    private int likes_received_count;

    @SerializedName("live_list_v1")
    private List<LiveUser> liveUserList;

    /**
     * matches_avatar is a plain list of strings rather than model objects.
     */
    @SerializedName("matches_avatar")
    private List<String> matches_avatar;

    @SerializedName("matches_list")
    private MatchesUserHash matches_list;

    /**
     * This value is exposed as getRefreshDuration, and an absent key gives 0.
     */
    @SerializedName("refresh_duration")
    private int refresh_duration;

    @SerializedName("show_concierge_badge")
    private boolean show_concierge_badge;

    @SerializedName("show_payment_box")
    private boolean show_payment_box;

    /**
     * nextCursor and totalPages arrive alongside the list. Only nextCursor has a setter, so
     * totalPages stays as parsed.
     */
    @SerializedName("nextCursor")
    private String nextCursor;

    @SerializedName("own_info")
    private OwnInfo own_info;

    /**
     * report_options arrives as a list of ReportOptions and is null if the key is missing.
     */
    @SerializedName("report_options")
    private List<ReportOptions> report_options;

    /**
     * search_filter is read into a SearchModel named searchModel, which is a single object rather
     * than a list.
     */
    @SerializedName("search_filter")
    private SearchModel searchModel;

    @SerializedName("settings")
    private SettingsModel settingsModel;

    @SerializedName("totalPages")
    private int totalPages;

    @SerializedName("pending_invitations_count")
    private int total_invites;

    /**
     * This count is kept as a String, unlike the int counters around it, so callers that need a
     * number must parse it themselves and handle non-numeric text.
     */
    @SerializedName("total_profile_count")
    private String total_profile_count;

    @SerializedName("room_settings")
    private LiveSettings liveSettings;

    /**
     * The agora_data object is deserialized directly into JoinRoomResponse and returned by getJoinRoomResponse.
     */
    @SerializedName("agora_data")
    private JoinRoomResponse joinRoomResponse;

    public List<BannerModel> getBannerModels() {
        return bannerModels;
    }

    public String getBox_message() {
        return box_message;
    }

    public ConciergeText getConciergeText() {
        return conciergeText;
    }

    public ConstantProfileMessages getConstantProfileMessages() {
        return constantProfileMessages;
    }

    public List<GridUserModel> getFemaleList() {
        return femaleList;
    }

    public MatchesUserHash getGlobal_list() {
        return global_list;
    }

    public List<GridUserModel> getGridUserModelList() {
        return gridUserModelList;
    }

    public List<GridUserModel> getInvites() {
        return invites;
    }

    public JoinRoomResponse getJoinRoomResponse() {
        return joinRoomResponse;
    }

    public String getKnow_more_message() {
        return know_more_message;
    }

    public int getLikes_received_count() {
        return likes_received_count;
    }

    public LiveSettings getLiveSettings() {
        return liveSettings;
    }

    public List<LiveUser> getLiveUserList() {
        return liveUserList;
    }

    public List<String> getMatches_avatar() {
        return matches_avatar;
    }

    public MatchesUserHash getMatches_list() {
        return matches_list;
    }

    public String getNextCursor() {
        return nextCursor;
    }

    public OwnInfo getOwn_info() {
        return own_info;
    }

    public int getRefreshDuration() {
        return refresh_duration;
    }

    public List<ReportOptions> getReport_options() {
        return report_options;
    }

    public SearchModel getSearchModel() {
        return searchModel;
    }

    public SettingsModel getSettingsModel() {
        return settingsModel;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getTotal_invites() {
        return total_invites;
    }

    public String getTotal_profile_count() {
        return total_profile_count;
    }

    public boolean isCan_enter_profile() {
        return can_enter_profile;
    }

    public boolean isComplete_profile_check() {
        return complete_profile_check;
    }

    public boolean isHas_concierge_subscription() {
        return has_concierge_subscription;
    }

    public boolean isShow_concierge_badge() {
        return show_concierge_badge;
    }

    public boolean isShow_payment_box() {
        return show_payment_box;
    }

    /**
     * Setters cover only constant messages, the female list, the main user list, matches avatars,
     * nextCursor, own info, report options and settings. Every other field keeps the value
     * deserialization gave it.
     */
    public void setConstantProfileMessages(ConstantProfileMessages constantProfileMessages) {
        this.constantProfileMessages = constantProfileMessages;
    }

    public void setFemaleList(List<GridUserModel> femaleList) {
        this.femaleList = femaleList;
    }

    /**
     * This replaces the list reference wholesale. Because getters return stored references, a list
     * handed out earlier is not updated by this call.
     */
    public void setGridUserModelList(List<GridUserModel> gridUserModelList) {
        this.gridUserModelList = gridUserModelList;
    }

    public void setMatches_avatar(List<String> matches_avatar) {
        this.matches_avatar = matches_avatar;
    }

    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    public void setOwn_info(OwnInfo own_info) {
        this.own_info = own_info;
    }

    public void setReport_options(List<ReportOptions> report_options) {
        this.report_options = report_options;
    }

    public void setSettingsModel(SettingsModel settingsModel) {
        this.settingsModel = settingsModel;
    }
}
