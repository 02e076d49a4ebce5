package com.dalvonex.app.models.entities;

import com.dalvonex.app.domain.model.applicationFields.Interests;
import android.util.Pair;

import com.dalvonex.app.models.enums.DiscoverAdd;
import com.dalvonex.app.models.responses.Exclusivity;

import java.util.List;

/**
 * Carries the data for one row of a list of mixed views: an int viewType plus a slot for every
 * kind of payload a row can show. The constructor takes every slot at once, so a caller passes
 * values for the slots its row type uses and whatever it likes, such as null, for the rest. The
 * class itself never checks which slots are filled for a given viewType; readers must pick the
 * getter that matches it. Lists and objects are stored by reference with no copy.
 */
public class RecyclerViewType {
    public int viewType;
    public RequestObject requestObject;
    public ProfileNameRV profileNameRV;
    public ProfileImageRV profileImageRV;
    /**
     * Both this and basics are List<Pair<Integer, String>>, so passing them in swapped order still
     * compiles and silently fills the wrong section.
     */
    public List<Pair<Integer, String>> work;
    public List<Pair<Integer, String>> basics;
    public List<Pair<String, Boolean>> report_block;
    /**
     * The first member of each pair is a DiscoverAdd enum value, which keeps the entries limited
     * to that enum's constants.
     */
    public List<Pair<DiscoverAdd, Boolean>> add_detail;
    public ItemValues settleDown;
    public List<ProfileCompletionRV> profileCompletionRV;
    /**
     * Both fields share the IntroQuestion type with introQuestion, so the position of each
     * argument in the constructor is all that tells the three apart.
     */
    public IntroQuestion myStory, profilePhilosophyRV;
    public IntroQuestion introQuestion;
    public List<Interests> userInterests;
    public List<Traits> userTraits;
    public AudioPrompt audioPrompt;
    public InstagramRV instagramRV;
    public Exclusivity exclusivity;

    /**
     * The parameters do not follow field order: introQuestion comes fifth, work comes after
     * report_block, and profileCompletionRV comes last. A call must follow this signature position
     * by position, because several neighbouring parameters share a type.
     */
    public RecyclerViewType(int viewType, RequestObject requestObject, ProfileNameRV profileNameRV,
                            ProfileImageRV profileImageRV, IntroQuestion introQuestion, List<Pair<Integer, String>> basics,
                            List<Pair<String, Boolean>> report_block, List<Pair<Integer, String>> work,
                            List<Pair<DiscoverAdd, Boolean>> add_detail, IntroQuestion myStory, IntroQuestion profilePhilosophyRV,
                            ItemValues settleDown, List<Interests> userInterests, List<Traits> userTraits, AudioPrompt audioPrompt,
                            InstagramRV instagramRV, Exclusivity exclusivity, List<ProfileCompletionRV> profileCompletionRV) {
        this.viewType = viewType;
        this.requestObject = requestObject;
        this.profileNameRV = profileNameRV;
        this.profileImageRV = profileImageRV;
        this.introQuestion = introQuestion;
        this.basics = basics;
        this.report_block = report_block;
        this.work = work;
        this.add_detail = add_detail;
        this.myStory = myStory;
        this.profilePhilosophyRV = profilePhilosophyRV;
        this.settleDown = settleDown;
        this.userInterests = userInterests;
        this.userTraits = userTraits;
        this.audioPrompt = audioPrompt;
        this.instagramRV = instagramRV;
        this.exclusivity = exclusivity;
        this.profileCompletionRV = profileCompletionRV;
    }

    public List<Pair<DiscoverAdd, Boolean>> getAdd_detail() {
        return add_detail;
    }

    public List<Pair<Integer, String>> getBasics() {
        return basics;
    }

    public Exclusivity getExclusivity() {
        return exclusivity;
    }

    public InstagramRV getInstagramRV() {
        return instagramRV;
    }

    public IntroQuestion getIntroQuestion() {
        return introQuestion;
    }

    public IntroQuestion getMyStory() {
        return myStory;
    }

    /**
     * Returns the audioPrompt field; the getter name does not match the field name.
     */
    public AudioPrompt getProfileAudioPromptRV() {
        return audioPrompt;
    }

    public List<ProfileCompletionRV> getProfileCompletionRV() {
        return profileCompletionRV;
    }

    public ProfileImageRV getProfileImageRV() {
        return profileImageRV;
    }

    public ProfileNameRV getProfileNameRV() {
        return profileNameRV;
    }

    public IntroQuestion getProfilePhilosophyRV() {
        return profilePhilosophyRV;
    }

    public List<Pair<String, Boolean>> getReport_block() {
        return report_block;
    }

    public RequestObject getRequestObject() {
        return requestObject;
    }

    public ItemValues getSettleDown() {
        return settleDown;
    }

    public List<Interests> getUserInterests() {
        return userInterests;
    }

    public List<Traits> getUserTraits() {
        return userTraits;
    }

    public int getViewType() {
        return viewType;
    }

    public List<Pair<Integer, String>> getWork() {
        return work;
    }

    /**
     * Only profileCompletionRV, report_block and viewType have setters. Every other slot changes
     * only through its public field or by building a new object.
     */
    public void setProfileCompletionRV(List<ProfileCompletionRV> profileCompletionRV) {
        this.profileCompletionRV = profileCompletionRV;
    }

    public void setReport_block(List<Pair<String, Boolean>> report_block) {
        this.report_block = report_block;
    }

    /**
     * Changing viewType after construction does not touch the payload fields, so the row keeps
     * data filled in for its old type.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
