/*
 * Wraps the meal_types JSON array as a read-only list of ItemValues; the list is null when the key
 * is absent.
 */
package com.dalvonex.app.models.responses;

import com.dalvonex.app.models.entities.ItemValues;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class RestaurantMealTypeResponse {

    @SerializedName("meal_types")
    private List<ItemValues> mealTypes;

    public List<ItemValues> getMealTypes() {
        return mealTypes;
    }
}
