/*
 * Pairs an integer view-type code with one nullable slot per kind of profile content, so a single
 * list type can carry differently shaped rows.
 */
package com.dalvonex.app.domain.model.profile

import com.dalvonex.app.data.response.home.Exclusivity
import com.dalvonex.app.data.response.home.edit_profile.IntroQuestion
import com.dalvonex.app.domain.model.applicationFields.AudioPrompt
import com.dalvonex.app.domain.model.applicationFields.ItemValues
import com.dalvonex.app.domain.model.applicationFields.MotherTongueItems

/**
 * All payloads default to null and viewType to 0, and nothing here links viewType to the payload
 * it matches, so the builder must set both consistently; equality and hashCode follow the current
 * var fields, so reassigning one changes them.
 */
data class RecyclerViewType(
    var viewType: Int = 0,
    var requestObject: RequestObject? = null,
    var profileNameRV: ProfileNameRv? = null,
    var profileImageRV: ProfileImageRV? = null,
    var introQuestion: IntroQuestion? = null,
    var myStory: IntroQuestion? = null,
    var settleDown: ItemValues ?= null,
    var profilePhilosophyRV: IntroQuestion? = null,
    var basics: List<Pair<Int,String>>? = null,
    var work: List<Pair<Int,String>>? = null,
    var userInterests: List<ItemValues>? = null,
    var userTraits: List<ItemValues>? = null,
    var audioPromptRV: AudioPrompt? = null,
    var exclusivity: Exclusivity? = null,
    var profileCompletionRV: List<ProfileCompletionRV>? = null,
    var add_detail: List<Pair<DiscoverAdd, Boolean>>? = null,
    var report_block: List<Pair<String, Boolean>>? = null,
    var languagesList: List<MotherTongueItems>? = null
)
