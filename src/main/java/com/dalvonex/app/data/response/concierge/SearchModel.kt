/*
 * Holds the filter values of a concierge search as an immutable data class, where -1 for an id and
 * null for gender mean no filter. Height and age default to the full ranges in the companion
 * object. searchCount reports how many filters were narrowed, with a flag choosing between the two
 * smoking and drinking id sets.
 */
package com.dalvonex.app.data.response.concierge

data class SearchModel(
    val min_height: Int = MIN_HEIGHT,
    val max_height: Int = MAX_HEIGHT,
    val age_from: Int = MIN_AGE,
    val age_to: Int = MAX_AGE,
    val status_id: Int = -1,
    val gender: String? = null,
    val country_id: Int = -1,
    val state_id: Int = -1,
    val faith_id: Int = -1,
    val cast_id: Int = -1,
    val mother_tongue_id: Int = -1,
    val work_highest_qualification_id: Int = -1,
    val work_experience_id: Int = -1,
    val work_study_id: Int = -1,
    val mbti_id: Int = -1,
    val work_industry_id: Int = -1,
    val smoking_id: Int = -1,
    val drinking_id: Int = -1,
    val smoking_v2_id: Int = -1,
    val drinking_v2_id: Int= -1,
    val sort_by_activity_enabled: Boolean = false,
    val tag_ids: Int = -1
) {
    // Number of filters set away from their defaults; smoking and drinking use the v2 ids when asked to.
    fun searchCount(useV2Lifestyle: Boolean): Int {
        // Only ids above zero count, so 0 counts like the -1 default, and gender and tag_ids are
        // not counted.
        var count = 0
        if (work_experience_id > 0) count++
        if (if (useV2Lifestyle) drinking_v2_id > 0 else drinking_id > 0) count++
        if (if (useV2Lifestyle) smoking_v2_id > 0 else smoking_id > 0) count++
        if (work_industry_id > 0) count++
        if (work_highest_qualification_id > 0) count++
        if (min_height > MIN_HEIGHT || max_height < MAX_HEIGHT) count++
        if (age_from > MIN_AGE || age_to < MAX_AGE) count++
        if (mother_tongue_id > 0) count++
        if (mbti_id > 0) count++
        if (country_id > 0) count++
        if (state_id > 0) count++
        if (cast_id > 0) count++
        if (status_id > 0) count++
        if (faith_id > 0) count++
        if (work_study_id > 0) count++
        if (sort_by_activity_enabled) count++
        return count
    }

    /**
     * Each range counts once if either end moves inside these bounds: age_from 25 with age_to 40
     * adds 1, not 2.
     */
    companion object {
        const val MIN_HEIGHT = 48
        const val MAX_HEIGHT = 96
        const val MIN_AGE = 18
        const val MAX_AGE = 56
    }

}
