package util

import app.util.AppUtils
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.Profile

// View and profile helpers of the discover tab.

/**
 * The basics row of a profile card, one (icon, text) pair for each detail the profile holds. The
 * mother tongue is listed here only when languages are not shown in their own list.
 */
fun buildProfileDetails(profile: Profile, distance: String?, showLanguages: Boolean): List<Pair<Int, String>> {
    val info = profile.general_information
    val icon = R.drawable.ic_global_profile
    val details = ArrayList<Pair<Int, String>>()
    info.height?.let { details.add(icon to AppUtils.formatHeight(it)) }
    if (!distance.isNullOrEmpty()) details.add(icon to "$distance km away")
    listOf(
        info.faith, info.diet, info.drinking_v2 ?: info.drinking_v1, info.smoking_v2 ?: info.smoking_v1,
        info.workout, info.kid, info.sun_sign_v1, info.politics, info.pet
    ).forEach { value -> value?.name?.let { details.add(icon to it) } }
    if (!showLanguages) info.mother_tongue?.name?.let { details.add(icon to it) }
    return details
}
