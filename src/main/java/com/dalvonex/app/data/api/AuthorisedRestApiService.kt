/*
 * Declares the suspend Retrofit endpoints for the app's main backend: profiles, discovery, likes
 * and invites, contacts, chat, payments, images, settings and surveys. Each function maps to one
 * HTTP call. Most inputs are loose HashMaps that Retrofit sends either as a converted JSON body
 * (@Body) or as query parameters (@QueryMap), and each result is decoded into the declared model.
 * No function here returns a Response wrapper, so a non-2xx status makes the suspending call throw
 * HttpException instead of returning a value. All paths lack a leading slash, so they resolve
 * under the base URL's own path rather than replacing it.
 */
package com.dalvonex.app.data.api


import com.dalvonex.app.data.response.autoPopup.AutoPopupResponse
import com.dalvonex.app.data.response.concierge.ConciergeListResponse
import com.dalvonex.app.data.response.contacts.FetchContactList
import com.dalvonex.app.data.response.discover.AudioResponse
import com.dalvonex.app.data.response.discover.FreeForFemaleClaimResponse
import com.dalvonex.app.data.response.discover.PopupData
import com.dalvonex.app.data.response.discover.Setting
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.home.CommunityListResponse
import com.dalvonex.app.data.response.home.DiscoverResponse
import com.dalvonex.app.data.response.home.ImageData
import com.dalvonex.app.data.response.home.InvitesResponse
import com.dalvonex.app.data.response.home.MatchesUserHash
import com.dalvonex.app.data.response.home.OwnInfo
import com.dalvonex.app.data.response.home.PassProfile
import com.dalvonex.app.data.response.home.ProfileResponse
import com.dalvonex.app.data.response.home.RecentPassResponse
import com.dalvonex.app.data.response.home.ReplyResponse
import com.dalvonex.app.data.response.home.SafetyTipResponse
import com.dalvonex.app.data.response.home.SelfieResponse
import com.dalvonex.app.data.response.home.SurveyResponse
import com.dalvonex.app.data.response.home.TopProfileResponse
import com.dalvonex.app.data.response.home.chat.CombinedMatchesResponse
import com.dalvonex.app.data.response.home.chat.PubnubToken
import com.dalvonex.app.data.response.home.edit_profile.IntroQuestionResponse
import com.dalvonex.app.data.response.home.edit_profile.SaveProfileResponse
import com.dalvonex.app.data.response.imageInappropriate.InappropriateImageResponse
import com.dalvonex.app.data.response.onboarding.FormattedAddress
import com.dalvonex.app.data.response.onboarding.Registration
import com.dalvonex.app.data.response.subscriptions.CashFreeResponse
import com.dalvonex.app.data.response.subscriptions.PhonePeMandateResponse
import com.dalvonex.app.data.response.subscriptions.SubscriptionAndNotesResponse
import com.dalvonex.app.data.response.subscriptions.concierge.StateList
import com.dalvonex.app.domain.model.AppLaunchResponse
import com.dalvonex.app.domain.model.PurchaseList
import com.dalvonex.app.domain.model.applicationFields.ApplicationFields
import com.dalvonex.app.domain.model.applicationFields.UserInterests
import com.dalvonex.app.domain.model.applicationFields.UserTraits
import com.dalvonex.app.domain.model.chat.FirebaseMessage
import com.dalvonex.app.domain.model.profile.ProfileDataModel
import com.dalvonex.app.domain.model.profile.RelationshipGoalRequest

import com.google.gson.JsonObject

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.ResponseBody

interface AuthorisedRestApiService {

    /**
     * Returns the raw ResponseBody unconverted, so callers get the payload without any model
     * mapping; the same applies to every ResponseBody endpoint below.
     */
    @POST("user/addDevice")
    suspend fun addFcmToken(@Body params: HashMap<String, String>): ResponseBody

    @GET("user/verify_user")
    suspend fun checkUpdateApp(@QueryMap params: HashMap<String, String>): AppLaunchResponse

    @POST("user/edit")
    suspend fun editUserProfile(@Body params: HashMap<String, Any>): SaveProfileResponse

    @POST("setting/update_preferences")
    suspend fun updatePref(@Body params: HashMap<String, Any>): BooleanResponse

    /**
     * This overload and the next hit the same endpoint; this one sends no "ps" parameter at all,
     * while the other always sends it, so the server can tell a first load from a paged request.
     */
    @GET("users/discover_profile_list_v2")
    suspend fun getDiscoverProfiles(): DiscoverResponse

    @GET("users/discover_profile_list_v2")
    suspend fun getDiscoverProfiles(
        @Query("ps") page: String
    ): DiscoverResponse

