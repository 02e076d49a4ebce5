package util

import com.android.billingclient.api.ProductDetails

/**
 * A tier's subscription products in the order of its plan list, shortest billing period first (a
 * week, then 1, 3 and 6 months, a year): the billing client answers a query in no set order, and
 * the payment screens pair the n-th product with the n-th plan.
 */
fun mapProductDetails(details: List<ProductDetails>): List<ProductDetails> =
    details.sortedBy { periodDays(it.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.billingPeriod) }

/** Days in an ISO 8601 billing period such as P1W or P3M; an unknown period sorts last. */
private fun periodDays(period: String?): Int {
    val match = Regex("P(\\d+)([DWMY])").find(period ?: "") ?: return Int.MAX_VALUE
    return match.groupValues[1].toInt() * when (match.groupValues[2]) { "D" -> 1; "W" -> 7; "M" -> 30; else -> 365 }
}
