/*
 * Gson model of a profile's general information: name, gender, age, contact numbers, email,
 * location, height, and many attribute choices each held as an ItemValues. It also carries a flag
 * saying whether the mobile number may be updated. Every field has a plain getter and setter, and
 * nothing is derived or checked.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

public class GeneralInformation {

    /**
     * The JSON key is "cast", but the field and its accessors are named community.
     */
    @SerializedName("cast")
    private ItemValues community;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("gender")
    private String gender;

    @SerializedName("last_name")
    private String lastName;

    /**
     * A primitive int, so a missing "age" key leaves 0, which cannot be told apart from a sent
     * zero. The same applies to height.
     */
    @SerializedName("age")
    private int age;

    @SerializedName("ref_id")
    private String refId;

    /**
     * The phone code and the mobile number arrive as two separate strings and are never joined
     * here.
     */
    @SerializedName("phone_code")
    private String phone_code;

    @SerializedName("mobile_number")
    private String mobile_number;

    @SerializedName("location")
    private LocationModel locationModel;

    /**
     * Several keys carry a "_v1" suffix: marital status, drinking, smoking, date of birth and sun
     * sign. Keys without the suffix are not read into these fields.
     */
    @SerializedName("marital_status_v1")
    private ItemValues maritalStatus;

    /**
     * Holds a single ItemValues from the key "mbti", not a list.
     */
    @SerializedName("mbti")
    private ItemValues mbtiList;

    @SerializedName("mother_tongue")
    private ItemValues motherTongue;

    @SerializedName("drinking_v1")
    private ItemValues drinking;

    @SerializedName("smoking_v1")
    private ItemValues smoking;

    @SerializedName("kid")
    private ItemValues kid;

    @SerializedName("diet")
    private ItemValues diet;

    /**
     * Kept as the raw string from "date_of_birth_v1". The age field is read separately and is not
     * computed from this string.
     */
    @SerializedName("date_of_birth_v1")
    private String dateOfBirth;

    @SerializedName("sun_sign_v1")
    private ItemValues sunSign;

    @SerializedName("faith")
    private ItemValues faith;

    @SerializedName("politics")
    private ItemValues politics;

    @SerializedName("pet")
    private ItemValues pet;

    @SerializedName("personal_email")
    private String personalEmail;

    @SerializedName("place_id")
    private String place_id;

    @SerializedName("height")
    private int height;

    /**
     * Defaults to false when the key is absent, so a missing flag reads as not allowed.
     */
    @SerializedName("can_update_mobile_number")
    private boolean can_update_mobile_number;

    public int getAge() {
        return age;
    }

    public ItemValues getCommunity() {
        return community;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public ItemValues getDiet() {
        return diet;
    }

    public ItemValues getDrinking() {
        return drinking;
    }

    public ItemValues getFaith() {
        return faith;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public int getHeight() {
        return height;
    }

    public ItemValues getKid() {
        return kid;
    }

    public String getLastName() {
        return lastName;
    }

    public LocationModel getLocationModel() {
        return locationModel;
    }

    public ItemValues getMaritalStatus() {
        return maritalStatus;
    }

    public ItemValues getMbtiList() {
        return mbtiList;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public ItemValues getMotherTongue() {
        return motherTongue;
    }

    public String getPersonalEmail() {
        return personalEmail;
    }

    public ItemValues getPet() {
        return pet;
    }

    public String getPhone_code() {
        return phone_code;
    }

    public String getPlace_id() {
        return place_id;
    }

    public ItemValues getPolitics() {
        return politics;
    }

    public String getRefId() {
        return refId;
    }

    public ItemValues getSmoking() {
        return smoking;
    }

    public ItemValues getSunSign() {
        return sunSign;
    }

    public boolean isCan_update_mobile_number() {
        return can_update_mobile_number;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setCan_update_mobile_number(boolean can_update_mobile_number) {
        this.can_update_mobile_number = can_update_mobile_number;
    }

    public void setCommunity(ItemValues community) {
        this.community = community;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setDiet(ItemValues diet) {
        this.diet = diet;
    }

    public void setDrinking(ItemValues drinking) {
        this.drinking = drinking;
    }

    public void setFaith(ItemValues faith) {
        this.faith = faith;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setKid(ItemValues kid) {
        this.kid = kid;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMaritalStatus(ItemValues maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setMbtiList(ItemValues mbtiList) {
        this.mbtiList = mbtiList;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public void setMotherTongue(ItemValues motherTongue) {
        this.motherTongue = motherTongue;
    }

    public void setPersonalEmail(String personalEmail) {
        this.personalEmail = personalEmail;
    }

    public void setPet(ItemValues pet) {
        this.pet = pet;
    }

    public void setPhone_code(String phone_code) {
        this.phone_code = phone_code;
    }

    public void setPlace_id(String place_id) {
        this.place_id = place_id;
    }

    public void setPolitics(ItemValues politics) {
        this.politics = politics;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public void setSmoking(ItemValues smoking) {
        this.smoking = smoking;
    }

    public void setSunSign(ItemValues sunSign) {
        this.sunSign = sunSign;
    }
}
