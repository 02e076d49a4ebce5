/*
 * Wraps mbti_list, a list of MbtiList groups of MbtiItem entries.
 */
package com.dalvonex.app.data.response.mbti

data class FetchMbtiList(
    val mbti_list: List<MbtiList>
)
