/*
 * Holds one user profile parsed from JSON by Gson and exposes it through plain getters and
 * setters; each annotated field is bound to the exact key in its @SerializedName. Client-side
 * state sits next to the server data: is_selected, lockProfile and topBar are transient, so Gson
 * neither reads nor writes them. The three unannotated booleans still travel under keys taken from
 * their field names. Getters hand back the stored references unchanged, so lists and nested
 * objects are null whenever the JSON left them out; getFirstName is the one getter that
 * substitutes a value.
 */
package com.dalvonex.app.models.entities;

import com.dalvonex.app.data.model.TitleMessageModel;
import com.dalvonex.app.domain.model.applicationFields.Interests;
import com.dalvonex.app.models.enums.TopBar;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * No constructor is declared, so the implicit no-argument one is used by Gson and by callers, and
 * it is where the transient defaults below get their values.
 */
public class GridUserModel {

    /**
     * Kept apart from photos; nothing in this class fills one from the other.
     */
    @SerializedName("image_url")
    private String image_url;

    @SerializedName("first_name")
    private String first_name;

    /**
     * The partial_work and work keys fill two separate objects, and this class does not derive
     * either one from the other.
     */
    @SerializedName("partial_work")
    private PartialWork partialWork;

    @SerializedName("relationship_goal")
    private ItemValues relationship_goal;

    @SerializedName("last_seen")
    private String last_seen;

    /**
     * A primitive int, so an absent or null online_code key leaves it at 0, which callers cannot
     * tell apart from a 0 the server sent.
     */
    @SerializedName("online_code")
    private int online_code;

    /**
     * Kept as the string the JSON sent, with no numeric parsing here; setDistance can overwrite it
     * after parsing.
     */
    @SerializedName("distance")
    private String distance;

    @SerializedName("user_traits")
    private List<Traits> traits;

    /**
     * Read only from user_interests_v2, so a payload carrying interests under any other key leaves
     * this list null.
     */
    @SerializedName("user_interests_v2")
    private List<Interests> interests;

    @SerializedName("general_information")
    private GeneralInformation general_information;

    @SerializedName("work")
    private Work work;

    /**
     * Bound to the key has_sent_request, so isHas_sent_message and setHas_sent_message read and
     * write that key's value.
     */
    @SerializedName("has_sent_request")
    private boolean has_sent_message;

    @SerializedName("has_sent_like")
    private boolean has_sent_like;

    @SerializedName("has_received_like")
    private boolean has_received_like;

    @SerializedName("photos")
    private List<Photo> photos;

    @SerializedName("instagram_images")
    private List<String> instagram_images;

    @SerializedName("verification_status")
    private String verification_status;

    @SerializedName("has_passed")
    private boolean has_passed;

    @SerializedName("is_connected")
    private boolean is_connected;

    @SerializedName("reply_message")
    private String reply_message;

    /**
     * A primitive int, so a missing reply_id reads as 0.
     */
    @SerializedName("reply_id")
    private int reply_id;

    /**
     * Holds the strings in the order of the JSON array, and getDiscover_profile_order returns that
     * same list.
     */
    @SerializedName("discover_profile_order")
    private List<String> discover_profile_order;

    /**
     * Read from can_send_reply_v1; an absent key leaves it false.
     */
    @SerializedName("can_send_reply_v1")
    private boolean can_send_reply;

    /**
     * Stored as a double, so a missing key leaves 0.0.
     */
    @SerializedName("approved_time")
    private double approved_time;

    @SerializedName("can_show_invite_only_button")
    private boolean can_show_invite_only_button;

    @SerializedName("can_show_like_pass_button")
    private boolean can_show_like_pass_button;

    @SerializedName("invitation_type")
    private String invitation_type;

    /**
     * Filled from block_message and read back through get_unavailable_message; no setter exists
     * here, so only parsing sets it.
     */
    @SerializedName("block_message")
    private String unavailable_message;

    /**
     * speed_dating_info and meetup both parse into TitleMessageModel and are told apart only by
     * which field holds them.
     */
    @SerializedName("speed_dating_info")
    private TitleMessageModel speed_dating_info;

    @SerializedName("meetup")
    private TitleMessageModel meetUpModel;

    @SerializedName("message_v1")
    private String message_v1;

