/*
 * Stores one profile card for a grid as a Realm-persisted object that Gson fills from JSON. The
 * card holds the ref, name, avatar, location text, industry, age, distance, and the viewed and
 * online flags. To copy persisted values from another instance, call createRealmObject. The unread
 * flag lives only on the Java object.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;

public class GridTopModel extends RealmObject {

    @SerializedName("ref")
    private String ref;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("city")
    private String city;

    @SerializedName("country_code")
    private String countryCode;

    @SerializedName("work_industry")
    private String workIndustry;

    @SerializedName("age")
    private int age;

    /**
     * The distance is kept as the string sent by the server and is never parsed as a number.
     */
    @SerializedName("distance")
    private String distance;

    @SerializedName("viewed")
    private boolean viewed;

    @SerializedName("online")
    private boolean online;

    @SerializedName("about")
    private String about;

    // Not persisted in Realm, only read from the response.
    @Ignore
    @SerializedName("unread")
    private boolean unread;

    public GridTopModel() {
    }

    /**
     * Copies eleven fields from the given instance through the setters but skips unread. Copies
     * made this way keep unread at false, whatever the source holds. A null argument throws a
     * NullPointerException on its first getter call.
     */
    public void createRealmObject(GridTopModel gridTopModel) {
        setRef(gridTopModel.getRef());
        setFirstName(gridTopModel.getFirstName());
        setAvatar(gridTopModel.getAvatar());
        setCountryCode(gridTopModel.getCountryCode());
        setWorkIndustry(gridTopModel.getWorkIndustry());
        setAge(gridTopModel.getAge());
        setCity(gridTopModel.getCity());
        setDistance(gridTopModel.getDistance());
        setViewed(gridTopModel.isViewed());
        setOnline(gridTopModel.isOnline());
        setAbout(gridTopModel.getAbout());
    }

    public String getAbout() {
        return about;
    }

    public int getAge() {
        return age;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCity() {
        return city;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDistance() {
        return distance;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getRef() {
        return ref;
    }

    public String getWorkIndustry() {
        return workIndustry;
    }

    public boolean isOnline() {
        return online;
    }

    public boolean isUnread() {
        return unread;
    }

    public boolean isViewed() {
        return viewed;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setRef(String ref) {
        this.ref = ref;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setViewed(boolean viewed) {
        this.viewed = viewed;
    }

    public void setWorkIndustry(String workIndustry) {
        this.workIndustry = workIndustry;
    }

}
