/*
 * Holds a Profile together with lists of selectable ItemValues and SunSign entries, plus
 * completion flags and a completion percentage, in one data class with value-based equality and
 * copy. Every property except user has a default, so a caller has to supply only user.
 */
package com.dalvonex.app.data.response.home.edit_profile

import com.dalvonex.app.data.response.discover.SunSign
import com.dalvonex.app.domain.model.Profile
import com.dalvonex.app.domain.model.applicationFields.ItemValues

/**
 * The var properties can be reassigned after construction, and the two MutableList fields can also
 * be changed in place. The defaults are empty lists, false and 0.
 */
data class SelfProfileResponse(
    val diet: List<ItemValues> = emptyList(),
    val drinkings: List<ItemValues> = emptyList(),
    var experiences: List<ItemValues> = emptyList(),
    val faiths: List<ItemValues> = emptyList(),
    var general_information_filled_completely: Boolean = false,
    var hide_first_name: Boolean = false,
    var icebreaker_questions: MutableList<IcebreakerQuestion> = mutableListOf(),
    var image_prompts: MutableList<ImagePrompts> = mutableListOf(),
    var incomes: List<ItemValues> = emptyList(),
    val industries: List<ItemValues> = emptyList(),
    val kid: List<ItemValues> = emptyList(),
    val languages: List<ItemValues> = emptyList(),
    var percentage_profile_complete: Int = 0,
    val pet: List<ItemValues> = emptyList(),
    val political_view: List<ItemValues> = emptyList(),
    var qualifications: List<ItemValues> = emptyList(),
    val settles: List<ItemValues> = emptyList(),
    val smokings: List<ItemValues> = emptyList(),
    val stars: List<ItemValues> = emptyList(),
    val statuses: List<ItemValues> = emptyList(),
    var studies: List<ItemValues> = emptyList(),
    val sun_signs: List<SunSign> = emptyList(),
    val user: Profile,
    var work_filled_completely: Boolean = false,
    var work_filled_partially: Boolean = false
)
