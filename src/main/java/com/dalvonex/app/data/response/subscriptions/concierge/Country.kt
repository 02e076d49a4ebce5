/*
 * Describes a country by code, id and name, with its regions as ItemValues and a mutable selection
 * flag that starts false.
 */
package com.dalvonex.app.data.response.subscriptions.concierge

import com.dalvonex.app.domain.model.applicationFields.ItemValues

data class Country(
    val code: String,
    val id: Int,
    val name: String,
    var is_selected:Boolean=false,
    var regions: List<ItemValues>
)