    @POST("like")
    suspend fun likeUser(@Body params: HashMap<String, Any>): BooleanResponse

    @POST("like_back")
    suspend fun likeBackProfile(@Body params: HashMap<String, Any>): BooleanResponse

    /**
     * Although it is a POST, this call fetches a list; the paging input travels in the JSON body
     * instead of the query string.
     */
    @POST("users/matches_list_v3")
    suspend fun getMatchesScroll(@Body params: HashMap<String, Any>): MatchesUserHash

    @GET("list_likes_received_v1")
    suspend fun userLikesReceived(@QueryMap params: HashMap<String, String>): InvitesResponse

    /**
     * With Any values, Retrofit turns each entry into text with toString, so an Int 20 is sent as
     * "20" and a Boolean true as "true".
     */
    @GET("list_connected_profiles")
    suspend fun getCombinedMessages(@QueryMap params: HashMap<String, Any>): CombinedMatchesResponse

    @GET("combined_messages_hidden_list")
    suspend fun getMoreMessagesList(@QueryMap params: HashMap<String, Any>): CombinedMatchesResponse

    @POST("chat/like_message")
    suspend fun likeChat(@Body params: HashMap<String, Any>): BooleanResponse

    @POST("chat/unlike_message")
    suspend fun unLikeChat(@Body params: HashMap<String, Any>): BooleanResponse

    @POST("payment/get_cashfree_request_params")
    suspend fun getCashFreeOrderId(@Body params: HashMap<String, String>): CashFreeResponse

    @POST("payment/verify_cashfree_payment")
    suspend fun verifySubscriptionCashFree(@Body params: HashMap<String, String>): BooleanResponse

    @GET("payment/fetch_google_play_product_ids_v3")
    suspend fun getPaymentInfo(@QueryMap params: HashMap<String, String>): SubscriptionAndNotesResponse

    @POST("subscription/verify_android_payments")
    suspend fun verifySubscription(@Body params: HashMap<String, String>): BooleanResponse

    @POST("contact/import_contacts")
    suspend fun sendContacts(@Body params: HashMap<String, Any>): FetchContactList

    @GET("contact/fetch_contact_list")
    suspend fun getContactsList(): FetchContactList

    @POST("contact/hide_contacts")
    suspend fun sendHideContacts(@Body params: HashMap<String, Any>): BooleanResponse

    @POST("contact/unhide_contacts")
    suspend fun sendUnHideContacts(@Body params: HashMap<String, Any>): BooleanResponse

    /**
     * This POST carries no body and no parameters, so it acts only on the account the request is
     * made for.
     */
    @POST("contact/delete_imported_contacts")
    suspend fun deleteAllContacts(): BooleanResponse

    /**
     * The reply is decoded as a DiscoverResponse, the same model getDiscoverProfiles returns, so
     * the caller gets a discover list back rather than a plain flag.
     */
    @POST("setting/reset_preferences")
    suspend fun resetPref(@Body params: HashMap<String, Boolean>): DiscoverResponse

    @POST("user/location")
    suspend fun sendLocation(@Body params: HashMap<String, Any>): BooleanResponse

    @POST("user/app_launch")
    suspend fun appLaunch(): ResponseBody

    @GET("pubnub/grant_token")
    suspend fun fetchPubnubToken(): PubnubToken

    @GET("user/formatted_address")
    suspend fun getFormattedLocation(
        @QueryMap params: HashMap<String, String>
    ): FormattedAddress

    @GET("geo/countries/{countryID}/regions")
    suspend fun getStateList(
        @Path("countryID") countryID: Int
    ): StateList

    /**
     * Because the String is path-encoded, a faithID that contains "/" is sent as %2F and stays a
     * single path segment.
     */
    @GET("fields/faiths/{faithID}/casts")
    suspend fun getCommunities(
        @Path("faithID") faithID: String
    ): CommunityListResponse

    @GET("fields/list_all")
    suspend fun getFieldList(): ApplicationFields

    @GET("fields/advanced_search_list")
    suspend fun getFieldListAdvance(): ApplicationFields

    @POST("invites/send_request_to_profile")
    suspend fun sendReply(@Body params: HashMap<String, Any>): ReplyResponse

    @GET("list_all_passed")
    suspend fun passedUserResponse(@QueryMap params: HashMap<String, String>): RecentPassResponse

    @GET("list_request_sent")
    suspend fun likedUserResponse(@QueryMap params: HashMap<String, String>): RecentPassResponse

    @POST("pass_user")
    suspend fun passProfile(@Body params: HashMap<String, Any>): PassProfile

