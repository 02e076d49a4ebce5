/*
 * Describes one settle item by its integer id, name and name alias.
 */
package com.dalvonex.app.data.response.home

data class SettleItems(
    val id : Int,
    val name : String,
    val name_alias : String
)
