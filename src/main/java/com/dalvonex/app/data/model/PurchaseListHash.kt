/*
 * Pairs a purchase token with the product id it was made for.
 */
package com.dalvonex.app.data.model

data class PurchaseListHash(
    val purchase_token:String,
    val product_id:String

)
