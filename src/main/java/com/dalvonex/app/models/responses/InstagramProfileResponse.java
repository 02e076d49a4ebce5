/*
 * Holds an Instagram profile reply: basic profile fields, one page of media and the total page
 * count. All are filled from annotated keys and exposed through getters and setters. A separate
 * static media list lives on the class itself and is shared by every caller.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.InstagramMedia;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class InstagramProfileResponse {

    /**
     * This field is static and unannotated, so Gson excludes it by default. Its value is shared
     * across all instances and threads, and it is replaced only through setInstagramMediaList.
     */
    private static List<InstagramMedia> instagramMediaList;

    @SerializedName("age")
    private int age;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("city")
    private String city;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("height")
    private int height;

    /**
     * This is declared as ArrayList rather than List, so its setter accepts only that concrete
     * type. getInstagramMedias returns the stored list itself.
     */
    @SerializedName("media")
    private ArrayList<InstagramMedia> instagramMedias;

    /**
     * The Java name totalPages reads the pages key.
     */
    @SerializedName("pages")
    private int totalPages;

    public static List<InstagramMedia> getInstagramMediaList() {
        return instagramMediaList;
    }

    public static void setInstagramMediaList(List<InstagramMedia> instagramMediaList) {
        InstagramProfileResponse.instagramMediaList = instagramMediaList;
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

    public String getFirstName() {
        return firstName;
    }

    public int getHeight() {
        return height;
    }

    public ArrayList<InstagramMedia> getInstagramMedias() {
        return instagramMedias;
    }

    public int getTotalPages() {
        return totalPages;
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

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setInstagramMedias(ArrayList<InstagramMedia> instagramMedias) {
        this.instagramMedias = instagramMedias;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
