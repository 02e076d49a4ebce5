/*
 * Bundles an integer viewType with nullable payload fields for different profile sections, so a
 * single list element type can carry mixed rows. Each field defaults to zero, null or a null list.
 */
package com.dalvonex.app.data.model.profile

import com.dalvonex.app.data.model.applicationFields.AudioPrompt
import com.dalvonex.app.data.model.applicationFields.ItemValues
import com.dalvonex.app.data.response.home.Exclusivity
import com.dalvonex.app.domain.model.profile.DiscoverAdd
import com.dalvonex.app.domain.model.profile.InstagramRV
import com.dalvonex.app.data.response.home.edit_profile.IntroQuestion

/**
 * Every property is a var, so a row can be created empty and filled later. Equality and copy cover
 * all eighteen fields. introQuestion, myStory and profilePhilosophyRV share the IntroQuestion type
 * and differ only by slot.
 */
data class RecyclerViewType(

    var viewType: Int=0,
    var requestObject: RequestObject? = null,
    var profileNameRV:ProfileNameRv? = null,
    var profileImageRV:ProfileImageRV? = null,
    var introQuestion: IntroQuestion? = null,
    var myStory: IntroQuestion? = null,
    var settleDown: ItemValues? = null,
    var profilePhilosophyRV: IntroQuestion? = null,
    var basics: List<Pair<Int,String>>? = null,
    var work: List<Pair<Int,String>>? = null,
    var userInterests: List<ItemValues>? = null,
    var userTraits: List<ItemValues>? = null,
    var audioPromptRV: AudioPrompt? = null,
    var exclusivity: Exclusivity? = null,
    var instagramRV: InstagramRV? = null,
    var profileCompletionRV: List<ProfileCompletionRV>? = null,
    var add_detail: List<Pair<DiscoverAdd,Boolean>>? = null,
    var report_block: List<Pair<String,Boolean>>? = null
)
