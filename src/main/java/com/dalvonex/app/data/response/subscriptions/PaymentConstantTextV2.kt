package com.dalvonex.app.data.response.subscriptions

/**
 * Holds one perk list per tier, though each Perks also carries its own tier flags; items is the
 * plan comparison the legacy payment screen shows.
 */
data class PaymentConstantTextV2(
    val premium_texts: List<Perks>,
    val concierge_texts: List<Perks>,
    val plus_texts: List<Perks>,
    val items: List<unnamed.PaymentPerk>? = null,
) : java.io.Serializable
