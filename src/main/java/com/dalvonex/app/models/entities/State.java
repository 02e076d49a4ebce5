/*
 * Holds one state record as Gson maps it from JSON, each field tied to its snake_case key by
 * @SerializedName so the Java names can change while the wire keys stay. Getters and setters read
 * and write the fields with no checks or conversion.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

public class State
{
    @SerializedName("created_at")
    private String created_at;

    /**
     * Boxed Integer rather than int, so a missing or null key leaves null instead of 0, and
     * unboxing it then throws.
     */
    @SerializedName("google_country_id")
    private Integer google_country_id;

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("updated_at")
    private String updated_at;

    public String getCreatedAt ()
    {
        return created_at;
    }

    public Integer getGoogleCountryId ()
    {
        return google_country_id;
    }

    public Integer getId ()
    {
        return id;
    }

    public String getName ()
    {
        return name;
    }

    public String getUpdatedAt ()
    {
        return updated_at;
    }

    public void setCreatedAt (String created_at)
    {
        this.created_at = created_at;
    }

    public void setGoogleCountryId (Integer google_country_id)
    {
        this.google_country_id = google_country_id;
    }

    public void setId (Integer id)
    {
        this.id = id;
    }

    public void setName (String name)
    {
        this.name = name;
    }

    public void setUpdatedAt (String updated_at)
    {
        this.updated_at = updated_at;
    }
}
