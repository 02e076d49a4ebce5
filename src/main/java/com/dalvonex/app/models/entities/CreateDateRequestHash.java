/*
 * Request body for creating a date, holding a restaurant id, a meal type id and a day. Gson
 * serializes these under snake_case keys.
 */
package com.dalvonex.app.models.entities;

import com.google.gson.annotations.SerializedName;

public class CreateDateRequestHash {

    @SerializedName("restaurant_id")
    private int restaurant_id;

    @SerializedName("restaurant_meal_type_id")
    private int restaurant_meal_type_id;

    @SerializedName("day")
    private String day;

    /**
     * Sets all three fields at once. The day string is stored exactly as given, with no check of
     * its format or of null.
     */
    public CreateDateRequestHash(int restaurant_id, int restaurant_meal_type_id, String day) {
        this.restaurant_id = restaurant_id;
        this.restaurant_meal_type_id = restaurant_meal_type_id;
        this.day = day;
    }

    public String getDay() {
        return day;
    }

    public int getRestaurant_id() {
        return restaurant_id;
    }

    public int getRestaurant_meal_type_id() {
        return restaurant_meal_type_id;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setRestaurant_id(int restaurant_id) {
        this.restaurant_id = restaurant_id;
    }

    public void setRestaurant_meal_type_id(int restaurant_meal_type_id) {
        this.restaurant_meal_type_id = restaurant_meal_type_id;
    }
}
