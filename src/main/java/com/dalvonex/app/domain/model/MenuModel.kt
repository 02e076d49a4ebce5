/*
 * Pairs an item view binding with a label, an icon id and an action callback.
 */
package com.dalvonex.app.domain.model

import app.binding.IncludeItemBinding

data class MenuModel(
    val view: IncludeItemBinding,
    val menuName: String = "",
    val menuIcon: Int = -1,
    val menuAction:() -> Unit = {}
)
