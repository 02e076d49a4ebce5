/*
 * Holds one subscription option: integer amount, id, notes and period, plus product and
 * period-type strings.
 */
package com.dalvonex.app.data.response.subscriptions

data class SubscriptionItem(
    val amount: Int,
    val id: Int,
    val notes: Int,
    val period: Int,
    val product_id: String,
    val period_type: String
)