    /**
     * The refID fills one encoded segment, so users/abc becomes the request path; an empty refID
     * would leave users/ with an empty segment.
     */
    @GET("users/{refID}")
    suspend fun getUserDetail(@Path("refID") refID: String): ProfileResponse

    @GET("users/profile_info")
    suspend fun getUserDetailProfile(@QueryMap params: HashMap<String, Any>): ProfileResponse

    @POST("users/mail_subscription")
    suspend fun subscribeMail(@Body params: HashMap<String, String>): ProfileResponse

    @POST("users/sms_subscription")
    suspend fun subscribeSms(@Body params: HashMap<String, String>): ProfileResponse

    @POST("signout_api")
    suspend fun signOutUser(@Body params: HashMap<String, String>): BooleanResponse

    @GET("user/fetch_data_for_auto_pop_up")
    suspend fun getAutoPopupData(): AutoPopupResponse

    @POST("users/save_auto_pop_up_info")
    suspend fun saveAutoPopupList(@Body params: HashMap<String, Any>): ResponseBody

    @GET("invites/all_requests")
    suspend fun fetchAllInvites(
        @QueryMap params: HashMap<String, String>
    ): InvitesResponse

    @POST("invites/pass_request")
    suspend fun passInvite(
        @Body params: HashMap<String, Any>
    ): BooleanResponse

    @POST("invites/accept_request")
    suspend fun acceptInvite(
        @Body params: HashMap<String, Any>
    ): BooleanResponse

    @POST("report")
    suspend fun report(@Body params: HashMap<String, Any>): BooleanResponse

    @POST("messages/unmatch_user")
    suspend fun unmatchUser(@Body params: HashMap<String, Any>): BooleanResponse

    @Multipart
    @POST("images")
    suspend fun uploadImage(
        @Part parts: List<MultipartBody.Part>,
        @QueryMap params: HashMap<String, Any>
    ): JsonObject

    /**
     * The values may be nullable here, so how a null entry appears in the JSON depends on the
     * converter's null handling.
     */
    @POST("payment/phone_pay/create_subscription")
    suspend fun createMandate(@Body params: HashMap<String, Any?>): PhonePeMandateResponse

    @POST("payment/phone_pay/cancel_subscription")
    suspend fun cancelMandate(@Body params: HashMap<String, String>): BooleanResponse

    @POST("payment/phone_pay/phone_pay_mandate_status")
    suspend fun phonePeMandateStatus(@Body params: HashMap<String, Any>): PhonePeMandateResponse

    @POST("payment/phone_pay/verify_vpa")
    suspend fun verifyVpa(@Body params: HashMap<String, String>): BooleanResponse

    /**
     * A Boolean query is sent as "true" or "false". The response is a bare JSON array decoded
     * straight into a list, not wrapped in a response object.
     */
    @GET("images/fetch_presigned_url")
    suspend fun getPreassignedUrl(
        @Query("image_replaced") image_replaced: Boolean
    ): List<ImageData>

    /**
     * The same model type serves as request body and response, so the caller sends an
     * InappropriateImageResponse and gets one back.
     */
    @POST("images/upload_images_v2")
    suspend fun postPhotos(
        @Body map: InappropriateImageResponse
    ): InappropriateImageResponse

    @GET("images/fetch_images")
    suspend fun getPhotos(): InappropriateImageResponse

    /**
     * The message reference goes into the path, and the POST has no body.
     */
    @POST("messages/{refID}/read")
    suspend fun readMessage(@Path("refID") refID: String): BooleanResponse

    @POST("event/update_display_popup_state")
    suspend fun updateEventPopup(@Body params: HashMap<String, String>): ResponseBody

    @GET("popup/details")
    suspend fun getPopupDetails(): PopupData

    @GET("introduction")
    suspend fun getIntroQuestions(): IntroQuestionResponse

    @POST("introduction/edit_icebreaker_v1")
    suspend fun updateIcebreaker(@Body params: HashMap<String, Any>): SaveProfileResponse

    @POST("users/update_philosophy_info")
    suspend fun updatePhilosophy(@Body params: HashMap<String, Any>): SaveProfileResponse

    /**
     * A typed body such as UserInterests is serialized whole by the converter; unlike the HashMap
     * endpoints, its keys come from the model's fields.
     */
    @POST("users/update_interests_v2")
    suspend fun updateInterests(@Body params: UserInterests): SaveProfileResponse

    @POST("users/update_traits")
    suspend fun updateTraits(@Body params: UserTraits): SaveProfileResponse

    @GET("users/fetch_settings")
    suspend fun getUserSettings(): Setting

    @GET("users/fetch_own_info")
    suspend fun getOwnInfo(): OwnInfo

    @POST("users/toggle_profile_sharing")
    suspend fun toggleProfileSharing(): BooleanResponse

