/*
 * Wraps a list of purchase token and product id pairs together.
 */
package com.dalvonex.app.data.model

data class PurchaseList(
    val purchaseListHashes: List<PurchaseListHash>

)
