package com.dalvonex.app.models.entities;

import com.dalvonex.app.domain.model.applicationFields.Interests;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Gathers the user's profile data under the JSON keys that Gson reads and writes: general
 * information, work, photos, preferences, location, phone, referrer, relationship goal, traits,
 * interests and an audio prompt. ProfileModelSingleton keeps one instance that is shared by
 * reference, and callers fill it step by step through setters. Some setters are synchronized on
 * this object and others are not, so that lock orders only the writes of the synchronized ones.
 * Getters are not synchronized and return the stored references, lists included, without copying.
 */
public class ProfileModel {
    @SerializedName("general_information")
    private GeneralInformation generalInformation;
    @SerializedName("work")
    private Work work;
    @SerializedName("partial_work")
    private PartialWork partialWork;

    /**
     * Written by setAbout and serialized under "about", but no getter reads it back.
     */
    @SerializedName("about")
    private String about;

    @SerializedName("photos")
    private List<Photo> photoList;

    @SerializedName("preferences")
    private List<Preference> preferences;

    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;

    @SerializedName("referrer")
    private String referrer;

    /**
     * The Java name differs from its JSON key; code reads it through getPhoneNumber while the JSON
     * uses "mobile_number".
     */
    @SerializedName("mobile_number")
    private String phoneNumber;

    @SerializedName("phone_code")
    private String phoneCode;

    @SerializedName("relationship_goal")
    private ItemValues relationship_goal;

    /**
     * This field, userInterestsV2 and audio_prompt are public, so they can be changed without
     * going through their setters.
     */
    @SerializedName("user_traits")
    public List<Traits> user_traits;

    @SerializedName("user_interests_v2")
    public List<Interests> userInterestsV2;

    @SerializedName("audio_prompt")
    public AudioPrompt audio_prompt;

    public AudioPrompt getAudio_prompt() {
        return audio_prompt;
    }

    public List<Interests> getUserInterestsV2() {
        return userInterestsV2;
    }

    public List<Traits> getUser_traits() {
        return user_traits;
    }

    public GeneralInformation getGeneralInformation() {
        return generalInformation;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public PartialWork getPartialWork() {
        return partialWork;
    }

    public String getPhoneCode() {
        return phoneCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public List<Photo> getPhotoList() {
        return photoList;
    }

    public List<Preference> getPreferences() {
        return preferences;
    }

    public String getReferrer() {
        return referrer;
    }

    /**
     * The accessor names use camel case (getRelationshipGoal and setRelationshipGoal) while the
     * field and its JSON key keep the snake_case form.
     */
    public ItemValues getRelationshipGoal() {
        return relationship_goal;
    }

    public Work getWork() {
        return work;
    }

    public synchronized void setAbout(String about) {
        this.about = about;
    }

    public void setAudio_prompt(AudioPrompt audio_prompt) {
        this.audio_prompt = audio_prompt;
    }

    /**
     * Creates the GeneralInformation object lazily on first use and then overwrites its four
     * fields, so a call with null arguments clears values set before. Unlike
     * setGeneralInformation, this method is not synchronized.
     */
    public void setGeneralInfo(String fname, String email, String gender, String dobString) {
        // Reuses an existing object, so any other fields it already holds are kept; only the four
        // passed here change.
        if (generalInformation == null) {
            generalInformation = new GeneralInformation();
        }
        generalInformation.setFirstName(fname);
        generalInformation.setPersonalEmail(email);
        generalInformation.setGender(gender);
        generalInformation.setDateOfBirth(dobString);
    }

    public synchronized void setGeneralInformation(GeneralInformation generalInformation) {
        this.generalInformation = generalInformation;
    }

    public synchronized void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public synchronized void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public synchronized void setPartialWork(PartialWork partialWork) {
        this.partialWork = partialWork;
    }

    public synchronized void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }

    public synchronized void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * Stores the caller's list itself, so later changes to that list also change this model.
     */
    public synchronized void setPhotoList(List<Photo> photoList) {
        this.photoList = photoList;
    }

    public synchronized void setPreferences(List<Preference> preferences) {
        this.preferences = preferences;
    }

    public synchronized void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setRelationshipGoal(ItemValues relationship_goal) {
        this.relationship_goal = relationship_goal;
    }

    public void setUserInterestsV2(List<Interests> userInterestsV2) {
        this.userInterestsV2 = userInterestsV2;
    }

    public void setUser_traits(List<Traits> user_traits) {
        this.user_traits = user_traits;
    }

    public synchronized void setWork(Work work) {
        this.work = work;
    }
}
