/*
 * Gson model of a user's work and education details, all kept as strings exactly as received,
 * including the graduation year. There are getters for all six fields but setters for only four.
 * Work and education can therefore be filled only by deserialization, while college, graduation
 * year, industry and work title can also be changed in code.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

public class PartialWork {

    @SerializedName("work")
    private String work;
    @SerializedName("education")
    private String education;
    /**
     * The snake_case JSON keys work_title and graduation_year map to camelCase fields, so renaming
     * a field does not change the JSON it reads.
     */
    @SerializedName("work_title")
    private String workTitle;
    @SerializedName("college")
    private String college;
    @SerializedName("graduation_year")
    private String graduationYear;
    @SerializedName("industry")
    private String industry;

    public String getCollege() {
        return college;
    }

    public String getEducation() {
        return education;
    }

    public String getGraduationYear() {
        // Returned as the raw string; this class does no numeric parsing or range check.
        return graduationYear;
    }

    public String getIndustry() {
        return industry;
    }

    public String getWork() {
        return work;
    }

    public String getWorkTitle() {
        return workTitle;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public void setGraduationYear(String graduationYear) {
        this.graduationYear = graduationYear;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public void setWorkTitle(String workTitle) {
        this.workTitle = workTitle;
    }
}
