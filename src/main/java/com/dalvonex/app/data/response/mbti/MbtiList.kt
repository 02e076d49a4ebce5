/*
 * Named group of MbtiItem entries; FetchMbtiList holds a list of these.
 */
package com.dalvonex.app.data.response.mbti

data class MbtiList(
    val name: String,
    val list: List<MbtiItem>
)
