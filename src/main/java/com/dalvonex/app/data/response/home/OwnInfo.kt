/*
 * Models one user's profile and account state as a single response object, grouping feature flags,
 * remaining daily quotas, plan details, selectable item lists, prompts, stories and photos. Other
 * response and domain types supply the nested entries, such as item values, icebreaker questions
 * and photos. Properties declared with var can be reassigned on a shared instance after it is
 * built, so every holder of that reference sees the changed counts, plan or completion values.
 * Defaults on the later fields let construction leave them out.
 */
package com.dalvonex.app.data.response.home

import com.dalvonex.app.data.response.home.edit_profile.IcebreakerQuestion
import com.dalvonex.app.domain.model.applicationFields.ItemValues
import com.dalvonex.app.domain.model.profile.Photo

/**
 * As a data class, its equals, hashCode and copy cover every constructor property, var ones
 * included. Changing a var after the instance is stored as a key in a hash-based set or map
 * therefore breaks lookups. copy also reuses the same list objects rather than duplicating them.
 */
data class OwnInfo(
    val user_id: Int,
    val first_name: String,
    val profile_state: String,
    val gender: String,
    val has_selected_mbti: Boolean,
    val hide_first_name: Boolean,
    var percentage_profile_complete: Int,
    val has_timer: Boolean,
    var daily_requests_left: Int,
    val show_complete_profile_popup: Boolean,
    var active_plan_type: String,
    var daily_likes_left: Int,
    val has_intro_answer: Boolean,
    val verification_status: String,
    val selfie_verification_message_v1: String,
    val out_of_likes_messages: OutOfLikesMessages,
    val check_for_app_update: Boolean,
    val icebreaker_add_popup_feature_enabled: Boolean,
    val socket_type: String,
    val opposite_gender: String,
    val interested_age_from: Int,
    val interested_age_to: Int,
    val success_stories: List<SuccessStories>,
    val is_boost_active: Boolean,
    var has_active_survey: Boolean,

    val has_concierge_subscription: Boolean,
    val show_buy_extra_invites_popup: Boolean,
    val can_add_settle: Boolean,
    val can_import_contact: Boolean,
    val show_concierge_icon: Boolean,
    var has_story: Boolean,
    val show_story_alert: Boolean,
    val show_image_alert : Boolean,
    val zendesk_url: String,
    var has_audio_prompt: Boolean,
    val has_settle: Boolean,
    var has_relationship_goal: Boolean,
    var has_philosophy: Boolean,

    val settles: List<SettleItems>,
    val preferences: List<ItemValues>,
    val traits: List<ItemValues>,
    val interests: List<ItemValues>,
    val interests_v2: List<ItemValues>,
    val icebreaker_questions: List<IcebreakerQuestion>,
    val display_auto_pop_up: Boolean,
    val display_popup_on_launch: List<Int>,
    val image_prompts: List<ImagePromptItems>,
    val selfie_verification_allowed: Boolean,
    val selfie_verification_message: String?,
    var has_traits: Boolean,
    var has_interests: Boolean,
    val relationship_goals: List<ItemValues>,
    val show_mandatory_complete_profile_popup: Boolean,
    val phonepe_sub_id: String = "",
    val phonepe_cancel_text: String = "",
    var is_phonepe_sub_active: Boolean,
    var image_list: List<Photo>,
    var profile_complete_without_selfie: Int? = null,
    // The counts and premium flag the older profile screen reads and adjusts locally.
    var total_connections_count: Int = 0,
    var likes_received_count: Int = 0,
    var pending_invitations_count: Int = 0,
    val show_premium_button: Boolean = false
)
