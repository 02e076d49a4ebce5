/*
 * Gson model for a list of suggested users together with a state that getSuggestion_state turns
 * into an enum.
 */
package com.dalvonex.app.models.entities;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MatchesUserHash {
    @SerializedName("suggestion_state")
    private String suggestion_state = "PROFILES_EXISTS";
    @SerializedName("users_list")
    private List<GridUserModel> userModels;

    public SuggestionState getSuggestion_state() {
        if (suggestion_state.equals("NO_PROFILES_LEFT")) {
            return SuggestionState.NO_PROFILES_LEFT;
        }
        if (!suggestion_state.equals("WIDEN_PREFERENCES")) {
            return SuggestionState.PROFILES_EXISTS;
        }
        return SuggestionState.WIDEN_PREFERENCES;
    }

    public List<GridUserModel> getUserModels() {
        return userModels;
    }
}
