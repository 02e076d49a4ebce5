/*
 * Pairs required banner text with popup details that may be null.
 */
package com.dalvonex.app.data.response.home

import com.dalvonex.app.data.response.discover.PopupData

data class FreePremiumFemale(
    val banner_info: TopCardText,
    val pop_up_details: PopupData? = null
)
