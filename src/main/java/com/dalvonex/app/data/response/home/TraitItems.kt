/*
 * Pairs a numeric trait id with its name.
 */
package com.dalvonex.app.data.response.home

data class TraitItems(
    val trait_id: Int,
    val name: String
)
