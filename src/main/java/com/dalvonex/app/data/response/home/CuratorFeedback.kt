/*
 * Groups curator feedback popup and top-card texts with two string lists.
 */
package com.dalvonex.app.data.response.home

data class CuratorFeedback(
    val popup_texts: CuratorFeedbackPopupText,
    val topcard_texts: TopCardText,
    val images: List<String>,
    val image_ids: List<String>
)
