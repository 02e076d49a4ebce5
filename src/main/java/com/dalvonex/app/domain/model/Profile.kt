/*
 * Holds one user's profile as a single data class. Every constructor property has a default, so a
 * Profile can be built with any subset of its fields, or with none. Most properties are mutable
 * vars, so callers can update an instance in place instead of copying it. Its nested values and
 * lists use model types from the response and application-field packages. The one method reads the
 * distance, faith and subtext fields to build a display line and changes nothing.
 */
package com.dalvonex.app.domain.model

import com.dalvonex.app.data.response.discover.GeneralInformation
import com.dalvonex.app.data.response.discover.Setting
import com.dalvonex.app.data.response.home.IncognitoModePopupText
import com.dalvonex.app.data.response.home.ProfileSharingPopupText
import com.dalvonex.app.data.response.home.edit_profile.ImagePrompts
import com.dalvonex.app.data.response.home.edit_profile.IntroQuestion
import com.dalvonex.app.domain.model.applicationFields.AudioPrompt
import com.dalvonex.app.domain.model.applicationFields.IceBreaker
import com.dalvonex.app.domain.model.applicationFields.ItemValues
import com.dalvonex.app.domain.model.applicationFields.PartialWork
import com.dalvonex.app.domain.model.applicationFields.Preferences
import com.dalvonex.app.domain.model.applicationFields.StoryModel
import com.dalvonex.app.domain.model.applicationFields.Work
import com.dalvonex.app.domain.model.profile.PairedStrings
import com.dalvonex.app.domain.model.profile.Photo
import com.dalvonex.app.domain.model.profile.RequestObject

/**
 * Equality, hashCode, toString and copy come from the data class and cover every constructor
 * property, vars included. Changing a field after the instance has been put in a hash-based set or
 * map therefore changes its hash there. The is_selected property carries kotlin.jvm.Transient,
 * which marks its backing field transient on the JVM, so serializers that honor that modifier
 * leave it out.
 */
data class Profile(
    var general_information: GeneralInformation = GeneralInformation(),
    var approved_time: Double? = null,
    var disapproved_time: Double? = null,
    var photos: List<Photo> = listOf(),
    var user_interests_v2: List<ItemValues>? = null,
    var user_traits: List<ItemValues>? = null,
    var work: Work? = null,
    var about: String = "",
    var partial_work: PartialWork? = null,
    var audio_prompt: AudioPrompt? = null,
    var has_filled_work_v1: Boolean = false,
    var has_partial_work: Boolean = false,
    var has_audio_prompt: Boolean = false,
    var preferences: List<Preferences>? = null,
    var icebreakers: List<IceBreaker>? = null,
    var story: StoryModel? = null,
    var last_seen_window: String? = null,
    var verification_status: String? = null,
    val profile_data_list: List<IntroQuestion>? = null,
    var has_active_subscription: Boolean = false,
    var show_concierge_badge: Boolean = false,
    var profile_sharing_enabled: Boolean = false,
    var incognito_mode_active: Boolean = false,
    var show_incognito_mode: Boolean = false,
    var profile_sharing_popup_text: ProfileSharingPopupText? = null,
    var photo_feedback: PhotoFeedbackTooltipText? = null,
    var discover_profile_order: List<String>? = null,
    var percentage_profile_complete: Int = 0,
    var profile_complete_without_selfie: Int = 0,
    var hide_first_name: Boolean = false,
    var display_new_tag: Boolean = false,
    var last_seen: String? = null,
    var distance: String? = null,
    var distance_v1: String? = null,
    var can_send_reply: Boolean = false,
    var is_connected: Boolean = false,
    var invitation_type: String? = null,
    var has_received_like: Boolean = false,
    var has_sent_like: Boolean = false,
    var has_passed: Boolean = false,
    var settings: Setting? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,

    val avatar: String? = null,

    var has_sent_request: Boolean = false,
    val reply_id: Int = 0,
    var reply_message: String = "",
    var audio_note_url: String? = null,
    var is_verified: Boolean = false,
    var profile_subtext: String = "",
    val first_name: String? = null,
    val request_object: RequestObject? = null,
    var online_code: Int? = null,
    var profile_answer_type: String? = null,
    var relationship_goal: ItemValues? = null,
    var message: String = "", var id: Int? = null, val message_v1: String? = null,
    val image_url: String? = null, val show_quotes: Boolean? = null,
    @Transient val is_selected: Boolean = true,
    val data_plan: IntroQuestion? = null,
    val can_send_reply_v1: Boolean? = null,
    var display_message: String? = null,
    var can_send_comment: Boolean? = null,
    val meetup: TitleMessageModel? = null,
    val speed_dating_info: TitleMessageModel? = null,
    val likes_received_count: Int? = null,
    val can_show_like_pass_button: Boolean? = null,
    val can_show_invite_only_button: Boolean? = null,
    val block_message: String? = null,
    var image_prompts: List<ImagePrompts>? = null,
    val paired_strings: List<PairedStrings>? = null,
    var is_recommended_profile: Boolean? = false,
    var recommened_text: String? = null,
    var recommended_avatar: String? = null,
    var incognito_mode_popup_text: IncognitoModePopupText? = null,
    var can_toggle_incognito_mode: Boolean = false,
) {

    fun getUserDistanceandfaith(): String {
        // A null distance skips the formatting entirely and returns profile_subtext as stored,
        // with no unit, no separator and no faith name added.
        return if (distance == null) {
            profile_subtext
        } else {
            // Check if the string starts with "1" using startsWith
            if (distance?.startsWith("1", ignoreCase = true) == true) {
                "${distance} km" + " " + "away" + " \u00b7 ${general_information?.faith?.name ?: ""}"
            } else {
                "${distance} km" + " " + "away" + " \u00b7 ${general_information?.faith?.name ?: ""}"
            }
        }
    }


}
