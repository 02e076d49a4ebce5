/*
 * Holds one user trait parsed by Gson, with its id from trait_id, a name, and order exposed
 * through getValue and setValue.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

public class Traits {

    @SerializedName("order")
    private int order;
    @SerializedName("trait_id")
    private int id;
    @SerializedName("name")
    private String name;

    /**
     * Copies all three fields from the given Traits into this one; a null argument throws
     * NullPointerException.
     */
    public void copyInterests(Traits interests) {
        this.id = interests.id;
        this.name = interests.name;
        this.order = interests.order;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return order;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(int value) {
        this.order = value;
    }
}
