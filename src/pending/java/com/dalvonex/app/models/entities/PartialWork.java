package com.dalvonex.app.models.entities;

import unnamed.b88;

/**
 * Every value is a string, graduation year included. work and education have no setters, so they
 * change only through their JSON keys.
 */
public class PartialWork {

    @b88("work")
    private String work;
    @b88("education")
    private String education;
    @b88("work_title")
    private String workTitle;
    @b88("college")
    private String college;
    @b88("graduation_year")
    private String graduationYear;
    @b88("industry")
    private String industry;

    public String getCollege() {
        return college;
    }

    public String getEducation() {
        return education;
    }

    public String getGraduationYear() {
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
