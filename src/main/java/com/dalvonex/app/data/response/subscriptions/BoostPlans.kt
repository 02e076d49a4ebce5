/*
 * Bundles payment plans with two boost messages and a remaining-boost count.
 */
package com.dalvonex.app.data.response.subscriptions

import com.dalvonex.app.domain.model.PaymentInfoModel

data class BoostPlans(
    val plans: List<PaymentInfoModel>,
    val boost_message: String,
    val boost_message_payment: String,
    var boost_left: Int
)
