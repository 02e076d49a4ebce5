/*
 * Three suggestion states: widen preferences, no profiles left, profiles exist.
 */
package com.dalvonex.app.data.enum_

enum class SuggestionState {
    WIDEN_PREFERENCES, NO_PROFILES_LEFT, PROFILES_EXISTS
}
