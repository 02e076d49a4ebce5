/*
 * Bundles a list of Profile entries with a single AdInfo and a single OwnInfo value.
 */
package com.dalvonex.app.data.response.home

import com.dalvonex.app.domain.model.AdInfo
import com.dalvonex.app.domain.model.Profile

data class PollMemberResponse(
    val profiles: List<Profile>,
    val ad_info: AdInfo,
    val own_info: OwnInfo
)
