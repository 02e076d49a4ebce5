/*
 * Holds one live-room snapshot that Gson decodes from JSON, together with checks that compare it
 * with a given user id. A long-lived instance is kept and refreshed. showAnim compares its current
 * speaker with a newly decoded instance, and updateInfo then copies that instance's live fields
 * in. reset returns the live fields to an idle state. The type string tells a room update apart
 * from a speaker-passed event.
 */
package com.dalvonex.app.models.entities;

import com.dalvonex.app.data.model.TitleMessageModel;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import unnamed.SpeakerInfo;

public class LiveUser {
    @SerializedName("avatar")
    private String avatar;
    @SerializedName("bottom_message")
    private String bottom_message;
    @SerializedName("break_the_ice_v2")
    private TitleMessageModel break_the_ice;
    @SerializedName("current_speaker_time_left")
    private int current_speaker_time_left;
    @SerializedName("daily_call_limit")
    private int daily_call_limit;
    @SerializedName("first_name")
    private String first_name;
    @SerializedName("is_live")
    private boolean is_live;
    @SerializedName("is_owner")
    private boolean is_owner;
    @SerializedName("listener_count")
    private int listener_count;
    @SerializedName("ref")
    private String ref;
    @SerializedName("room_id")
    private int room_id;
    @SerializedName("room_owner_first_name")
    private String room_owner_first_name;
    @SerializedName("current_speaker_info")
    private SpeakerInfo speakerInfo;
    @SerializedName("speaker_passed_message")
    private String speaker_passed_message;
    @SerializedName("speaker_switch_time")
    private long speaker_switch_time;
    @SerializedName("type")
    private String type;
    @SerializedName("user_id")
    private int user_id;
    /**
     * Order matters here because isWaitingPos reports positions from this list. It can be null
     * after decoding, or after updateInfo copies a null list. The getter and isWaitingPos replace
     * a null list with an empty one before using it.
     */
    @SerializedName("waiting_user_ids")
    private List<Integer> waiting_user_ids;


    public String getAvatar() {
        return avatar;
    }

    public String getBottom_message() {
        return bottom_message;
    }

    public TitleMessageModel getBreak_the_ice() {
        return break_the_ice;
    }

    public int getCurrent_speaker_time_left() {
        return current_speaker_time_left;
    }

    public int getDaily_call_limit() {
        return daily_call_limit;
    }

    public String getFirst_name() {
        return first_name;
    }

    public int getListener_count() {
        return listener_count;
    }

    public String getRef() {
        return ref;
    }

    public int getRoom_id() {
        return room_id;
    }

    public String getRoom_owner_first_name() {
        return room_owner_first_name;
    }

    public SpeakerInfo getSpeakerInfo() {
        return speakerInfo;
    }

    public String getSpeaker_passed_message() {
        return speaker_passed_message;
    }

    public long getSpeaker_switch_time() {
        return speaker_switch_time;
    }

    public int getUser_id() {
        return user_id;
    }

    public List<Integer> getWaiting_user_ids() {
        if (waiting_user_ids == null) {
            waiting_user_ids = new ArrayList<>();
        }
        return waiting_user_ids;
    }

    /**
     * True only when the room is flagged as owned and isOwnRoom matches. Because of the
     * positive-id guard in isOwnRoom, a room whose user_id is 0 or below is never reported as the
     * caller's.
     */
    public boolean isFounder(int userId) {
        return is_owner && isOwnRoom(userId);
    }

    public boolean isFounderRoom() {
        return is_owner;
    }

    public boolean isIs_live() {
        return is_live;
    }

    public boolean isOwnRoom(int userId) {
        return user_id > 0 && user_id == userId;
    }

    /**
     * Uses the same positive-id guard as isOwnRoom. With no speaker, or a speaker id of 0 or
     * below, this returns false for every userId.
     */
    public boolean isSpeaker(int userId) {
        return speakerInfo != null && speakerInfo.getUserId() > 0 && speakerInfo.getUserId() == userId;
    }

    public boolean isTypeSpeakerPassed() {
        return type != null && type.equals("room-speaker-passed");
    }

    public boolean isTypeUpdate() {
        return type != null && type.equals("room-update");
    }

    // 1-based position in the waiting list, or -1 if not waiting
    public int isWaitingPos(int userId) {
        // Example: with waiting ids [7, 12, 5], userId 12 matches at index 1 and the result is 2,
        // while userId 9 gives -1. Each Integer is unboxed for the == comparison.
        if (waiting_user_ids == null) {
            waiting_user_ids = new ArrayList<>();
        }
        for (int i = 0; i < waiting_user_ids.size(); i++) {
            if (waiting_user_ids.get(i) == userId) {
                return i + 1;
            }
        }
        return -1;
    }

    /**
     * Clears live state but keeps room_id, user_id and the owner name. The placeholder ice-breaker
     * gets id -1, and a title (else empty) only when the owner name is known.
     */
    public void reset() {
        // These fields are also left as they were: ref, avatar, first_name, is_owner, type,
        // daily_call_limit, bottom_message, speaker_passed_message and speaker_switch_time.
        current_speaker_time_left = 0;
        is_live = false;
        listener_count = 0;
        speakerInfo = null;
        waiting_user_ids = new ArrayList<>();
        break_the_ice = new TitleMessageModel(room_owner_first_name != null ? "Hello, " + room_owner_first_name + "!" : "",
                "Go live and watch this space. We’ll show you fun trivia to break the ice with your guests.", "", "", 0, -1);
    }

    public void setBreak_the_ice(TitleMessageModel break_the_ice) {
        this.break_the_ice = break_the_ice;
    }

    public void setDaily_call_limit(int daily_call_limit) {
        this.daily_call_limit = daily_call_limit;
    }

    public void setIs_live(boolean is_live) {
        this.is_live = is_live;
    }

    public void setListener_count(int listener_count) {
        this.listener_count = listener_count;
    }

    public void setRoom_id(int room_id) {
        this.room_id = room_id;
    }

    public void setSpeakerInfo(SpeakerInfo speakerInfo) {
        this.speakerInfo = speakerInfo;
    }

    public void setWaiting_user_ids(List<Integer> waiting_user_ids) {
        this.waiting_user_ids = waiting_user_ids;
    }

    /**
     * True when a speaker appears, disappears, or changes to a different user id; XOR with true
     * negates the id equality. Call this before updateInfo. After updateInfo both sides hold
     * newUser's speakerInfo, so the result would be false.
     */
    public boolean showAnim(LiveUser newUser) {
        if (newUser.getSpeakerInfo() == null && speakerInfo != null) {
            return true;
        }
        if (newUser.getSpeakerInfo() != null && speakerInfo == null) {
            return true;
        }
        if (newUser.getSpeakerInfo() == null || speakerInfo == null) {
            return false;
        }
        return (newUser.getSpeakerInfo().getUserId() == speakerInfo.getUserId()) ^ true;
    }

    /**
     * Copies only the live-changing fields from a freshly decoded entity; room, owner and type
     * fields stay as they are. break_the_ice is kept when the new entity has none, so a
     * placeholder set by reset survives updates that omit it. waiting_user_ids is copied even when
     * it is null.
     */
    public void updateInfo(LiveUser entity) {
        listener_count = entity.listener_count;
        speakerInfo = entity.speakerInfo;
        current_speaker_time_left = entity.current_speaker_time_left;
        waiting_user_ids = entity.waiting_user_ids;
        if (entity.getBreak_the_ice() != null) {
            break_the_ice = entity.break_the_ice;
        }
    }

}
