/*
 * Gson model for appearance details: tattoos and piercings as strings and weight as an int.
 * Because weight is a primitive, it stays 0 when the JSON has no weight, so a missing value looks
 * the same as zero.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

public class Appearance {
    @SerializedName("tattoos")
    private String tattoos;
    @SerializedName("weight")
    private int weight;
    @SerializedName("piercings")
    private String piercings;

    public String getPiercings() {
        return piercings;
    }

    public String getTattoos() {
        return tattoos;
    }

    public int getWeight() {
        return weight;
    }

    public void setPiercings(String piercings) {
        this.piercings = piercings;
    }

    public void setTattoos(String tattoos) {
        this.tattoos = tattoos;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
