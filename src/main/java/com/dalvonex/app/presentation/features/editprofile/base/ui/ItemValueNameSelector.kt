/*
 * Maps an item to its name, the same as ItemNameSelector does.
 */
package com.dalvonex.app.presentation.features.editprofile.base.ui

import com.dalvonex.app.domain.model.applicationFields.ItemValues

/**
 * Returns [ItemValues.name] of an item.
 */
object ItemValueNameSelector : (ItemValues) -> CharSequence {
    override fun invoke(item: ItemValues): CharSequence = item.name
}
