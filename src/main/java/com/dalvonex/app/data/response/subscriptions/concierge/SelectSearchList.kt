/*
 * Bundles three option lists: countries, each carrying its own regions, faiths as ItemValues, and
 * statuses.
 */
package com.dalvonex.app.data.response.subscriptions.concierge

import com.dalvonex.app.domain.model.applicationFields.ItemValues

data class SelectSearchList(
    val countries: List<Country>,
    val faiths: List<ItemValues>,
    val statuses: List<Statuse>
)
