/*
 * Holds a purchase token together with its product id as one value.
 */
package com.dalvonex.app.domain.model

data class PurchaseListHash(
val    purchase_token:String,
    val    product_id:String
)
