/*
 * Gathers the option lists used for profile fields in one reply. Each field maps one JSON key,
 * through @SerializedName, to a List of ItemValues. The exceptions are preferences, which holds
 * PreferenceReponseModel items, and settings, which is a single SettingsModel. Every field has a
 * getter, but only some have setters, so most values come straight from parsing.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.ItemValues;
import com.dalvonex.app.models.entities.SettingsModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable lets an instance pass through Java serialization. At run time this also requires
 * ItemValues, PreferenceReponseModel, SettingsModel and the list objects held here to be
 * serializable.
 */
public class FieldConstantsResponse implements Serializable {
    /**
     * A key absent from the reply leaves its field null, so callers must check for null before
     * iterating.
     */
    @SerializedName("countries")
    private List<ItemValues> countries;

    @SerializedName("diets")
    private List<ItemValues> diets;

    @SerializedName("drinkings")
    private List<ItemValues> drinkings;

    @SerializedName("experiences")
    private List<ItemValues> experiences;

    @SerializedName("faiths")
    private List<ItemValues> faiths;

    @SerializedName("incomes")
    private List<ItemValues> incomes;

    @SerializedName("industries")
    private List<ItemValues> industries;

    /**
     * The Java name interests drops the _v2 suffix of the JSON key, so getInterests returns
     * whatever the interests_v2 key carries.
     */
    @SerializedName("interests_v2")
    private List<ItemValues> interests;

    @SerializedName("kids")
    private List<ItemValues> kids;

    @SerializedName("languages")
    private List<ItemValues> languages;

    @SerializedName("marital_statuses")
    private List<ItemValues> marital_statuses;

    @SerializedName("pets")
    private List<ItemValues> pets;

    @SerializedName("politics")
    private List<ItemValues> politics;

    /**
     * This is the only list here whose elements are PreferenceReponseModel rather than ItemValues.
     */
    @SerializedName("preferences")
    private List<PreferenceReponseModel> preferenceReponseModels;

    @SerializedName("qualifications")
    private List<ItemValues> qualifications;

    @SerializedName("relationship_goals")
    private List<ItemValues> relationship_goals;

    /**
     * This is a single SettingsModel object, not a list. GridUserResponse maps the same settings
     * key to the same type.
     */
    @SerializedName("settings")
    private SettingsModel settingsModel;

    @SerializedName("settles")
    private List<ItemValues> settles;

    @SerializedName("smokings")
    private List<ItemValues> smokings;

    @SerializedName("studies")
    private List<ItemValues> studies;

    @SerializedName("sun_signs")
    private List<ItemValues> sun_signs;

    @SerializedName("tags")
    private List<ItemValues> tags;

    @SerializedName("traits")
    private List<ItemValues> traits;

    /**
     * This is the same JSON key that FetchMbtiList reads, but it is typed here as ItemValues, so
     * the two classes give different element types for mbti_list.
     */
    @SerializedName("mbti_list")
    private List<ItemValues> mbti_list;

    public List<ItemValues> getCountries() {
        return countries;
    }

    public List<ItemValues> getDiets() {
        return diets;
    }

    public List<ItemValues> getDrinkings() {
        return drinkings;
    }

    public List<ItemValues> getExperiences() {
        return experiences;
    }

    public List<ItemValues> getFaiths() {
        return faiths;
    }

    public List<ItemValues> getIncomes() {
        return incomes;
    }

    public List<ItemValues> getIndustries() {
        return industries;
    }

    public List<ItemValues> getInterests() {
        return interests;
    }

    public List<ItemValues> getKids() {
        return kids;
    }

    public List<ItemValues> getLanguages() {
        return languages;
    }

    public List<ItemValues> getMarital_statuses() {
        return marital_statuses;
    }

    public List<ItemValues> getMbtiList() {
        return mbti_list;
    }


    public List<ItemValues> getPets() {
        return pets;
    }

    public List<ItemValues> getPolitics() {
        return politics;
    }

    public List<PreferenceReponseModel> getPreferenceReponseModels() {
        return preferenceReponseModels;
    }

    public List<ItemValues> getQualifications() {
        return qualifications;
    }

    /**
     * getRelationshipGoals and setRelationshipGoals front the relationship_goals field. Getters
     * here hand back the stored list itself, so edits a caller makes to it change this object.
     */
    public List<ItemValues> getRelationshipGoals() {
        return relationship_goals;
    }

    public SettingsModel getSettingsModel() {
        return settingsModel;
    }

    public List<ItemValues> getSettles() {
        return settles;
    }

    public List<ItemValues> getSmokings() {
        return smokings;
    }

    public List<ItemValues> getStudies() {
        return studies;
    }

    public List<ItemValues> getSun_signs() {
        return sun_signs;
    }

    public List<ItemValues> getTags() {
        return tags;
    }

    public List<ItemValues> getTraits() {
        return traits;
    }

    /**
     * Setters cover only countries, diets, faiths, kids, languages, mbti_list, pets, politics,
     * relationship_goals and settings. The remaining fields have getters alone and change only
     * through parsing or reflection.
     */
    public void setCountries(List<ItemValues> countries) {
        this.countries = countries;
    }

    public void setDiets(List<ItemValues> diets) {
        this.diets = diets;
    }

    public void setFaiths(List<ItemValues> faiths) {
        this.faiths = faiths;
    }

    public void setKids(List<ItemValues> kids) {
        this.kids = kids;
    }

    public void setLanguages(List<ItemValues> languages) {
        this.languages = languages;
    }

    public void setMbtiList(List<ItemValues> mbti_list) {
        this.mbti_list = mbti_list;
    }

    public void setPets(List<ItemValues> pets) {
        this.pets = pets;
    }

    public void setPolitics(List<ItemValues> politics) {
        this.politics = politics;
    }

    public void setRelationshipGoals(List<ItemValues> relationship_goals) {
        this.relationship_goals = relationship_goals;
    }

    public void setSettingsModel(SettingsModel settingsModel) {
        this.settingsModel = settingsModel;
    }
}
