/*
 * One MBTI entry with id, name and type; isSelected defaults to false.
 */
package com.dalvonex.app.data.response.mbti

data class MbtiItem(
    val id: Int,
    val name: String,
    val mbti_type: String,
    val preference_only: Boolean,
    val isSelected: Boolean = false
)
