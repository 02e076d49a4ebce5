/*
 * Wraps a list of ItemValues under casts, empty unless one is supplied.
 */
package com.dalvonex.app.data.response.home

import com.dalvonex.app.domain.model.applicationFields.ItemValues

data class CommunityListResponse(
    val casts: List<ItemValues> = emptyList()
)
