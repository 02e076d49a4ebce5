/*
 * Holds one user's profile as Gson maps it from JSON: flags, counters, strings and nested objects
 * for general information, work, interests, photos, preferences, traits, settings and prompts,
 * each tied to its wire key by @SerializedName so Java names can differ from the keys. A static
 * slot lets code share one UserModel: getInstance builds an empty one when the slot is null, and
 * setInstance swaps in another. Accessors pass values through with no checks or copies.
 */
package com.dalvonex.app.models.entities;

import com.dalvonex.app.domain.model.applicationFields.Interests;
import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class UserModel implements Serializable {
    /**
     * Shared slot behind getInstance and setInstance; volatile makes each write visible to other
     * threads. Being static, it is skipped by Gson and by Java serialization.
     */
    private static volatile UserModel instance;

    @SerializedName("about")
    private String about;

    /**
     * Primitive booleans like this one read false when their key is absent from the JSON, so a
     * missing key and an explicit false look the same.
     */
    @SerializedName("has_concierge_subscription")
    private boolean has_concierge_subscription;

    @SerializedName("display_new_tag")
    private boolean display_new_tag;

    /**
     * Kept as the String the server sends; nothing here parses it as a number.
     */
    @SerializedName("distance")
    private String distance;

    /**
     * The Java name differs from the instagram_username key; the annotation alone links them, so
     * the field can be renamed while the string must stay.
     */
    @SerializedName("instagram_username")
    private String instagramUserName;

    /**
     * Bound to the icebreakers key despite the field name.
     */
    @SerializedName("icebreakers")
    private List<IntroQuestion> introQuestion;

    @SerializedName("general_information")
    private GeneralInformation generalInformation;

    @SerializedName("interested")
    private Interested interested;

    @SerializedName("work")
    private Work work;

    /**
     * Separate from work and bound to its own partial_work key; the two are set independently.
     */
    @SerializedName("partial_work")
    private PartialWork partialWork;

    @SerializedName("relationship_goal")
    private ItemValues relationship_goal;

    @SerializedName("photos")
    private List<Photo> photoList;

    @SerializedName("preferences")
    private List<Preference> preferences;

    @SerializedName("user_traits")
    private List<Traits> traits;

    /**
     * Interests comes from the domain model package, unlike the nested types here, and is read
     * from the user_interests_v2 key.
     */
    @SerializedName("user_interests_v2")
    private List<Interests> interests;

    /**
     * Primitive int, so a missing key gives 0 rather than null.
     */
    @SerializedName("percentage_profile_complete")
    private int percentage_profile_complete;

    @SerializedName("display_fb_data")
    private boolean display_fb_data;

    @SerializedName("show_ad")
    private boolean show_ad;

    @SerializedName("has_voted")
    private boolean has_voted;

    @SerializedName("audio_prompt")
    private AudioPrompt audio_prompt;

    @SerializedName("own_meetup")
    private CreateDateRequestHash createDateRequestHash;

    @SerializedName("is_facebook_data_fetched")
    private boolean is_facebook_data_fetched;

    @SerializedName("show_concierge_badge")
    private boolean show_concierge_badge;

    @SerializedName("profile_complete_without_selfie")
    private int profile_complete_without_selfie;

    @SerializedName("settings")
    private SettingsModel settingsModel;

    @SerializedName("hide_first_name")
    private boolean hide_first_name;

    @SerializedName("can_edit_date_of_birth")
    private boolean can_edit_date_of_birth;

    @SerializedName("can_add_meetup")
    private boolean can_add_meetup;

    /**
     * Leaves every field at its default: false, 0 or null. getInstance relies on it for an empty
     * shared model.
     */
    public UserModel() {

    }

    /**
     * Creates an empty UserModel only when the slot is null, then returns the slot. For example,
     * calling it before any setInstance yields a blank model whose booleans are false and lists
     * null, and later calls return that same object until setInstance replaces it.
     */
    public static UserModel getInstance() {
        if (instance == null) {
            instance = new UserModel();
        }
        return instance;
    }

    /**
     * Replaces the shared model with the given object as is; passing null clears the slot, so the
     * next getInstance builds a fresh empty one.
     */
    public static void setInstance(UserModel userModel) {
        instance = userModel;
    }

    public String getAbout() {
        return about;
    }

    public AudioPrompt getAudio_prompt() {
        return audio_prompt;
    }

    public CreateDateRequestHash getCreateDateRequestHash() {
        return createDateRequestHash;
    }

    public String getDistance() {
        return distance;
    }

    public GeneralInformation getGeneralInformation() {
        return generalInformation;
    }

    public String getInstagramUserName() {
        return instagramUserName;
    }

    public Interested getInterested() {
        return interested;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this model; null when the
     * key was absent.
     */
    public List<Interests> getInterests() {
        return interests;
    }

    public List<IntroQuestion> getIntroQuestion() {
        return introQuestion;
    }

    public PartialWork getPartialWork() {
        return partialWork;
    }

    public int getPercentage_profile_complete() {
        return percentage_profile_complete;
    }

    public List<Photo> getPhotoList() {
        return photoList;
    }

    public List<Preference> getPreferences() {
        return preferences;
    }

    public int getProfile_complete_without_selfie() {
        return profile_complete_without_selfie;
    }

    /**
     * Reads the relationship_goal field under a camel-case accessor name.
     */
    public ItemValues getRelationshipGoal() {
        return relationship_goal;
    }

    public SettingsModel getSettingsModel() {
        return settingsModel;
    }

    public List<Traits> getTraits() {
        return traits;
    }

    public boolean isCan_add_meetup() {
        return can_add_meetup;
    }

    public boolean isCan_edit_date_of_birth() {
        return can_edit_date_of_birth;
    }

    public boolean isDisplay_fb_data() {
        return display_fb_data;
    }

    public boolean isDisplay_new_tag() {
        return display_new_tag;
    }

    public boolean isHas_concierge_subscription() {
        return has_concierge_subscription;
    }

    public boolean isHas_voted() {
        return has_voted;
    }

    public boolean isHide_first_name() {
        return hide_first_name;
    }

    public boolean isIs_facebook_data_fetched() {
        return is_facebook_data_fetched;
    }

    public boolean isShow_ad() {
        return show_ad;
    }

    public boolean isShow_concierge_badge() {
        return show_concierge_badge;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setAudio_prompt(AudioPrompt audio_prompt) {
        this.audio_prompt = audio_prompt;
    }

    public void setCreateDateRequestHash(CreateDateRequestHash createDateRequestHash) {
        this.createDateRequestHash = createDateRequestHash;
    }

    public void setDisplay_fb_data(boolean display_fb_data) {
        this.display_fb_data = display_fb_data;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setGeneralInformation(GeneralInformation generalInformation) {
        this.generalInformation = generalInformation;
    }

    public void setHas_concierge_subscription(boolean has_concierge_subscription) {
        this.has_concierge_subscription = has_concierge_subscription;
    }

    public void setHide_first_name(boolean hide_first_name) {
        this.hide_first_name = hide_first_name;
    }

    public void setInstagramUserName(String instagramUserName) {
        this.instagramUserName = instagramUserName;
    }

    public void setInterested(Interested interested) {
        this.interested = interested;
    }

    public void setInterests(List<Interests> interests) {
        this.interests = interests;
    }

    public void setIntroQuestion(List<IntroQuestion> introQuestion) {
        this.introQuestion = introQuestion;
    }

    public void setPartialWork(PartialWork partialWork) {
        this.partialWork = partialWork;
    }

    public void setPercentage_profile_complete(int percentage_profile_complete) {
        this.percentage_profile_complete = percentage_profile_complete;
    }

    /**
     * Keeps the caller's list by reference; later edits to that list show through getPhotoList.
     */
    public void setPhotoList(List<Photo> photoList) {
        this.photoList = photoList;
    }

    public void setPreferences(List<Preference> preferences) {
        this.preferences = preferences;
    }

    public void setProfile_complete_without_selfie(int profile_complete_without_selfie) {
        this.profile_complete_without_selfie = profile_complete_without_selfie;
    }

    public void setRelationshipGoal(ItemValues relationshipGoal) {
        this.relationship_goal = relationshipGoal;
    }

    public void setSettingsModel(SettingsModel settingsModel) {
        this.settingsModel = settingsModel;
    }

    public void setShow_ad(boolean show_ad) {
        this.show_ad = show_ad;
    }

    public void setShow_concierge_badge(boolean show_concierge_badge) {
        this.show_concierge_badge = show_concierge_badge;
    }

    public void setTraits(List<Traits> traits) {
        this.traits = traits;
    }

    /**
     * Stores the Work reference as given; it serializes under the work key.
     */
    public void setWork(Work work) {
        this.work = work;
    }
}