    @SerializedName("ad_info")
    private AddInfo addInfo;

    @SerializedName("preferences")
    private List<Preference> preferences;

    @SerializedName("request_object")
    private RequestObject requestObject;

    @SerializedName("is_facebook_data_fetched")
    private boolean is_facebook_data_fetched;

    @SerializedName("story")
    private StoryModel storyModel;

    /**
     * The list under profile_data_list lands in boxes and is returned by getBoxes.
     */
    @SerializedName("profile_data_list")
    private List<IntroQuestion> boxes;

    /**
     * Bound to the plain id key, so getInviteId returns the JSON id, or 0 when it is missing.
     */
    @SerializedName("id")
    private int inviteId;

    @SerializedName("audio_prompt")
    private AudioPrompt audioPrompt;

    @SerializedName("show_concierge_badge")
    private boolean show_concierge_badge;

    @SerializedName("show_quotes")
    private boolean show_quotes;

    @SerializedName("likes_received_count")
    private int likes_received_count;

    /**
     * Filled from the avatar key and returned by getLikeReceivedAvatar.
     */
    @SerializedName("avatar")
    private String likeReceivedAvatar;

    private boolean isFromPublicProfile;

    private boolean isSameGenderProfile;

    /**
     * Transient, so parsing never sets it; each new instance starts as true until
     * setIs_selected(false) is called.
     */
    private transient boolean is_selected = true;

    private boolean is_self_profile;

    /**
     * Transient and false at creation, so a parsed profile stays unlocked until
     * setLockProfile(true) is called.
     */
    private transient boolean lockProfile = false;

    /**
     * Transient; it starts at TopBar.forYou, and only setTopBar changes it.
     */
    private transient TopBar topBar = TopBar.forYou;

    public AddInfo getAddInfo() {
        return addInfo;
    }

    public double getApproved_time() {
        return approved_time;
    }

    public AudioPrompt getAudioPrompt() {
        return audioPrompt;
    }

    public List<IntroQuestion> getBoxes() {
        return boxes;
    }

