/*
 * Bundles photos, four ItemValues lists (traits, interests, philosophy, settles), image prompts,
 * MBTI entries and the auto_pop_up_order strings into one value with read-only properties. It is
 * the payload carried by AutoPopupResponse.
 */
package com.dalvonex.app.data.response.autoPopup

import com.dalvonex.app.data.response.home.edit_profile.ImagePrompts
import com.dalvonex.app.data.response.mbti.MbtiList
import com.dalvonex.app.domain.model.applicationFields.ItemValues
import com.dalvonex.app.domain.model.profile.Photo

data class AutoPopupData(
    val photos: List<Photo>,
    val traits: List<ItemValues>,
    val interests: List<ItemValues>,
    val philosophy: List<ItemValues>,
    val image_prompts: List<ImagePrompts>,
    val settles: List<ItemValues>,
    val mbti_list: List<MbtiList>,
    val auto_pop_up_order: List<String>
)
