/*
 * Models one user's profile as a data class covering identity, photos, prompts, match and request
 * state, location and display flags. Nearly every property has a default, so an instance can be
 * built with no arguments. Most properties are var and can be changed after construction, while a
 * few, such as first_name, avatar and reply_id, are fixed. Data class equality, hashCode, copy and
 * toString use every constructor property. The one computed member builds a single display line
 * from the distance, the faith in general information and the profile subtext.
 */
package com.dalvonex.app.data.model

import com.dalvonex.app.data.model.applicationFields.AudioPrompt
import com.dalvonex.app.domain.model.applicationFields.IceBreaker
import com.dalvonex.app.data.model.applicationFields.ItemValues
import com.dalvonex.app.data.model.applicationFields.PartialWork
import com.dalvonex.app.data.model.applicationFields.Preferences
import com.dalvonex.app.data.model.applicationFields.StoryModel
import com.dalvonex.app.data.model.applicationFields.Work
import com.dalvonex.app.domain.model.profile.PairedStrings
import com.dalvonex.app.data.model.profile.Photo
import com.dalvonex.app.data.model.profile.RequestObject
import com.dalvonex.app.data.response.discover.GeneralInformation
import com.dalvonex.app.data.response.discover.Setting
import com.dalvonex.app.data.response.home.ProfileSharingPopupText
import com.dalvonex.app.data.response.home.edit_profile.ImagePrompts
import com.dalvonex.app.data.response.home.edit_profile.IntroQuestion

data class Profile(

    var general_information: GeneralInformation = GeneralInformation(),

    var approved_time : Double? = null,
    var disapproved_time: Double? =  null,
    var photos : List<Photo> = emptyList(),
    var user_interests_v2 : List<ItemValues?>? = null,
    var user_traits : List<ItemValues>? = null,
    var work : Work? = null,
    var about : String = "",
    var partial_work : PartialWork? = null,
    var audio_prompt : AudioPrompt? = null,
    var has_filled_work_v1 : Boolean = false,
    var has_partial_work : Boolean = false,
    var has_audio_prompt : Boolean = false,
    var preferences : List<Preferences>? = null,
    var icebreakers: List<IceBreaker>? = null,
    var story: StoryModel? = null,
    var last_seen_window: String? = null,
    var verification_status: String? = null,
    val profile_data_list: List<IntroQuestion>? = null,
    var has_active_subscription: Boolean = false,
    var show_concierge_badge: Boolean = false,
    var profile_sharing_enabled: Boolean = false,
    var profile_sharing_popup_text:  ProfileSharingPopupText? = null,
    var discover_profile_order:  List<String>? = null,
    var percentage_profile_complete: Int = 0,
    var profile_complete_without_selfie: Int = 0,
    var hide_first_name: Boolean = false,
    var display_new_tag: Boolean = false,
    var last_seen : String? = null,
    var distance : String? = null,
    var distance_v1 : String? = null,
    var can_send_reply : Boolean = false,
    var is_connected: Boolean = false,
    var invitation_type: String? = null,
    var has_received_like : Boolean = false,
    var has_sent_like : Boolean = false,
    var has_passed : Boolean = false,
    var settings: Setting? = null,
    var latitude: Double? = null,
    var longitude: Double? = null,
    val avatar : String? = null,
    var has_sent_request : Boolean = false,
    val reply_id: Int = 0,
    var reply_message : String = "",
    var audio_note_url: String? = null,
    var is_verified: Boolean = false,
    var profile_subtext:  String = "",
    val first_name:  String? = null,
    val request_object: RequestObject? = null,
    var online_code:  Int? = null,
    var profile_answer_type:  String? = null,
    var relationship_goal:  ItemValues? = null,
    var message: String = "",
    var id: Int? = null,
    val message_v1: String? = null,
    val image_url: String? = null,
    val show_quotes: Boolean? = null,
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
    var recommended_avatar: String? = null

) {

    // Falls back to the profile subtext when no distance is known
    val userDistanceandfaith: String get() {
        // The case-insensitive check for distance "1" leads to the same template as the other
        // branch, so every non-null distance gives the same format. For example, distance "12"
        // with faith name "F" yields "12 km away · F". If faith or its name is null, the elvis
        // operator puts an empty string there, and the text ends right after the separator.
        return if(this.distance==null){
            // profile_subtext defaults to an empty string, so a profile with neither a distance
            // nor a subtext yields an empty line rather than null.
            this.profile_subtext
        }else if(this.distance.equals("1",true)){
            "${this.distance} km away \u00b7 ${(this.general_information.faith?.name) ?: ""}"
        }else{
            "${this.distance} km away \u00b7 ${(this.general_information.faith?.name) ?: ""}"
        }
    }


}
