/*
 * Holds the discover screen's response: a matches list, report options, the user's own info,
 * settings, and flags and texts for tabs, popups and incognito mode. Most fields have defaults, so
 * a constructor call may leave them out; own_info and display_paint_bar_popup have no default and
 * must be given.
 */
package com.dalvonex.app.data.response.home

import com.dalvonex.app.data.response.discover.DeleteReportReasons
import com.dalvonex.app.data.response.discover.Setting

/**
 * matches_list, show_foryou_animation and curator_feedback are var, so they can be replaced after
 * the object is built.
 */
data class DiscoverResponse(
    var matches_list: MatchesUserHash? = MatchesUserHash(),
    val report_options: List<DeleteReportReasons> = emptyList(),
    val own_info: OwnInfo,
    val settings: Setting = Setting(),
    val show_foryou_tab: Boolean = false,
    var show_foryou_animation : Boolean = false,
    val display_paint_bar_popup: DisplayPaintBarPopup,
    var curator_feedback: CuratorFeedback? = null,
    val profile_sharing_popup_text : ProfileSharingPopupText?=null,
    val has_recommendation: ProfileRecommendation? = null,
    val incognito_mode_cards: List<Int>? = arrayListOf(),
    val incognito_mode_popup_text: IncognitoModePopupText? = null,
    val user_joined_after_incognito_mode: Boolean = false,
    val is_user_incognito: Boolean = false,
    val show_incognito_mode: Boolean = false,
    val free_premium_female: FreePremiumFemale? = null,
) {
    /**
     * Declared in the body, so it starts false and is left out of the generated equals, hashCode,
     * copy and toString.
     */
    var recievedEmptyUsersList = false
}