    public List<String> getDiscover_profile_order() {
        return discover_profile_order;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * Turns a missing or null first_name into "", so callers can concatenate or measure it without
     * a null check.
     */
    public String getFirstName() { return first_name == null ? "" : first_name; }

    public GeneralInformation getGeneral_information() {
        return general_information;
    }

    public String getImage_url() {
        return image_url;
    }

    public List<String> getInstagram_images() {
        return instagram_images;
    }

    public List<Interests> getInterests() {
        return interests;
    }

    public String getInvitation_type() {
        return invitation_type;
    }

    public int getInviteId() {
        return inviteId;
    }

    public String getLast_seen() {
        return last_seen;
    }

    public String getLikeReceivedAvatar() {
        return likeReceivedAvatar;
    }

    public int getLikes_received_count() {
        return likes_received_count;
    }

    public TitleMessageModel getMeetUpModel() {
        return meetUpModel;
    }

    public String getMessage_v1() {
        return message_v1;
    }

    public int getOnline_code() {
        return online_code;
    }

    public PartialWork getPartialWork() {
        return partialWork;
    }

    /**
     * Returns the list Gson built or the one passed to setPhotos, not a copy, so edits by the
     * caller change this model.
     */
    public List<Photo> getPhotos() {
        return photos;
    }

    public List<Preference> getPreferences() {
        return preferences;
    }

    public ItemValues getRelationshipGoal() {
        return relationship_goal;
    }

    public int getReply_id() {
        return reply_id;
    }

    public String getReply_message() {
        return reply_message;
    }

    public RequestObject getRequestObject() {
        return requestObject;
    }

    public TitleMessageModel getSpeed_dating_info() {
        return speed_dating_info;
    }

    public StoryModel getStoryModel() {
        return storyModel;
    }

    public TopBar getTopBar() {
        return topBar;
    }

    public List<Traits> getTraits() {
        return traits;
    }

    public String getVerification_status() {
        return verification_status;
    }

    public Work getWork() {
        return work;
    }

    public String get_unavailable_message() {
        return unavailable_message;
    }

    public boolean isCan_send_reply() {
        return can_send_reply;
    }

    public boolean isCan_show_invite_only_button() {
        return can_show_invite_only_button;
    }

    public boolean isCan_show_like_pass_button() {
        return can_show_like_pass_button;
    }

    public boolean isHas_passed() {
        return has_passed;
    }

    public boolean isHas_received_like() {
        return has_received_like;
    }

    public boolean isHas_sent_like() {
        return has_sent_like;
    }

    public boolean isHas_sent_message() {
        return has_sent_message;
    }

    public boolean isIsFromPublicProfile() {
        return isFromPublicProfile;
    }

    public boolean isIs_connected() {
        return is_connected;
    }

    public boolean isIs_facebook_data_fetched() {
        return is_facebook_data_fetched;
    }

    public boolean isIs_selected() {
        return is_selected;
    }

    public boolean isIs_self_profile() {
        return is_self_profile;
    }

    public boolean isLockProfile() {
        return lockProfile;
    }

    public boolean isSameGenderProfile() {
        return isSameGenderProfile;
    }

    public boolean isShow_concierge_badge() {
        return show_concierge_badge;
    }

    public boolean isShow_quotes() {
        return show_quotes;
    }

    public void setApproved_time(double approved_time) {
        this.approved_time = approved_time;
    }

    public void setAudioPrompt(AudioPrompt audioPrompt) {
        this.audioPrompt = audioPrompt;
    }

    public void setCan_send_reply(boolean can_send_reply) {
        this.can_send_reply = can_send_reply;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setGeneral_information(GeneralInformation general_information) {
        this.general_information = general_information;
    }

    public void setHas_received_like(boolean has_received_like) {
        this.has_received_like = has_received_like;
    }

    public void setHas_sent_like(boolean has_sent_like) {
        this.has_sent_like = has_sent_like;
    }

    public void setHas_sent_message(boolean has_sent_message) {
        this.has_sent_message = has_sent_message;
    }

    public void setInstagram_images(List<String> instagram_images) {
        this.instagram_images = instagram_images;
    }

    public void setInterests(List<Interests> interests) {
        this.interests = interests;
    }

    public void setInvitation_type(String invitation_type) {
        this.invitation_type = invitation_type;
    }

    /**
     * The parameter name differs from the field, so the assignment needs no this. qualifier; the
     * field is also written out by Gson under its own name.
     */
    public void setIsFromPublicProfile(boolean publicProfile) {
        isFromPublicProfile = publicProfile;
    }

    public void setIs_connected(boolean is_connected) {
        this.is_connected = is_connected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    public void setIs_self_profile(boolean is_self_profile) {
        this.is_self_profile = is_self_profile;
    }

    public void setLast_seen(String last_seen) {
        this.last_seen = last_seen;
    }

    public void setLockProfile(boolean lockProfile) {
        this.lockProfile = lockProfile;
    }

    public void setMessage_v1(String message_v1) {
        this.message_v1 = message_v1;
    }

    public void setOnline_code(int online_code) {
        this.online_code = online_code;
    }

    public void setPartialWork(PartialWork partialWork) {
        this.partialWork = partialWork;
    }

    public void setPhotos(List<Photo> photos) {
        this.photos = photos;
    }

    public void setPreferences(List<Preference> preferences) {
        this.preferences = preferences;
    }

    public void setRelationshipGoal(ItemValues relationship_goal) {
        this.relationship_goal = relationship_goal;
    }

    public void setReply_id(int reply_id) {
        this.reply_id = reply_id;
    }

    public void setReply_message(String reply_message) {
        this.reply_message = reply_message;
    }

    public void setRequestObject(RequestObject requestObject) {
        this.requestObject = requestObject;
    }

    /**
     * As with setIsFromPublicProfile, the parameter name differs, so the bare field name is the
     * target.
     */
    public void setSameGenderProfile(boolean sameGenderProfile) {
        isSameGenderProfile = sameGenderProfile;
    }

    public void setShow_quotes(boolean show_quotes) {
        this.show_quotes = show_quotes;
    }

    public void setStoryModel(StoryModel storyModel) {
        this.storyModel = storyModel;
    }

    public void setTopBar(TopBar topBar) {
        this.topBar = topBar;
    }

    public void setTraits(List<Traits> traits) {
        this.traits = traits;
    }

    public void setWork(Work work) {
        this.work = work;
    }

}
