/*
 * Bundles the images, texts, event details, campaign fields and three Popup values that a
 * PopupData reaches through its metadata field.
 */
package com.dalvonex.app.data.response.discover

import com.dalvonex.app.data.response.Popup
import com.dalvonex.app.data.response.home.CuratorFeedbackPopupText

/**
 * Building one needs images, image_ids, popup_texts and all three Popup values; every other field
 * has a default of an empty string or zero.
 */
data class PopupMetadata (
        val images : List<String>,
        val image_ids : List<String>,
        val popup_texts : CuratorFeedbackPopupText,
        val event_url : String = "",
        val image_url : String = "",
        val invited_text : String ="",
        val event_date : String = "",
        val event_location : String = "",
        val daily_campaign_quota_left : Int = 0,
        val comments_campaign_identifier: String = "",
        val popup : Popup,
        val popup_success: Popup,
        val popup_failure: Popup,
)
