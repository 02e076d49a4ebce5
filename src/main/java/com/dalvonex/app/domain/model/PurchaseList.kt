/*
 * Wraps a list of PurchaseListHash entries, and nothing here rules out an empty list.
 */
package com.dalvonex.app.domain.model

data class PurchaseList(
    val purchaseListHashes: List<PurchaseListHash>
)
