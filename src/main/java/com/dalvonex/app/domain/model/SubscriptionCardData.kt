/*
 * Bundles an integer icon, a subtitle and a background gradient Drawable for one subscription
 * card.
 */
package com.dalvonex.app.domain.model

import android.graphics.drawable.Drawable

data class SubscriptionCardData (
    val subscriptionIcon: Int,
    val subTitle: String,
    val backgroundGradient: Drawable
)
