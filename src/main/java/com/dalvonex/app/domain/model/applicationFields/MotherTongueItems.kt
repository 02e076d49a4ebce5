/*
 * Every property is nullable with a default, so MotherTongueItems() builds without arguments.
 */
package com.dalvonex.app.domain.model.applicationFields

data class MotherTongueItems(
    val id: Int? = 0,
    var is_mother_tongue: Boolean? = false,
    val name: String? = null
)
