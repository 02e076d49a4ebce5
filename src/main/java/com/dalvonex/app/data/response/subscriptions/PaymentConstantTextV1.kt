package com.dalvonex.app.data.response.subscriptions

/** The older paywall's perk table: one row a perk, marked for the plans that include it. */
data class PaymentConstantTextV1(
    val text: List<Perks>
)