    @POST("users/toggle_hide_name")
    suspend fun hideFirstName(): BooleanResponse

    @POST("users/toggle_profile_incognito")
    suspend fun toggleProfileIncognito(): BooleanResponse

    @POST("users/deactivate_user")
    suspend fun pauseAccount(): BooleanResponse

    @POST("users/update_curator_feedback_popup")
    suspend fun updateCuratorFeedbackPopup(@Body params: HashMap<String, Any>): BooleanResponse

    @POST("users/toogle_concierge_badge_display")
    suspend fun toggleConciergeBadge(): BooleanResponse

    @POST("subscription/boost_profile")
    suspend fun boostProfile(): BooleanResponse

    /**
     * The map may hold null values; the raw ResponseBody is returned unconverted.
     */
    @POST("user/delete")
    suspend fun deleteAccount(@Body params: HashMap<String, Any?>): ResponseBody

    @POST("users/about")
    suspend fun editMyStory(@Body params: HashMap<String, String>): SaveProfileResponse

    /**
     * The file content and its metadata must already be built into MultipartBody.Part objects,
     * since no field names are given here.
     */
    @Multipart
    @POST("users/upload_audio_url")
    suspend fun uploadAudio(
        @Part parts: List<MultipartBody.Part>
    ): AudioResponse

    @POST("users/update_audio_prompt")
    suspend fun updateVoicePrompt(@Body params: HashMap<String, Any>): SaveProfileResponse

    @POST("invites/like_and_request_seen")
    suspend fun markLikeAndInviteSeen(): ResponseBody

    @POST("users/activate_user")
    suspend fun activateAccount(): BooleanResponse

    /**
     * The popup type is sent as a query parameter on an otherwise empty POST.
     */
    @POST("users/update_popup_action")
    suspend fun updatePopupAction(@Query("popup_type") popupType: String): BooleanResponse

    @GET("users/survey_question_list")
    suspend fun getSurvey(): SurveyResponse

    @POST("users/select_survey_option")
    suspend fun updateSurvey(
        @Body params: HashMap<String, Any>
    ): BooleanResponse

    @POST("users/update_relationship_goal_info")
    suspend fun updateRelationShipGoal(
        @Body params: RelationshipGoalRequest
    ): SaveProfileResponse

    @GET("users/get_shareable_link")
    suspend fun getSharableLink(
        @Query("recommended_profile_ref") recommended_profile_ref: String,
    ): BooleanResponse

    @POST("user/submit_profile")
    suspend fun updateProfile(
        @Body params: ProfileDataModel?
    ): Registration

    @POST("users/verify_selfie_v1")
    suspend fun verifySelfie(
        @Body params: HashMap<String, Any>
    ): SelfieResponse

    @GET("users/fetch_top_matched_profiles")
    suspend fun getTopMatchProfiles(): TopProfileResponse

    @GET("invites/list_request_and_likes")
    suspend fun userLikesReceivedWithInvites(
        @QueryMap params: HashMap<String, Any>
    ): InvitesResponse

    @GET("users/firebase_token")
    suspend fun getFirebaseToken(): JsonObject

    @POST("device/store_competitor_info")
    suspend fun updateCompetitorAppInfo(@Body params: HashMap<String, Any>): BooleanResponse
    @GET("users/safety_tips")
    suspend fun getSafetyTips(): SafetyTipResponse

    /**
     * Chat history is fetched with a POST whose body selects the messages, and the reply is a bare
     * JSON array of FirebaseMessage.
     */
    @POST("chat/chat_messages")
    suspend fun getChatMessages(@Body params: HashMap<String, Any>): List<FirebaseMessage>

    @GET("users/fetch_concierge_list")
    suspend fun getConciergeList(
        @QueryMap params: HashMap<String, Any>, @Query("tag_ids[]") tagIds: List<Int>,
    ): ConciergeListResponse

    @POST("freebies/claim")
    suspend fun freeForFemaleClaim(
        @Body params: HashMap<String, String>
    ): FreeForFemaleClaimResponse

    @POST("campaign/claim")
    suspend fun campaignClaim(
        @Body params: HashMap<String, String>
    ): BooleanResponse

    /**
     * Like updateProfile, a null PurchaseList is rejected by Retrofit before any request goes out.
     */
    @POST("subscription/restore_android_subscription")
    suspend fun restoreSubscription(@Body params: PurchaseList?): BooleanResponse

    @POST("messages/send")
    suspend fun sendUserMessage(@Body params:HashMap<String, String>): BooleanResponse

    @POST("account_journey/update_community_message_agreed")
    suspend fun updateCommunityMessageAgreed(): ResponseBody
}
