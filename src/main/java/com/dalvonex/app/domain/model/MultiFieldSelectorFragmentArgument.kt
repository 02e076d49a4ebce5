/*
 * Parcelable argument holding an icon id, message texts, two titles and two string lists, with
 * @Parcelize generating the parcel code.
 */
package com.dalvonex.app.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MultiFieldSelectorFragmentArgument(
    val icon:Int = 0,
    val message:String = "message",
    val subText:String = "subText",
    val title1:String = "title",
    val title2:String = "title",
    val listData1: List<String> = listOf(),
    val listData2: List<String> = listOf()
) : Parcelable
