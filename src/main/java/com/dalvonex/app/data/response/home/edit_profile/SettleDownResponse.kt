/*
 * Wraps one list of ItemValues with no default, so every caller must supply it.
 */
package com.dalvonex.app.data.response.home.edit_profile

import com.dalvonex.app.domain.model.applicationFields.ItemValues

data class SettleDownResponse(
    val settles: List<ItemValues>
)
