/*
 * Serializable detail for one perk, with an image URL, a title, a type, text lines, a message and
 * a button label; show_for_you_screen is false unless set, and each Perks holds one as info.
 */
package com.dalvonex.app.data.response.subscriptions

data class PaymentInfo(
    val image_url: String,
    val title: String,
    val type: String,
    val text: List<String>,
    val message: String,
    val button_text: String,
    val show_for_you_screen: Boolean = false
) : java.io.Serializable
