/*
 * Holds a mutable Profile list with tab and source fields, and keeps the suggestion state as a
 * private string that is read only through an enum accessor.
 */
package com.dalvonex.app.data.response.home

import com.dalvonex.app.data.enum_.SuggestionState
import com.dalvonex.app.domain.model.Profile

data class MatchesUserHash(var users_list:MutableList<Profile> = mutableListOf(),
                           val show_foryou_tab:Boolean = false,
                          private val suggestion_state:String = SuggestionState.PROFILES_EXISTS.name,
                          val suggestions_source:String = "")

{
  /**
   * Matches the stored string exactly against enum names, and anything else falls back to
   * PROFILES_EXISTS; for example, "NO_PROFILES_LEFT" maps to NO_PROFILES_LEFT, but
   * "no_profiles_left" does not.
   */
  fun getSuggestionState():SuggestionState{
      if(suggestion_state == SuggestionState.WIDEN_PREFERENCES.name) return SuggestionState.WIDEN_PREFERENCES
      else if(suggestion_state == SuggestionState.NO_PROFILES_LEFT.name) return SuggestionState.NO_PROFILES_LEFT
      else return SuggestionState.PROFILES_EXISTS
  }
}
