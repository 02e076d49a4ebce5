/*
 * Holds a set of filters read by Gson and changed through setters: an age range, a height range,
 * an extended-age flag and lists of ItemValues choices. Some list getters turn null into a new
 * empty list, while others return the field as is. The *Value methods condense a list into a short
 * label. The age bounds are boxed Integers and the flag is a Boolean, so they can be null when
 * absent, whereas the heights are ints that default to 0.
 */
package com.dalvonex.app.models.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class Interested implements Serializable {

    /**
     * A boxed Integer, so an absent age_from stays null rather than 0, and callers who unbox it
     * must check for null first.
     */
    @SerializedName("age_from")
    private Integer ageFrom;

    @SerializedName("age_to")
    private Integer ageTo;

    /**
     * The heights are plain ints, so an absent key reads as 0.
     */
    @SerializedName("max_height")
    private int max_height;

    @SerializedName("min_height")
    private int min_height;

    /**
     * A boxed Boolean read from allow_extended_age_range, so it has three states: true, false, or
     * null when absent.
     */
    @SerializedName("allow_extended_age_range")
    private Boolean isAgeBreaker;

    /**
     * Each list is bound to its own key; the keys ending in _v1 fill fields named without that
     * suffix.
     */
    @SerializedName("drinking_v1")
    private List<ItemValues> drinkings;

    @SerializedName("smoking_v1")
    private List<ItemValues> smokings;

    @SerializedName("work_industry_v1")
    private List<ItemValues> industries;

    @SerializedName("marital_statuses_v1")
    private List<ItemValues> marital_statuses;

    @SerializedName("work_experience_v1")
    private List<ItemValues> experiences;

    @SerializedName("work_qualification_v1")
    private List<ItemValues> qualifications;

    @SerializedName("mother_tongues")
    private List<ItemValues> mother_tongues;

    @SerializedName("sun_signs")
    private List<ItemValues> sun_signs;

    @SerializedName("faiths")
    private List<ItemValues> faiths;

    @SerializedName("mbti_list")
    private List<ItemValues> mbti_list;

    public Boolean getAgeBreaker() {
        return isAgeBreaker;
    }

    public Integer getAgeFrom() {
        return ageFrom;
    }

    public Integer getAgeTo() {
        return ageTo;
    }

    /**
     * Returns a new empty list when the field is null, without storing it, so adding to that list
     * leaves this object unchanged; use setDrinking to change the field.
     */
    public List<ItemValues> getDrinking() {
        return drinkings == null ? new ArrayList<>() : drinkings;
    }

    /**
     * Builds a label from the first item's name plus " +N" for the rest: three items A, B, C give
     * "A +2", one item gives just "A", and a null or empty list gives "".
     */
    public String getDrinkingValue() {
        String value = "";
        if (drinkings != null && drinkings.size() > 0) {
            value = drinkings.get(0).getName() + "";
            value += ((drinkings.size() - 1) > 0) ? (" +" + ((drinkings.size() - 1))) : "";
        }
        return value;
    }

    /**
     * Uses the same first-name-plus-count label as getDrinkingValue, built from experiences.
     */
    public String getExperienceValue() {
        String value = "";
        if (experiences != null && experiences.size() > 0) {
            value = experiences.get(0).getName() + "";
            value += ((experiences.size() - 1) > 0) ? (" +" + ((experiences.size() - 1))) : "";
        }
        return value;
    }

    /**
     * Returns the field itself, so unlike getDrinking it is null when faiths was never set.
     */
    public List<ItemValues> getFaiths() {
        return faiths;
    }

    public String getIndustryValue() {
        String value = "";
        if (industries != null && industries.size() > 0) {
            value = industries.get(0).getName() + "";
            value += ((industries.size() - 1) > 0) ? (" +" + ((industries.size() - 1))) : "";
        }
        return value;
    }

    public List<ItemValues> getMarital_statuses() {
        // Follows the same null-to-empty rule as getDrinking, and the empty list is not stored.
        return marital_statuses == null ? new ArrayList<>() : marital_statuses;
    }

    public String getMarital_statusesValue() {
        String value = "";
        if (marital_statuses != null && marital_statuses.size() > 0) {
            value = marital_statuses.get(0).getName() + "";
            value += ((marital_statuses.size() - 1) > 0) ? (" +" + ((marital_statuses.size() - 1))) : "";
        }
        return value;
    }

    public int getMax_height() {
        return max_height;
    }

    /**
     * Returned raw like getFaiths, so it is null when absent; getMother_tongues behaves the same
     * way.
     */
    public List<ItemValues> getMbti_list() {
        return mbti_list;
    }

    public int getMin_height() {
        return min_height;
    }

    public List<ItemValues> getMother_tongues() {
        return mother_tongues;
    }

    public String getQualificationValue() {
        String value = "";
        if (qualifications != null && qualifications.size() > 0) {
            value = qualifications.get(0).getName() + "";
            value += ((qualifications.size() - 1) > 0) ? (" +" + ((qualifications.size() - 1))) : "";
        }
        return value;
    }

    public List<ItemValues> getSmoking() {
        return smokings == null ? new ArrayList<>() : smokings;
    }

    public String getSmokingValue() {
        String value = "";
        if (smokings != null && smokings.size() > 0) {
            value = smokings.get(0).getName() + "";
            value += ((smokings.size() - 1) > 0) ? (" +" + ((smokings.size() - 1))) : "";
        }
        return value;
    }

    public List<ItemValues> getWork_experience() {
        return experiences == null ? new ArrayList<>() : experiences;
    }

    public List<ItemValues> getWork_industry() {
        return industries == null ? new ArrayList<>() : industries;
    }

    public List<ItemValues> getWork_qualification() {
        return qualifications == null ? new ArrayList<>() : qualifications;
    }

    public void setAgeBreaker(Boolean ageBreaker) {
        isAgeBreaker = ageBreaker;
    }

    public void setAgeFrom(Integer ageFrom) {
        this.ageFrom = ageFrom;
    }

    public void setAgeTo(Integer ageTo) {
        this.ageTo = ageTo;
    }

    public void setDrinking(List<ItemValues> drinking) {
        this.drinkings = drinking;
    }

    public void setFaiths(List<ItemValues> faiths) {
        this.faiths = faiths;
    }

    /**
     * Sets both bounds in one call and stores them as given.
     */
    public void setHeight(int minHeight, int maxHeight) {
        min_height = minHeight;
        max_height = maxHeight;
    }

    public void setMarital_statuses(List<ItemValues> marital_statuses) {
        this.marital_statuses = marital_statuses;
    }

    public void setMbti_list(List<ItemValues> mbti_list) {
        this.mbti_list = mbti_list;
    }

    public void setMother_tongues(List<ItemValues> mother_tongues) {
        this.mother_tongues = mother_tongues;
    }

    public void setSmoking(List<ItemValues> smoking) {
        this.smokings = smoking;
    }

    public void setWork_experience(List<ItemValues> work_experience) {
        this.experiences = work_experience;
    }

    public void setWork_industry(List<ItemValues> work_industry) {
        this.industries = work_industry;
    }

    public void setWork_qualification(
            List<ItemValues> work_qualification) {
        this.qualifications = work_qualification;
    }
}
