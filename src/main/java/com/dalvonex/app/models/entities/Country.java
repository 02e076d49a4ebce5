/*
 * Gson model of a country record with its naming variants and a list of region items. The created
 * and updated timestamps are kept as raw strings and never parsed here.
 */
package com.dalvonex.app.models.entities;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class Country {
    @SerializedName("created_at")
    private String createdAt;

    /**
     * The id is an Integer, so it is null when the key is missing from the JSON, and unboxing it
     * to an int would then throw.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("internal")
    private String internal;

    @SerializedName("name")
    private String name;

    @SerializedName("nationality_plural")
    private String nationalityPlural;

    @SerializedName("nationality_singular")
    private String nationalitySingular;

    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * Starts as an empty list when the object is built directly or the key is absent from the
     * JSON. An explicit JSON null or a call to setRegions(null) can still leave it null.
     */
    @SerializedName("regions")
    private ArrayList<ItemValues> regions = new ArrayList<>();


    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getId() {
        return id;
    }

    public String getInternal() {
        return internal;
    }

    public String getName() {
        return name;
    }

    public String getNationalityPlural() {
        return nationalityPlural;
    }

    public String getNationalitySingular() {
        return nationalitySingular;
    }

    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * object's regions.
     */
    public ArrayList<ItemValues> getRegions() {
        return regions;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInternal(String internal) {
        this.internal = internal;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNationalityPlural(String nationalityPlural) {
        this.nationalityPlural = nationalityPlural;
    }

    public void setNationalitySingular(String nationalitySingular) {
        this.nationalitySingular = nationalitySingular;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * show up here.
     */
    public void setRegions(ArrayList<ItemValues> regions) {
        this.regions = regions;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
