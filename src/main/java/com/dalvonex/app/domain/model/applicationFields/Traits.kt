/*
 * Describes one trait by its name, an order number and two ids.
 */
package com.dalvonex.app.domain.model.applicationFields

data class Traits(
    val name: String,
    val order: Int,
    val trait_id: Int,
    val id: Int,
)
