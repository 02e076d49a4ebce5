package com.dalvonex.app.data.response.subscriptions.concierge.setting

import com.dalvonex.app.data.response.discover.AgeRange
import com.dalvonex.app.data.response.discover.Height
import com.dalvonex.app.data.response.home.CommunityListResponse
import com.dalvonex.app.data.response.subscriptions.concierge.StateList
import com.dalvonex.app.domain.model.applicationFields.ItemValues

/**
 * The concierge filter's current choices: age and height ranges, the picked country's states and
 * the picked faith's communities, and the lists the filter rows pick from.
 */
data class SelectSetting(
    var age_range: AgeRange? = AgeRange(),
    var height: Height? = Height(),
    var stateList: StateList? = null,
    var communityList: CommunityListResponse? = null,
    var faith: List<ItemValues>? = null,
    var countries: List<ItemValues>? = null,
    var relationship_status: List<ItemValues>? = null
) {
    /** "25 - 40"; an upper age of 55 or more reads "55+". */
    val ageRangeString: String
        get() = age_range?.let { "${it.min_age} - ${if (it.max_age >= 55) "55+" else it.max_age}" } ?: ""

    /** "4'0\" - 8'0\"", from the height range in inches. */
    val heightString: String
        get() = height?.let { "${it.minHeight} - ${it.maxHeight}" } ?: ""
}
