/*
 * Data holder for a subscription plan with integer amount, id, notes and period, plus a string
 * product_id.
 */
package com.dalvonex.app.data.response.subscriptions

data class CashfreePlan(
    val amount: Int,
    val id: Int,
    val notes: Int,
    val period: Int,
    val product_id: String
)
