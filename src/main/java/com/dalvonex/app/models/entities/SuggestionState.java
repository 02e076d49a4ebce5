/*
 * Names three suggestion outcomes as bare constants carrying no data.
 */
package com.dalvonex.app.models.entities;

public enum SuggestionState {
    PROFILES_EXISTS,
    NO_PROFILES_LEFT,
    WIDEN_PREFERENCES
}
