/*
 * Holds the signed-in user's own account state as Gson maps it from a JSON response: plan type,
 * daily and pending counters, profile-completion numbers, profile item lists, and many has_/show_
 * flags that decide which prompts and popups to show. Most members are plain accessors, but a few
 * counters are changed in place by the reduce/increase methods, and getActive_plan_type,
 * isCan_send_message and getLikesInvitesCount derive their values from several fields. To move
 * between Android components, the object writes a subset of its fields to a Parcel and reads them
 * back by position. writeToParcel, the Parcel constructor and readFromParcel must therefore keep
 * the same field order.
 */
package com.dalvonex.app.models.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import unnamed.StoryItem;

public class OwnInfo implements Parcelable {

    @SerializedName("active_plan_type")
    private String active_plan_type;
    /**
     * The JSON key daily_requests_left lands in daily_replies_left, which is read and changed
     * through getReplyCount, setReplyCount and reduceReplyCount.
     */
    @SerializedName("daily_requests_left")
    private int daily_replies_left;
    @SerializedName("gender")
    private String gender;
    @SerializedName("show_send_invite_popup")
    private boolean show_send_invite_popup;
    @SerializedName("daily_likes_left")
    private int daily_likes_left;
    @SerializedName("pending_invitations_count")
    private int pending_invitations_count;
    @SerializedName("has_intro_answer")
    private boolean has_intro_answer;
    @SerializedName("profile_state")
    private String profile_state;
    @SerializedName("can_be_vip")
    private boolean can_be_vip;
    @SerializedName("likes_received_count")
    private int likes_received_count;
    @SerializedName("verification_status")
    private String verification_status;
    /**
     * Only the JSON key with the _v1 suffix fills this field, so a response without that exact key
     * leaves it null.
     */
    @SerializedName("selfie_verification_message_v1")
    private String selfie_verification_message;
    @SerializedName("audio_call_duration")
    private int audio_call_duration;
    @SerializedName("firebase_events")
    private List<String> firebase_events;
    @SerializedName("percentage_profile_complete")
    private int percentage_profile_complete;
    @SerializedName("profile_complete_without_selfie")
    private int profile_complete_without_selfie;
    @SerializedName("show_complete_profile_popup")
    private boolean show_complete_profile_popup;
    @SerializedName("traits")
    private List<ItemValues> traitsList;
    /**
     * Relationship goals from the JSON are held under the name settleList and exposed through
     * getSettleList and setSettleList.
     */
    @SerializedName("relationship_goals")
    private List<ItemValues> settleList;
    /**
     * Filled only from the interests_v2 key; any other interests key in the response is not read
     * into this list.
     */
    @SerializedName("interests_v2")
    private List<ItemValues> interestsList;
    @SerializedName("image_list")
    private List<Photo> image_list;
    @SerializedName("image_prompts")
    private List<ImagePrompt> imagePromptList;
    @SerializedName("icebreaker_questions")
    private List<IntroQuestion> introQuestionList;
    @SerializedName("total_connections_count")
    private int total_connections_count;
    @SerializedName("zendesk_url")
    private String zendesk_url;
    @SerializedName("show_experiment_popup")
    private boolean show_experiment_popup;
    @SerializedName("has_story")
    private boolean has_story;
    @SerializedName("has_traits")
    private boolean has_traits;
    @SerializedName("has_philosophy")
    private boolean has_philosophy;
    @SerializedName("display_popup_on_launch")
    private List<Integer> display_popup_on_launch;
    @SerializedName("use_firebase_face_recognition")
    private boolean use_firebase_face_recognition;
    @SerializedName("enable_ably_connection")
    private boolean isAblyConnectionEnabled;
    @SerializedName("has_interests")
    private boolean has_interests;
    @SerializedName("show_story_alert")
    private boolean show_story_alert;
    @SerializedName("show_pass_blocker")
    private boolean show_pass_blocker;
    @SerializedName("show_image_alert")
    private boolean show_image_alert;
    @SerializedName("show_premium_button")
    private boolean show_premium_button;
    /**
     * The JSON key display_auto_pop_up fills has_auto_popup, which is read through
     * isHas_auto_popup.
     */
    @SerializedName("display_auto_pop_up")
    private boolean has_auto_popup;
    /**
     * Boxed Boolean, so a response without this key leaves it null; getUseSocketConnection and
     * writeToParcel both treat null as false.
     */
    @SerializedName("use_socket_for_connection")
    private Boolean use_socket_connection;
    @SerializedName("opposite_gender")
    private String opposite_gender;
    @SerializedName("has_concierge_subscription")
    private boolean has_concierge_subscription;
    @SerializedName("success_stories")
    private List<StoryItem> success_stories;
    @SerializedName("is_boost_active")
    private boolean is_boost_active;
    @SerializedName("first_name")
    private String first_name;
    @SerializedName("user_id")
    private int user_id;
    @SerializedName("has_selected_mbti")
    private boolean has_selected_mbti;
    /**
     * Nested JSON object holding two message texts; it stays null when the key is absent, and both
     * getOutOfLikesMessage getters check for that.
     */
    @SerializedName("out_of_likes_messages")
    private OutOfLikesMessage outOfLikesMessage;
    @SerializedName("has_active_survey")
    private boolean has_active_survey;
    @SerializedName("enable_instagram_connection")
    private boolean enable_instagram_connection;
    @SerializedName("hiring_link")
    private String hiring_link;
    @SerializedName("has_relationship_goal")
    private boolean has_relationship_goal;
    @SerializedName("show_mandatory_complete_profile_popup")
    private boolean show_mandatory_complete_profile_popup;
    @SerializedName("show_buy_extra_invites_popup")
    private boolean show_buy_extra_invites_popup;
    @SerializedName("can_add_settle")
    private boolean can_add_settle;
    @SerializedName("can_import_contact")
    private boolean can_import_contact;
    @SerializedName("has_audio_prompt")
    private boolean hasAudioPrompt;
    @SerializedName("show_concierge_icon")
    private boolean show_concierge_icon;

