/*
 * Holds search filter values that Gson sends under the server's key names, with -1 marking an ID
 * filter as not set and the height and age bounds starting at the class's limit constants.
 * cloneModel copies a model field by field, getCount counts how many filter groups are active, and
 * isClearBasicSearch and isClearAdvanceSearch test whether values still equal their defaults. The
 * Parcel constructor rebuilds most fields from an array of 17 strings read in a fixed order.
 */
package com.dalvonex.app.models.entities;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class SearchModel {

    /**
     * Limits for the height and age ranges; the field initializers below repeat the same numbers
     * as literals, and getCount and the isClear checks treat a model as untouched only while the
     * two agree.
     */
    public static final int MIN_HEIGHT = 48;
    public static final int MAX_HEIGHT = 96;
    public static final int MIN_AGE = 18;
    public static final int MAX_AGE = 56;


    @SerializedName("min_height")
    private int min_height = 48;

    @SerializedName("max_height")
    private int max_height = 96;

    @SerializedName("age_from")
    private int age_from = 18;

    @SerializedName("age_to")
    private int age_to = 56;

    /**
     * Mapped from "status_id"; -1 means no filter. getCount counts it only when above 0, while
     * isClearAdvanceSearch treats any value other than -1 as set, so 0 is uncounted but not clear.
     */
    @SerializedName("status_id")
    private int status = -1;

    /**
     * Not used by getCount or either isClear check; only copied by cloneModel and the Parcel
     * constructor.
     */
    @SerializedName("gender")
    private String gender;

    @SerializedName("country_id")
    private int country = -1;

    @SerializedName("state_id")
    private int state = -1;

    @SerializedName("faith_id")
    private int faith = -1;

    /**
     * Mapped from "cast_id".
     */
    @SerializedName("cast_id")
    private int community = -1;

    @SerializedName("mother_tongue_id")
    private int motherTongue = -1;

    @SerializedName("work_highest_qualification_id")
    private int work_highest_qualification = -1;

    @SerializedName("work_experience_id")
    private int work_experience = -1;

    @SerializedName("work_study_id")
    private int work_field_of_study = -1;

    /**
     * Checked by isClearAdvanceSearch but not counted by getCount, and not filled by the Parcel
     * constructor.
     */
    @SerializedName("mbti_id")
    private int mbti_id = -1;

    @SerializedName("work_industry_id")
    private int work_industry = -1;


    @SerializedName("smoking_id")
    private int smoking = -1;

    @SerializedName("drinking_id")
    private int drinking = -1;

    /**
     * Counts as one active filter in getCount when true and makes isClearAdvanceSearch false.
     */
    @SerializedName("sort_by_activity_enabled")
    private boolean sort_by_activity = false;

    /**
     * Mapped from the plural key "tag_ids" but holds one int; isClearAdvanceSearch checks it while
     * getCount does not count it.
     */
    @SerializedName("tag_ids")
    private int tag_id = -1;

    public SearchModel() {

    }

    /**
     * Reads 17 strings and parses them by position, so the writer must use the same count and
     * order. Each numeric entry goes through Integer.parseInt, which throws NumberFormatException
     * for a null or non-numeric string. age_from, age_to, mbti_id and sort_by_activity are not
     * read and keep their field defaults.
     */
    public SearchModel(Parcel in) {
        String[] values = new String[17];
        in.readStringArray(values);
        min_height = Integer.parseInt(values[0]);
        max_height = Integer.parseInt(values[1]);
        status = Integer.parseInt(values[2]);
        gender = values[3];
        country = Integer.parseInt(values[4]);
        state = Integer.parseInt(values[5]);
        faith = Integer.parseInt(values[6]);
        community = Integer.parseInt(values[7]);
        motherTongue = Integer.parseInt(values[8]);
        work_highest_qualification = Integer.parseInt(values[9]);
        work_experience = Integer.parseInt(values[10]);
        work_field_of_study = Integer.parseInt(values[11]);
        work_industry = Integer.parseInt(values[12]);
        smoking = Integer.parseInt(values[13]);
        drinking = Integer.parseInt(values[14]);
        tag_id = Integer.parseInt(values[16]);
    }


    public int getMin_height() {
        return min_height;
    }

    public void setMin_height(int min_height) {
        this.min_height = min_height;
    }

    public int getMax_height() {
        return max_height;
    }

    public void setMax_height(int max_height) {
        this.max_height = max_height;
    }

    public int getAge_from() {
        return age_from;
    }

    public void setAge_from(int age_from) {
        this.age_from = age_from;
    }

    public int getAge_to() {
        return age_to;
    }

    public void setAge_to(int age_to) {
        this.age_to = age_to;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getCountry() {
        return country;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getFaith() {
        return faith;
    }

    public void setFaith(int faith) {
        this.faith = faith;
    }

    public int getCommunity() {
        return community;
    }

    public void setCommunity(int community) {
        this.community = community;
    }

    public int getMotherTongue() {
        return motherTongue;
    }

    public void setMotherTongue(int motherTongue) {
        this.motherTongue = motherTongue;
    }

    public int getMbti_id() {
        return mbti_id;
    }

    public void setMbti_id(int mbti_id) {
        this.mbti_id = mbti_id;
    }

    public int getWork_highest_qualification() {
        return work_highest_qualification;
    }

    public void setWork_highest_qualification(int work_highest_qualification) {
        this.work_highest_qualification = work_highest_qualification;
    }

    public int getWork_experience() {
        return work_experience;
    }

    public void setWork_experience(int work_experience) {
        this.work_experience = work_experience;
    }

    public int getWork_field_of_study() {
        return work_field_of_study;
    }

    public void setWork_field_of_study(int work_field_of_study) {
        this.work_field_of_study = work_field_of_study;
    }

    public int getWork_industry() {
        return work_industry;
    }

    public void setWork_industry(int work_industry) {
        this.work_industry = work_industry;
    }

    public int getSmoking() {
        return smoking;
    }

    public void setSmoking(int smoking) {
        this.smoking = smoking;
    }

    public int getDrinking() {
        return drinking;
    }

    public void setDrinking(int drinking) {
        this.drinking = drinking;
    }

    public boolean getSort_by_activity() {
        return sort_by_activity;
    }

    public void setSort_by_activity(boolean sort_by_activity) {
        this.sort_by_activity = sort_by_activity;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public int getTag_id() {
        return tag_id;
    }

    public static int getMinHeight() {
        return MIN_HEIGHT;
    }

    public static int getMaxHeight() {
        return MAX_HEIGHT;
    }

    public static int getMinAge() {
        return MIN_AGE;
    }

    public static int getMaxAge() {
        return MAX_AGE;
    }

    /**
     * Builds a separate model with every filter field copied, so changing the copy's filters
     * leaves this one unchanged; gender is shared as the same String reference.
     */
    public SearchModel cloneModel() {
        SearchModel searchModel = new SearchModel();
        searchModel.min_height = min_height;
        searchModel.max_height = max_height;
        searchModel.age_to = age_to;
        searchModel.age_from = age_from;
        searchModel.status = status;
        searchModel.gender = gender;
        searchModel.country = country;
        searchModel.state = state;
        searchModel.faith = faith;
        searchModel.community = community;
        searchModel.motherTongue = motherTongue;
        searchModel.mbti_id = mbti_id;
        searchModel.work_highest_qualification = work_highest_qualification;
        searchModel.work_experience = work_experience;
        searchModel.work_field_of_study = work_field_of_study;
        searchModel.work_industry = work_industry;
        searchModel.smoking = smoking;
        searchModel.drinking = drinking;
        searchModel.sort_by_activity = sort_by_activity;
        searchModel.tag_id = tag_id;
        return searchModel;
    }

    /**
     * Counts active filter groups, not fields: each ID above 0 adds one, the height pair adds one,
     * the age pair adds one, and sort_by_activity adds one. For example, min_height 60 with
     * max_height 96, ages 18 to 40 and smoking 2 give 3. gender, mbti_id and tag_id never add to
     * the total.
     */
    public int getCount() {
        int count = 0;

        if (work_experience > 0) {
            ++count;
        }

        if (drinking > 0) {
            ++count;
        }

        if (smoking > 0) {
            ++count;
        }

        if (work_industry > 0) {
            ++count;
        }

        if (work_highest_qualification > 0) {
            ++count;
        }

        // Narrowing either end counts once; min_height 60 and max_height 80 together still add
        // only 1.
        if (min_height > MIN_HEIGHT || max_height < MAX_HEIGHT) {
            ++count;
        }

        if (age_from > MIN_AGE || age_to < MAX_AGE) {
            ++count;
        }

        if (motherTongue > 0) {
            ++count;
        }

        if (country > 0) {
            ++count;
        }

        if (state > 0) {
            ++count;
        }

        if (community > 0) {
            ++count;
        }

        if (status > 0) {
            ++count;
        }

        if (faith > 0) {
            ++count;
        }
        if (work_field_of_study > 0) {
            ++count;
        }

        if (sort_by_activity) {
            ++count;
        }

        return count;
    }

    /**
     * Looks only at the height bounds, so a model with age_from 25 but default heights still
     * reports clear.
     */
    public boolean isClearBasicSearch() {

        if (this.getMin_height() != MIN_HEIGHT)
            return false;

        if (this.getMax_height() != MAX_HEIGHT)
            return false;


        return true;
    }

    /**
     * Needs the basic check plus every ID filter at -1, sort_by_activity off and tag_id at -1. The
     * age range and gender are not checked.
     */
    public boolean isClearAdvanceSearch() {

        if (!isClearBasicSearch())
            return false;

        if (this.status != -1)
            return false;

        if (this.motherTongue != -1)
            return false;

        if (this.mbti_id != -1)
            return false;

        if (this.faith != -1)
            return false;

        if (this.community != -1)
            return false;

        if (this.country != -1)
            return false;

        if (this.state != -1)
            return false;

        if (this.work_highest_qualification != -1)
            return false;

        if (this.work_experience != -1)
            return false;

        if (this.work_industry != -1)
            return false;

        if (this.work_field_of_study != -1)
            return false;

        if (this.smoking != -1)
            return false;

        if (this.drinking != -1)
            return false;

        if (this.sort_by_activity)
            return false;

        return this.tag_id == -1;
    }

}
