package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Ids are boxed Integers, so they can be null when the JSON omits them. Unboxing a null into an
 * int throws NullPointerException. Timestamps are kept as raw strings and never parsed here.
 */
public class City {
    @SerializedName("created_at")
    private String createdAt;
    @SerializedName("id")
    private Integer id;
    @SerializedName("google_country_id")
    private Integer googleCountryId;
    @SerializedName("updated_at")
    private String updatedAt;
    @SerializedName("name")
    private String name;
    @SerializedName("google_state_id")
    private Integer googleStateId;

    /**
     * @return The createdAt
     */
    public String getCreatedAt() {
        return createdAt;
    }

    /**
     * @param createdAt The created_at
     */
    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * @return The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * @return The googleCountryId
     */
    public Integer getGoogleCountryId() {
        return googleCountryId;
    }

    /**
     * @param googleCountryId The google_country_id
     */
    public void setGoogleCountryId(Integer googleCountryId) {
        this.googleCountryId = googleCountryId;
    }

    /**
     * @return The updatedAt
     */
    public String getUpdatedAt() {
        return updatedAt;
    }

    /**
     * @param updatedAt The updated_at
     */
    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The googleStateId
     */
    public Integer getGoogleStateId() {
        return googleStateId;
    }

    /**
     * @param googleStateId The google_state_id
     */
    public void setGoogleStateId(Integer googleStateId) {
        this.googleStateId = googleStateId;
    }

}
