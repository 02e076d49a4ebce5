package com.dalvonex.app.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One onboarding selection step: icon, title, subtitle, the option names and, for languages, their ids. */
@Parcelize
data class FieldSelectorFragmentArgument(
    val icon: Int = 0,
    val message: String = "message",
    val subText: String = "subText",
    val listData: List<String> = listOf(),
    val listIds: List<Int?> = listOf()
) : Parcelable
