/*
 * Gson model for the data used to build a date request: a title and message pair, restaurant and
 * meal-type option lists, day strings and a verification flag.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.ItemValues;
import com.dalvonex.app.data.model.TitleMessageModel;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class CreateDateRequestResponse {

    @SerializedName("constant_message")
    private TitleMessageModel titleMessageModel;

    @SerializedName("restaurant_list")
    private List<ItemValues> restaurantList;

    /**
     * Days arrive as plain strings, while restaurants and meal types use ItemValues.
     */
    @SerializedName("day_list")
    private List<String> daysList;

    @SerializedName("meal_types")
    private List<ItemValues> mealTypes;

    /**
     * Defaults to false when the key is absent; unlike the other fields it also has a setter.
     */
    @SerializedName("is_verification_mandatory")
    private boolean is_verification_mandatory;

    public boolean isIs_verification_mandatory() {
        return is_verification_mandatory;
    }

    public void setIs_verification_mandatory(boolean is_verification_mandatory) {
        this.is_verification_mandatory = is_verification_mandatory;
    }


    public TitleMessageModel getTitleMessageModel() {
        return titleMessageModel;
    }

    public List<ItemValues> getRestaurantList() {
        return restaurantList;
    }

    public List<String> getDaysList() {
        return daysList;
    }


    public List<ItemValues> getMealTypes() {
        return mealTypes;
    }
}
