/*
 * Describes one selectable option from a server list, parsed by Gson, with many optional
 * attributes such as tag pairs, regions, nationality, length limits and answers; this class
 * requires none of them. It implements Serializable, so an instance can be written to a Java
 * object stream with its current field values. Most numeric attributes are boxed Integers, so an
 * absent key stays null rather than 0, while is_selected, is_open_to_all and preference_only
 * default to false.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ItemValues implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("id")
    private Integer id;

    @SerializedName("prefix")
    private String prefix;

    @SerializedName("code")
    private String code;

    /**
     * Starts as the server sent it, and setIs_selected lets the client change it locally. Any
     * changed value is what gets written if the object is later serialized.
     */
    @SerializedName("is_selected")
    private boolean is_selected;

    @SerializedName("meal_type")
    private String meal_type;

    @SerializedName("mbti_type")
    private String mbti_type;

    @SerializedName("tag_id")
    private Integer tag_id;

    /**
     * Paired with tag_id. This class only stores both ids and does not check that they differ or
     * that either one refers to the other.
     */
    @SerializedName("opposite_tag_id")
    private Integer opposite_tag_id;

    /**
     * Gson matches the annotated key exactly, so a payload that uses any other spelling for this
     * key leaves position null.
     */
    @SerializedName("positon")
    private Integer position;

    @SerializedName("is_open_to_all")
    private boolean is_open_to_all;

    @SerializedName("optional_relationship_goal_message")
    private String optional_relationship_goal_message;

    @SerializedName("name_alias")
    private String name_alias;

    @SerializedName("regions")
    private Integer regions;

    @SerializedName("area")
    private String area;

    @SerializedName("interest_id")
    private Integer interestId;

    @SerializedName("trait_id")
    private Integer traitId;

    @SerializedName("nationality")
    private String nationality;

    @SerializedName("country_short_name")
    private String country_short_name;

    /**
     * minLength and maxLength are stored as given. Nothing here checks that the minimum is not
     * above the maximum, or that either value is non-negative, and either one may be null.
     */
    @SerializedName("max_length")
    private Integer maxLength;

    @SerializedName("min_length")
    private Integer minLength;

    @SerializedName("preference_only")
    private boolean preference_only;

    /**
     * Holds raw answer strings. A missing key leaves null rather than an empty list, so a caller
     * iterating over it must check for null first.
     */
    @SerializedName("answers")
    private List<String> answers;

    public List<String> getAnswers() {
        return answers;
    }

    public String getArea() {
        return area;
    }

    public String getCode() {
        return code;
    }

    public String getCountry_short_name() {
        return country_short_name;
    }

    /**
     * Returns the boxed id. Unboxing a null id, as happens when the key was absent, throws
     * NullPointerException.
     */
    public Integer getId() {
        return id;
    }

    public Integer getInterestId() {
        return interestId;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public String getMbti_type() {
        return mbti_type;
    }

    public String getMeal_type() {
        return meal_type;
    }

    public Integer getMinLength() {
        return minLength;
    }

    public String getName() {
        return name;
    }

    public String getName_alias() {
        return name_alias;
    }

    public String getNationality() {
        return nationality;
    }

    public Integer getOpposite_tag_id() {
        return opposite_tag_id;
    }

    public String getOptional_relationship_goal_message() {
        return optional_relationship_goal_message;
    }

    public Integer getPosition() {
        return position;
    }

    public String getPrefix() {
        return prefix;
    }

    public Integer getRegions() {
        return regions;
    }

    public Integer getTag_id() {
        return tag_id;
    }

    public Integer getTraitId() {
        return traitId;
    }

    public boolean isIs_open_to_all() {
        return is_open_to_all;
    }

    public boolean isIs_selected() {
        return is_selected;
    }

    public boolean isPreference_only() {
        return preference_only;
    }

    public void setAnswers(List<String> answers) {
        this.answers = answers;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry_short_name(String country_short_name) {
        this.country_short_name = country_short_name;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInterestId(Integer interestId) {
        this.interestId = interestId;
    }

    public void setIs_open_to_all(boolean is_open_to_all) {
        this.is_open_to_all = is_open_to_all;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    public void setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
    }

    public void setMbti_type(String mbti_type) {
        this.mbti_type = mbti_type;
    }

    public void setMinLength(Integer minLength) {
        this.minLength = minLength;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setOpposite_tag_id(Integer opposite_tag_id) {
        this.opposite_tag_id = opposite_tag_id;
    }

    public void setOptional_relationship_goal_message(String optional_relationship_goal_message) {
        this.optional_relationship_goal_message = optional_relationship_goal_message;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setPreference_only(boolean preference_only) {
        this.preference_only = preference_only;
    }

    public void setRegions(Integer regions) {
        this.regions = regions;
    }

    public void setTag_id(Integer tag_id) {
        this.tag_id = tag_id;
    }

    public void setTraitId(Integer traitId) {
        this.traitId = traitId;
    }
}
