/*
 * Carries header, sub and button texts, the active plan type, and a nested PaymentConstantTextV2
 * holding further text, all immutable.
 */
package com.dalvonex.app.data.response.discover

import com.dalvonex.app.data.response.subscriptions.PaymentConstantTextV2

data class FreeForFemaleClaimSuccessResponse(
    val header_text: String,
    val sub_text: String,
    val button_text: String,
    val active_plan_type: String,
    val constant_text_v2: PaymentConstantTextV2
)
