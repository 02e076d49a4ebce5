package com.dalvonex.app.models.entities;

import java.util.List;

import unnamed.JsonName;

public class MatchesUserHash {
    @JsonName("suggestion_state")
    private String suggestion_state = "PROFILES_EXISTS";
    @JsonName("users_list")
    private List<GridUserModel> userModels;

    /**
     * Any string other than the two named states maps to PROFILES_EXISTS. A null value throws on
     * equals.
     */
    public SuggestionState getSuggestion_state() {
        String str = suggestion_state;
        if (str.equals("NO_PROFILES_LEFT")) {
            return SuggestionState.NO_PROFILES_LEFT;
        }
        if (!str.equals("WIDEN_PREFERENCES")) {
            return SuggestionState.PROFILES_EXISTS;
        }
        return SuggestionState.WIDEN_PREFERENCES;
    }

    public List<GridUserModel> getUserModels() {
        return userModels;
    }
}