    /**
     * Declaring OwnInfo(Parcel) removes Java's implicit default constructor, so this explicit
     * no-arg constructor keeps new OwnInfo() available, and Gson also uses it when present.
     */
    public OwnInfo() {
    }

    public boolean checkIfSocketRefreshed(String gender, int age) {
        // The match is exact and case-sensitive, and a null opposite_gender gives false. For
        // example, opposite_gender "female" with gender "female" gives true, but with "Female" it
        // gives false.
        return (opposite_gender != null && opposite_gender.equals(gender));
    }

    public String getActiveSub() {
        // Returns the raw plan string with no filtering, unlike getActive_plan_type, which hides
        // one plan name.
        return active_plan_type;
    }

    // "aisle_plus" is not reported as an active plan
    public String getActive_plan_type() {
        // The comparison ignores case. A null field and the excluded name both come back as null,
        // so callers cannot tell the two apart; getActiveSub gives the raw value.
        if (active_plan_type != null && !active_plan_type.equalsIgnoreCase("aisle_plus"))
            return active_plan_type;
        else return null;
    }

    public boolean isCan_send_message() {
        // Reads the raw field, so even the plan that getActive_plan_type hides counts here. Any
        // non-null plan string, or a concierge subscription alone, gives true.
        return active_plan_type != null || has_concierge_subscription;
    }

    public void setActive_plan_type(String active_plan_type) {
        this.active_plan_type = active_plan_type;
    }

    public int getAudio_call_duration() {
        return audio_call_duration;
    }

    public int getDaily_likes_left() {
        return daily_likes_left;
    }

    public List<Integer> getDisplay_popup_on_launch() {
        return display_popup_on_launch;
    }

    public boolean getEnableInstagramConnection() {
        return enable_instagram_connection;
    }

    public boolean getFirebaseFaceRecognition() {
        return use_firebase_face_recognition;
    }

