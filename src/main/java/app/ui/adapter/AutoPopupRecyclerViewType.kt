/*
 * Pairs a view type number with three optional lists of item values: traits, interests and
 * philosophy.
 */
package app.ui.adapter

import com.dalvonex.app.domain.model.applicationFields.ItemValues

data class AutoPopupRecyclerViewType(
    val viewType: Int,
    val traitsList: List<ItemValues>?,
    val interestsList: List<ItemValues>?,
    val philosophyList: List<ItemValues>?
)
