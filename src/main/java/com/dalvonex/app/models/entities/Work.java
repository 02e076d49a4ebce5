/*
 * Holds a user's work and education details, each an ItemValues parsed by Gson from a _v1 key such
 * as industry_v1 or monthly_income_v1. Getters and setters pass the objects through unchanged, and
 * monthly income also has a name-only accessor.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

public class Work {
    @SerializedName("industry_v1")
    private ItemValues industry;

    @SerializedName("highest_qualification_v1")
    private ItemValues highestQualification;

    @SerializedName("field_of_study_v1")
    private ItemValues fieldOfStudy;

    @SerializedName("monthly_income_v1")
    private ItemValues monthlyIncome;

    @SerializedName("experience_v1")
    private ItemValues experience;

    public ItemValues getExperience() {
        return experience;
    }

    public ItemValues getFieldOfStudy() {
        return fieldOfStudy;
    }

    public ItemValues getHighestQualification() {
        return highestQualification;
    }

    public ItemValues getIndustry() {
        return industry;
    }

    public ItemValues getMonthlyIncome() {
        return monthlyIncome;
    }

    /**
     * Returns the same object as getMonthlyIncome; both read one field.
     */
    public ItemValues getMonthlyIncomeItem() {
        return monthlyIncome;
    }

    /**
     * Gives the income's name through ItemValues.getName, or null when no income was set, so
     * callers need no null check on the ItemValues itself.
     */
    public String getMonthlyIncomeString() {
        if (monthlyIncome != null)
            return monthlyIncome.getName();
        else return null;
    }

    public void setExperience(ItemValues experience) {
        this.experience = experience;
    }

    public void setFieldOfStudy(ItemValues fieldOfStudy) {
        this.fieldOfStudy = fieldOfStudy;
    }

    public void setHighestQualification(ItemValues highestQualification) {
        this.highestQualification = highestQualification;
    }

    public void setIndustry(ItemValues industry) {
        this.industry = industry;
    }

    public void setMonthlyIncome(ItemValues monthlyIncome) {
        this.monthlyIncome = monthlyIncome;
    }
}
