package com.dalvonex.app.models.entities;

/**
 * Holds the name, age, verification flag, designation and college line for one name row, all in
 * public fields that also have getters and setters.
 */
public class ProfileNameRV {
    public String name;
    /**
     * Kept as a String, so it is shown as given with no parsing or range check.
     */
    public String age;
    public boolean isVerified;
    public String designation;
    public String collegeString;

    /**
     * The flag comes first, ahead of the field order, and the four String parameters can be
     * swapped without a compile error, so match each argument by position.
     */
    public ProfileNameRV(boolean isVerified, String name, String age, String designation, String collegeString) {
        this.name = name;
        this.age = age;
        this.isVerified = isVerified;
        this.designation = designation;
        this.collegeString = collegeString;
    }

    public String getAge() {
        return age;
    }

    public String getCollegeString() {
        return collegeString;
    }

    public String getDesignation() {
        return designation;
    }

    public String getName() {
        return name;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setCollegeString(String collegeString) {
        this.collegeString = collegeString;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVerified(boolean verified) {
        isVerified = verified;
    }
}
