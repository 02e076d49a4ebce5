/*
 * Holds one subscription paywall response: plan lists, display text, prorated amounts, payment
 * options and success popups.
 */
package com.dalvonex.app.data.response.subscriptions

import com.dalvonex.app.domain.model.PaymentInfoModel

/**
 * Three plan tiers each come as two lists, one with weekly plans and one without, while extra
 * invites, exclusivity and boosts have a single entry each. When not passed, the prorated amounts
 * default to -1, the general gateway flag to true, the per-period gateway flags to false and the
 * success popups to null. Only previous_payment_gateway and active_plan_type are var, so these two
 * alone can be reassigned after construction.
 */
data class SubscriptionAndNotesResponse(
    val is_indian: Boolean,                 // Flag to know if user is from india.
    val show_weekly: Boolean,
    val constant_text_v2: PaymentConstantTextV2,
    val subscription_plans: List<PaymentInfoModel>,
    val subscription_plans_with_weekly: List<PaymentInfoModel>,
    val aisle_plus_plans: List<PaymentInfoModel>,
    val plus_plans_with_weekly: List<PaymentInfoModel>,
    val concierge_subscription_plan: List<PaymentInfoModel>,
    val concierge_subscription_plan_with_weekly: List<PaymentInfoModel>,
    val extra_invites: List<PaymentInfoModel>,
    val boost_plan_v1: BoostPlans,
    val cashfree_prorated_amount: Int = -1,
    val cashfree_prorated_amount_aisle_plus_premium: Int = -1,  // Prorated amount for aisle+ premium
    val cashfree_prorated_amount_aisle_plus_concierge: Int = -1,  // Prorated amount for aisle+ concierge
    val use_phonepe: Boolean = true,
    val exclusivity_all: List<PaymentInfoModel>,
    var previous_payment_gateway: String,
    val external_transaction_token: String,
    val period: Int,
    val period_type: String,
    var active_plan_type: String? = null,        // The Current plan active by the user.
    val use_phonepe_1_week: Boolean = false,
    val use_phonepe_1_month: Boolean = false,
    val use_phonepe_3_month: Boolean = false,
    val use_phonepe_6_month: Boolean = false,
    val constant_text_v1: PaymentConstantTextV1 = PaymentConstantTextV1(emptyList()),   // The older paywall's perk table.
    val concierge_success_popup: List<unnamed.SuccessPopup>? = null,
    val premium_success_popup: List<unnamed.SuccessPopup>? = null
)