    public List<String> getFirebase_events() {
        return firebase_events;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getGender() {
        return gender;
    }

    public String getHiring_link() {
        return hiring_link;
    }

    public List<ImagePrompt> getImagePromptList() {
        return imagePromptList;
    }

    public List<Photo> getImage_list() {
        return image_list;
    }

    public List<ItemValues> getInterestsList() {
        return interestsList;
    }

    public List<IntroQuestion> getIntroQuestionList() {
        return introQuestionList;
    }

    public int getLikesInvitesCount() {
        // Sum of two separately kept counters; with 3 pending invitations and 5 likes received
        // this returns 8, and after reduceLikesCount it returns 7.
        return pending_invitations_count + likes_received_count;
    }

    public int getLikes_received_count() {
        return likes_received_count;
    }

    public String getOutOfLikesMessage() {
        // Returns null when the nested message object was not in the JSON; otherwise it returns
        // that object's no-video-ad text, which may itself be null.
        if (outOfLikesMessage != null)
            return outOfLikesMessage.getNo_video_ad_message();
        return null;
    }

    public String getOutOfLikesMessageAd() {
        // Same null handling as getOutOfLikesMessage, but it returns the watch-video-ad text.
        if (outOfLikesMessage != null)
            return outOfLikesMessage.getWatch_video_ad_message();
        return null;
    }

    public int getPending_invitations_count() {
        return pending_invitations_count;
    }

    public int getPercentage_profile_complete() {
        return percentage_profile_complete;
    }

    public int getProfile_complete_without_selfie() {
        return profile_complete_without_selfie;
    }

    public String getProfile_state() {
        return profile_state;
    }

    public int getReplyCount() {
        // The value comes from the JSON key daily_requests_left, or from setReplyCount, and it
        // drops by one on each reduceReplyCount for users without a concierge subscription.
        return daily_replies_left;
    }

    public String getSelfie_verification_message() {
        return selfie_verification_message;
    }

    public List<ItemValues> getSettleList() {
        return settleList;
    }

    public boolean getShowExperimentPopup() {
        return show_experiment_popup;
    }

    public List<StoryItem> getSuccess_stories() {
        return success_stories;
    }

    public int getTotal_connections_count() {
        return total_connections_count;
    }

    public List<ItemValues> getTraitsList() {
        return traitsList;
    }

    public boolean getUseSocketConnection() {
        // Boolean.TRUE.equals makes a missing JSON key (null) read as false instead of failing on
        // unboxing.
        return Boolean.TRUE.equals(use_socket_connection);
    }

    public int getUser_id() {
        return user_id;
    }

    public String getVerification_status() {
        return verification_status;
    }

    public String getZendesk_url() {
        return zendesk_url;
    }

    public void increaseTotalConnectionsCount() {
        // Adjusts the stored count by one in place; reduceTotalConnectionsCount is its
        // counterpart, and setTotal_connections_count replaces the value outright.
        total_connections_count++;
    }

    public boolean isAblyConnectionEnabled() {
        return isAblyConnectionEnabled;
    }

    public boolean isCan_add_settle() {
        return can_add_settle;
    }

    public boolean isCan_be_vip() {
        return can_be_vip;
    }

    public boolean isCan_import_contact() {
        return can_import_contact;
    }

    public boolean isHasAudioPrompt() {
        return hasAudioPrompt;
    }

    public boolean isHas_active_survey() {
        return has_active_survey;
    }

    public boolean isHas_auto_popup() {
        return has_auto_popup;
    }

    public boolean isHas_concierge_subscription() {
        return has_concierge_subscription;
    }

    public boolean isHas_interests() {
        return has_interests;
    }

    public boolean isHas_intro_answer() {
        return has_intro_answer;
    }

    public boolean isHas_philosophy() {
        return has_philosophy;
    }

    public boolean isHas_relationship_goal() {
        return has_relationship_goal;
    }

    public boolean isHas_selected_mbti() {
        return has_selected_mbti;
    }

    public boolean isHas_story() {
        return has_story;
    }

    public boolean isHas_traits() {
        return has_traits;
    }

    public boolean isIs_boost_active() {
        return is_boost_active;
    }

    public boolean isShow_buy_extra_invites_popup() {
        return show_buy_extra_invites_popup;
    }

    public boolean isShow_complete_profile_popup() {
        return show_complete_profile_popup;
    }

    public boolean isShow_concierge_icon() {
        return show_concierge_icon;
    }

    public boolean isShow_image_alert() {
        return show_image_alert;
    }

    public boolean isShow_mandatory_complete_profile_popup() {
        return show_mandatory_complete_profile_popup;
    }

    public boolean isShow_pass_blocker() {
        return show_pass_blocker;
    }

    public boolean isShow_premium_button() {
        return show_premium_button;
    }

    public boolean isShow_send_invite_popup() {
        return show_send_invite_popup;
    }

    public boolean isShow_story_alert() {
        return show_story_alert;
    }

    /**
     * Refills an existing instance from a Parcel in exactly the order writeToParcel writes and the
     * Parcel constructor reads. Any field added, removed or reordered must change all three, or
     * every later read gets the wrong value. Fields that are never parcelled keep whatever this
     * instance already held.
     */
    public void readFromParcel(Parcel source) {
        daily_replies_left = source.readInt();
        active_plan_type = source.readString();
        gender = source.readString();
        has_concierge_subscription = source.readByte() != 0;
        isAblyConnectionEnabled = source.readByte() != 0;
        show_send_invite_popup = source.readByte() != 0;
        daily_likes_left = source.readInt();
        pending_invitations_count = source.readInt();
        has_intro_answer = source.readByte() != 0;
        profile_state = source.readString();
        can_be_vip = source.readByte() != 0;
        likes_received_count = source.readInt();
        verification_status = source.readString();
        selfie_verification_message = source.readString();
        // createStringArrayList gives back null when a null list was written by writeStringList,
        // so firebase_events can still be null after reading.
        firebase_events = source.createStringArrayList();
        has_auto_popup = source.readByte() != 0;
        percentage_profile_complete = source.readInt();
        profile_complete_without_selfie = source.readInt();
        show_complete_profile_popup = source.readByte() != 0;
        total_connections_count = source.readInt();
        show_pass_blocker = source.readByte() != 0;
        audio_call_duration = source.readInt();
        first_name = source.readString();
        user_id = source.readInt();
        // The byte is autoboxed into a non-null Boolean, so a null written as 0 comes back as
        // false rather than null.
        use_socket_connection = source.readByte() != 0;
        opposite_gender = source.readString();
        // Rebuilds the list through StoryItem.CREATOR, which must read each item in the same order
        // StoryItem writes it.
        success_stories = source.createTypedArrayList(StoryItem.CREATOR);
        is_boost_active = source.readByte() != 0;
        has_selected_mbti = source.readByte() != 0;
        has_active_survey = source.readByte() != 0;
        hiring_link = source.readString();
        show_buy_extra_invites_popup = source.readByte() != 0;
        can_add_settle = source.readByte() != 0;
        can_import_contact = source.readByte() != 0;
        show_concierge_icon = source.readByte() != 0;
    }

    public void reduceInvitationsCount() {
        // Decrements with no lower bound, so a count of 0 becomes -1.
        pending_invitations_count--;
    }

    public void reduceLikesCount() {
        // Decrements with no lower bound, and the sum from getLikesInvitesCount drops by one along
        // with it.
        likes_received_count--;
    }

    public void reduceReplyCount() {
        // Users with a concierge subscription keep the same count; for others, 4 replies left
        // becomes 3, and 0 becomes -1.
        if (!has_concierge_subscription)
            daily_replies_left--;
    }

    public void reduceTotalConnectionsCount() {
        // Decrements with no lower bound, so a count of 0 becomes -1.
        total_connections_count--;
    }

    public void setCan_be_vip(boolean can_be_vip) {
        this.can_be_vip = can_be_vip;
    }

    public void setCan_import_contact(boolean can_import_contact) {
        this.can_import_contact = can_import_contact;
    }

    public void setDaily_likes_left(int daily_likes_left) {
        this.daily_likes_left = daily_likes_left;
    }

    public void setDisplay_popup_on_launch(List<Integer> display_popup_on_launch) {
        this.display_popup_on_launch = display_popup_on_launch;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHasAudioPrompt(boolean hasAudioPrompt) {
        this.hasAudioPrompt = hasAudioPrompt;
    }

    public void setHas_auto_popup(boolean has_auto_popup) {
        this.has_auto_popup = has_auto_popup;
    }

    public void setHas_interests(boolean has_interests) {
        this.has_interests = has_interests;
    }

    public void setHas_intro_answer(boolean has_intro_answer) {
        this.has_intro_answer = has_intro_answer;
    }

    public void setHas_philosophy(boolean has_philosophy) {
        this.has_philosophy = has_philosophy;
    }

    public void setHas_relationship_goal(boolean has_relationship_goal) {
        this.has_relationship_goal = has_relationship_goal;
    }

    public void setHas_selected_mbti(boolean has_selected_mbti) {
        this.has_selected_mbti = has_selected_mbti;
    }

    public void setHas_story(boolean has_story) {
        this.has_story = has_story;
    }

    public void setHas_traits(boolean has_traits) {
        this.has_traits = has_traits;
    }

    public void setImagePromptList(List<ImagePrompt> imagePromptList) {
        this.imagePromptList = imagePromptList;
    }

    public void setImage_list(List<Photo> image_list) {
        this.image_list = image_list;
    }

    public void setInterestsList(List<ItemValues> interestsList) {
        this.interestsList = interestsList;
    }

    public void setIntroQuestionList(List<IntroQuestion> introQuestionList) {
        this.introQuestionList = introQuestionList;
    }

    public void setIs_boost_active(boolean is_boost_active) {
        this.is_boost_active = is_boost_active;
    }

    public void setLikeAndInvitesCount(int invitesCount, int likes_received_count) {
        // Replaces both counters in one call, so getLikesInvitesCount right after returns
        // invitesCount + likes_received_count.
        this.pending_invitations_count = invitesCount;
        this.likes_received_count = likes_received_count;
    }

    public void setPercentage_profile_complete(int percentage_profile_complete) {
        this.percentage_profile_complete = percentage_profile_complete;
    }

    public void setProfile_complete_without_selfie(int profile_complete_without_selfie) {
        this.profile_complete_without_selfie = profile_complete_without_selfie;
    }

    public void setProfile_state(String profile_state) {
        this.profile_state = profile_state;
    }

    public void setReplyCount(int daily_replies_left) {
        this.daily_replies_left = daily_replies_left;
    }

    public void setSettleList(List<ItemValues> settleList) {
        this.settleList = settleList;
    }

    public void setShow_concierge_icon(boolean show_concierge_icon) {
        this.show_concierge_icon = show_concierge_icon;
    }

    public void setShow_image_alert(boolean show_image_alert) {
        this.show_image_alert = show_image_alert;
    }

    public void setShow_premium_button(boolean show_premium_button) {
        this.show_premium_button = show_premium_button;
    }

    public void setShow_send_invite_popup(boolean show_send_invite_popup) {
        this.show_send_invite_popup = show_send_invite_popup;
    }

    public void setShow_story_alert(boolean show_story_alert) {
        this.show_story_alert = show_story_alert;
    }

    public void setTotal_connections_count(int total_connections_count) {
        this.total_connections_count = total_connections_count;
    }

    public void setTraitsList(List<ItemValues> traitsList) {
        this.traitsList = traitsList;
    }

    public void setZendesk_url(String zendesk_url) {
        this.zendesk_url = zendesk_url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(daily_replies_left);
        dest.writeString(active_plan_type);
        dest.writeString(gender);
        dest.writeByte((byte) (has_concierge_subscription ? 1 : 0));
        dest.writeByte((byte) (isAblyConnectionEnabled ? 1 : 0));
        dest.writeByte((byte) (show_send_invite_popup ? 1 : 0));
        dest.writeInt(daily_likes_left);
        dest.writeInt(pending_invitations_count);
        dest.writeByte((byte) (has_intro_answer ? 1 : 0));
        dest.writeString(profile_state);
        dest.writeByte((byte) (can_be_vip ? 1 : 0));
        dest.writeInt(likes_received_count);
        dest.writeString(verification_status);
        dest.writeString(selfie_verification_message);
        dest.writeStringList(firebase_events);
        dest.writeByte((byte) (has_auto_popup ? 1 : 0));
        dest.writeInt(percentage_profile_complete);
        dest.writeInt(profile_complete_without_selfie);
        dest.writeByte((byte) (show_complete_profile_popup ? 1 : 0));
        dest.writeInt(total_connections_count);
        dest.writeByte((byte) (show_pass_blocker ? 1 : 0));
        dest.writeInt(audio_call_duration);
        dest.writeString(first_name);
        dest.writeInt(user_id);
        // A null use_socket_connection is written as 0, the same as false.
        dest.writeByte((byte) (Boolean.TRUE.equals(use_socket_connection) ? 1 : 0));
        dest.writeString(opposite_gender);
        // writeTypedList writes each StoryItem through its own Parcelable methods, matching
        // createTypedArrayList with StoryItem.CREATOR on the reading side.
        dest.writeTypedList(success_stories);
        dest.writeByte((byte) (is_boost_active ? 1 : 0));
        dest.writeByte((byte) (has_selected_mbti ? 1 : 0));
        dest.writeByte((byte) (has_active_survey ? 1 : 0));
        dest.writeString(hiring_link);
        dest.writeByte((byte) (show_buy_extra_invites_popup ? 1 : 0));
        dest.writeByte((byte) (can_add_settle ? 1 : 0));
        dest.writeByte((byte) (can_import_contact ? 1 : 0));
        dest.writeByte((byte) (show_concierge_icon ? 1 : 0));
    }

    /**
     * Builds a new instance from a Parcel, field for field in the same order as readFromParcel;
     * CREATOR calls this when Android unparcels an OwnInfo.
     */
    public OwnInfo(Parcel in) {
        daily_replies_left = in.readInt();
        active_plan_type = in.readString();
        gender = in.readString();
        has_concierge_subscription = in.readByte() != 0;
        isAblyConnectionEnabled = in.readByte() != 0;
        show_send_invite_popup = in.readByte() != 0;
        daily_likes_left = in.readInt();
        pending_invitations_count = in.readInt();
        has_intro_answer = in.readByte() != 0;
        profile_state = in.readString();
        can_be_vip = in.readByte() != 0;
        likes_received_count = in.readInt();
        verification_status = in.readString();
        selfie_verification_message = in.readString();
        firebase_events = in.createStringArrayList();
        has_auto_popup = in.readByte() != 0;
        percentage_profile_complete = in.readInt();
        profile_complete_without_selfie = in.readInt();
        show_complete_profile_popup = in.readByte() != 0;
        total_connections_count = in.readInt();
        show_pass_blocker = in.readByte() != 0;
        audio_call_duration = in.readInt();
        first_name = in.readString();
        user_id = in.readInt();
        use_socket_connection = in.readByte() != 0;
        opposite_gender = in.readString();
        success_stories = in.createTypedArrayList(StoryItem.CREATOR);
        is_boost_active = in.readByte() != 0;
        has_selected_mbti = in.readByte() != 0;
        has_active_survey = in.readByte() != 0;
        hiring_link = in.readString();
        show_buy_extra_invites_popup = in.readByte() != 0;
        can_add_settle = in.readByte() != 0;
        can_import_contact = in.readByte() != 0;
        show_concierge_icon = in.readByte() != 0;
    }

    /**
     * Android's Parcelable contract requires this static CREATOR to rebuild instances and to
     * allocate typed arrays of them.
     */
    public static final Creator<OwnInfo> CREATOR = new Creator<OwnInfo>() {
        @Override
        public OwnInfo createFromParcel(Parcel source) {
            return new OwnInfo(source);
        }

        @Override
        public OwnInfo[] newArray(int size) {
            return new OwnInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    /**
     * Inner class that Gson fills from the nested out_of_likes_messages object. It has no setters,
     * so its two texts come only from deserialization and are read by the outer
     * getOutOfLikesMessage methods.
     */
    public class OutOfLikesMessage {
        @SerializedName("no_video_ad_message")
        private String no_video_ad_message;
        @SerializedName("watch_video_ad_message")
        private String watch_video_ad_message;

        public String getNo_video_ad_message() {
            return no_video_ad_message;
        }

        public String getWatch_video_ad_message() {
            return watch_video_ad_message;
        }
    }

}
