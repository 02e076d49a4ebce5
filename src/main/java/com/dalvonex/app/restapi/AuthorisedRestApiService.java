/*
 * Declares the app's server endpoints as a Retrofit interface. Each method maps to one HTTP call
 * whose path is resolved relative to the Retrofit instance's base URL. Every method returns an
 * RxJava Observable that emits the raw Retrofit Response. Callers supply request data as HashMaps,
 * typed entity bodies, query maps or multipart parts, then read both the HTTP status and the
 * parsed body from the Response. Calls are cold: nothing is sent until subscription, and each
 * subscription sends a fresh request. Non-2xx statuses arrive as a normal Response, while
 * transport failures reach onError.
 */
package com.dalvonex.app.restapi;

import com.dalvonex.app.models.entities.AblyToken;
import com.dalvonex.app.models.entities.AddToken;
import com.dalvonex.app.models.entities.FirebaseCustomToken;
import com.dalvonex.app.models.entities.MatchesUserHash;
import com.dalvonex.app.models.entities.MyStoryAbout;
import com.dalvonex.app.models.entities.OwnInfo;
import com.dalvonex.app.models.entities.PurchasesList;
import com.dalvonex.app.models.entities.Registration;
import com.dalvonex.app.models.entities.SettingsModel;
import com.dalvonex.app.domain.model.applicationFields.UserInterests;
import com.dalvonex.app.models.entities.UserLocation;
import com.dalvonex.app.models.entities.UserTraits;
import com.dalvonex.app.models.responses.AppReleaseResponse;
import com.dalvonex.app.models.responses.AutoPopupResponse;
import com.dalvonex.app.models.responses.BooleanResponse;
import com.dalvonex.app.models.responses.CashFreeResponse;
import com.dalvonex.app.models.responses.CommunityListResponse;
import com.dalvonex.app.models.responses.FbDataResponse;
import com.dalvonex.app.models.responses.FetchContactList;
import com.dalvonex.app.models.responses.FetchMbtiList;
import com.dalvonex.app.models.responses.FieldConstantsResponse;
import com.dalvonex.app.models.responses.FormattedAddress;
import com.dalvonex.app.models.responses.GridUserResponse;
import com.dalvonex.app.models.responses.ImageResponse;
import com.dalvonex.app.models.responses.InstagramAccountResponse;
import com.dalvonex.app.models.responses.IntroQuestionResponse;
import com.dalvonex.app.models.responses.InviteListResponse;
import com.dalvonex.app.models.responses.InvitesPendingResponse;
import com.dalvonex.app.models.responses.LikedUserModelResponse;
import com.dalvonex.app.models.responses.LinkedUserResponse;
import com.dalvonex.app.models.responses.MessageCombinedResponse;
import com.dalvonex.app.models.responses.OtpResponse;
import com.dalvonex.app.models.responses.PaymentInfoResponse;
import com.dalvonex.app.models.responses.PhoneNumberResponse;
import com.dalvonex.app.models.responses.PhotoResponse;
import com.dalvonex.app.models.responses.PollMemberResponse;
import com.dalvonex.app.models.responses.PreferenceModelListResponse;
import com.dalvonex.app.models.responses.ProfileModelData;
import com.dalvonex.app.models.responses.ProfileResponse;
import com.dalvonex.app.models.responses.ReplyResponse;
import com.dalvonex.app.models.responses.SafetyTipsResponse;
import com.dalvonex.app.models.responses.SendOtpResponse;
import com.dalvonex.app.models.responses.SettleDownResponse;
import com.dalvonex.app.models.responses.StatesListResponse;
import com.dalvonex.app.models.responses.SurveyResponse;
import com.dalvonex.app.models.responses.UserDetailResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import com.dalvonex.app.models.responses.SpeedDatingResponse;
import com.dalvonex.app.models.responses.DFHResponse;
import com.dalvonex.app.models.responses.GiftCardResponse;
import com.dalvonex.app.models.responses.CreateDateRequestResponse;
import com.dalvonex.app.models.responses.RestaurantMealTypeResponse;
import com.dalvonex.app.models.entities.CreateDateRequestHash;
import io.reactivex.Observable;
import com.dalvonex.app.data.response.discover.AudioResponse;
import unnamed.EventsCache;
import unnamed.FbTokenResponse;

/**
 * Retrofit generates the implementation at runtime through Retrofit.create. Each method needs
 * exactly one HTTP method annotation, and Retrofit rejects any parameter that lacks a Retrofit
 * annotation.
 */
public interface AuthorisedRestApiService {
    /**
     * The AddToken body is serialized by whichever converter the Retrofit instance was built with.
     * BooleanResponse is the reply type shared by most write calls here.
     */
    @POST("user/addDevice")
    Observable<Response<BooleanResponse>> addFcmToken(@Body AddToken token);

    @POST("advertisement/vote")
    Observable<Response<BooleanResponse>> submitVote(@Body HashMap<String, Object> param);

    @POST("payment/verify_cashfree_payment.json")
    Observable<Response<BooleanResponse>> verifySubscriptionCashFree(@Body HashMap<String, String> param);

    /**
     * This method takes no parameters, so Retrofit sends the POST with an empty body.
     */
    @POST("payment/restore_cashfree_payment")
    Observable<Response<BooleanResponse>> restoreSubscriptionCashFree();

    @POST("subscription/verify_android_payments.json")
    Observable<Response<BooleanResponse>> verifySubscription(@Body HashMap<String, Object> param);

    @POST("payment/get_cashfree_request_params.json")
    Observable<Response<CashFreeResponse>> getCashFreeOrderId(@Body HashMap<String, Object> param);

    @POST("subscription/restore_android_subscription")
    Observable<Response<BooleanResponse>> restoreSubscription(@Body PurchasesList purchasesList);

    @POST("user/update_adjust_id")
    Observable<Response<BooleanResponse>> updateAdjustId(@Body HashMap<String, String> param);

    /**
     * The path ends in .json and has no leading slash, so it is appended to the base URL's path
     * rather than replacing it.
     */
    @GET("users/fetch_own_info.json")
    Observable<Response<OwnInfo>> getOwnInfo();

    /**
     * Combines a query map with one named query. A null user_details_required is left out of the
     * URL, while 1 adds user_details_required=1 next to the map entries. A null value inside
     * params makes Retrofit throw IllegalArgumentException.
     */
    @POST("user/verify_user_v1")
    Observable<Response<AppReleaseResponse>> checkUpdateApp(@QueryMap Map<String, String> params,
                                                         @Query("user_details_required") Integer user_details_required);

    /**
     * A DELETE with no body, so every identifier travels in the query string built from mapData.
     */
    @DELETE("instagram/account.json")
    Observable<Response<InstagramAccountResponse>> deleteInstagramAccount(@QueryMap Map<String, String> mapData);

    @POST("instagram/login.json")
    Observable<Response<InstagramAccountResponse>> getUserInstagramAccountDetail(@Body Map<String, String> map);

    @POST("messages/{refID}/read.json")
    Observable<Response<BooleanResponse>> readOneMessage(@Path("refID") String refID);

    @GET("events.json")
    Observable<Response<EventsCache>> getUserEventsResponse();

    @POST("messages/seen.json")
    Observable<Response<BooleanResponse>> seenAllMessages();

    @POST("invites/seen.json")
    Observable<Response<BooleanResponse>> seenAllinvite();

    /**
     * Each MultipartBody.Part in the list becomes one part, in list order. The params map goes
     * into the URL query, not the multipart body.
     */
    @POST("images")
    @Multipart
    Observable<Response<ImageResponse>> uploadImage(@Part List<MultipartBody.Part> parts, @QueryMap HashMap<String, String> params);

    @POST("contact/hide_contacts")
    Observable<Response<BooleanResponse>> sendHideContacts(@Body HashMap<String, Object> params);

    @POST("contact/unhide_contacts")
    Observable<Response<BooleanResponse>> sendUnhideContacts(@Body HashMap<String, Object> params);

    @POST("images/upload_images_v2")
    Observable<Response<BooleanResponse>> postPhotos(@Body PhotoResponse data);

    @POST("images/edit_images")
    Observable<Response<UserDetailResponse>> updateDiscoverPhotos(@Body HashMap<String, Object> param);

    /**
     * Match lists come from two routes: this one posts paging data in a body, while getMatches
     * below sends a String-only query map on a GET.
     */
    @POST("users/matches_list_v3")
    Observable<Response<MatchesUserHash>> getMatchesScroll(@Body HashMap<String, Object> params);

    @GET("users/discover_profile_list_v2")
    Observable<Response<GridUserResponse>> getMatches(@QueryMap HashMap<String, String> params);

    @POST("users/check_user_name")
    Observable<Response<BooleanResponse>> checkUserName(@Body HashMap<String, String> params);

    @POST("users/user_name")
    Observable<Response<BooleanResponse>> confirmUserName(@Body HashMap<String, String> params);

    @POST("chat/like_message")
    Observable<Response<BooleanResponse>> chatLike(@Body HashMap<String, String> param);

    @POST("chat/unlike_message")
    Observable<Response<BooleanResponse>> chatUnLike(@Body HashMap<String, String> param);

    @POST("users/update_relationship_goal_info")
    Observable<Response<UserDetailResponse>> updateRelationShipGoal(@Body HashMap<String, Object> param);

    @POST("users/update_philosophy_info")
    Observable<Response<UserDetailResponse>> updatePreferences(@Body HashMap<String, Object> param);

    @POST("users/activate_user.json")
    Observable<Response<BooleanResponse>> activateAccount();

    @POST("invites/send_request_to_profile")
    Observable<Response<ReplyResponse>> sendReply(@Body HashMap<String, Object> param);

    @POST("like.json")
    Observable<Response<BooleanResponse>> likeUser(@Body HashMap<String, Object> param);


    /**
     * Form-encoded, with one refs[] field per list entry. For example, ["a","b"] becomes
     * refs[]=a&refs[]=b, and an empty list sends an empty form.
     */
    @POST("like_multiple_profiles.json")
    @FormUrlEncoded
    Observable<Response<BooleanResponse>> likeMultipleProfiles(@Field("refs[]") ArrayList<String> refs);


    @POST("like_back.json")
    Observable<Response<BooleanResponse>> likeBack(@Body HashMap<String, Object> param);

    @POST("subscription/boost_profile")
    Observable<Response<BooleanResponse>> boostProfile();

    @POST("pass_user.json")
    Observable<Response<BooleanResponse>> passUser(@Body HashMap<String, Object> params);

    @POST("users/toogle_concierge_badge_display")
    Observable<Response<BooleanResponse>> conciergeSwitch();

    @GET("linked_active_users_list.json")
    Observable<Response<LinkedUserResponse>> getActiveLinkedResponse(@QueryMap Map<String, String> queryMap);

    @GET("user/fetch_data_for_auto_pop_up")
    Observable<Response<AutoPopupResponse>> getAutoPopupList();

    @GET("user/check_referrer.json")
    Observable<Response<BooleanResponse>> checkRefCode(@QueryMap Map<String, String> params);

    /**
     * Returns OkHttp's raw ResponseBody, so no converter parses the reply. The caller must read
     * and close the body.
     */
    @POST("users/save_auto_pop_up_info")
    Observable<Response<ResponseBody>> saveAutoPopupList(@Body HashMap<String, Object> param);

    @GET("combined_messages_hidden_list.json")
    Observable<Response<MessageCombinedResponse>> getMessagesList(@QueryMap Map<String, String> queryMap);

    @GET("list_connected_profiles.json")
    Observable<Response<MessageCombinedResponse>> getCombinedMessages(@QueryMap Map<String, String> queryMap);

    @GET("invites/all_requests.json")
    Observable<Response<InviteListResponse>> getInvitesList(@QueryMap Map<String, String> queryParamsInvites);

    @GET("invites/sent_pending.json")
    Observable<Response<InvitesPendingResponse>> getInvitesPending(@QueryMap HashMap<String, String> queryParams);

    /**
     * The arguments go only into the query string of a bodiless POST. declineInvite below is built
     * the same way.
     */
    @POST("invites/accept_request.json")
    Observable<Response<BooleanResponse>> acceptInvite(@QueryMap Map<String, String> parms);

    @POST("invites/like_and_request_seen")
    Observable<Response<BooleanResponse>> marklikeAndInviteSeen();

    @GET("invites/list_request_and_likes.json")
    Observable<Response<GridUserResponse>> userLikesReceivedWithInvites(@QueryMap Map<String, String> queryParamsInvites);

    @POST("invites/pass_request.json")
    Observable<Response<BooleanResponse>> declineInvite(@QueryMap Map<String, String> queryParams);

    @GET("advertisement/profiles_voted")
    Observable<Response<PollMemberResponse>> getPollMembers();

    @POST("contact/delete_imported_contacts")
    Observable<Response<BooleanResponse>> deleteAllContacts();

    @GET("contact/fetch_contact_list")
    Observable<Response<FetchContactList>> getContactsList();

    @POST("contact/import_contacts")
    Observable<Response<FetchContactList>> sendContacts(@Body HashMap<String, Object> params);

    @GET("list_likes_received_v1.json")
    Observable<Response<GridUserResponse>> userLikesReceived(@QueryMap Map<String, String> queryParams);

    /**
     * The country ID is placed in the middle of the path. For example, "IN" requests
     * geo/countries/IN/regions.json.
     */
    @GET("geo/countries/{countryID}/regions.json")
    Observable<Response<StatesListResponse>> getStatesList(@Path("countryID") String countryID);

    @GET("fields/settle_down_option_list")
    Observable<Response<SettleDownResponse>> getSettlesList();

    @GET("fields/list_all.json")
    Observable<Response<FieldConstantsResponse>> getFieldList();

    @GET("fields/advanced_search_list.json")
    Observable<Response<FieldConstantsResponse>> getFieldListAdvance();

    @GET("fields/interests_v2.json")
    Observable<Response<UserInterests>> getInterests();

    @GET("fields/mbti_option_list")
    Observable<Response<FetchMbtiList>> getMbtiList();

    @POST("users/update_interests_v2.json")
    Observable<Response<UserDetailResponse>> updateInterests(@Body UserInterests interests);

    /**
     * The body map is typed HashMap<String, Integer>, so callers can only put integer values into
     * it.
     */
    @POST("users/update_mbti_info")
    Observable<Response<BooleanResponse>> updateMbti(@Body HashMap<String, Integer> param);

    @POST("user/edit.json")
    Observable<Response<UserDetailResponse>> editUserProfile(@Body ProfileModelData profileModelData);

    /**
     * Sends the same ProfileModelData type as editUserProfile but to a different path, and the
     * reply is read as Registration instead of UserDetailResponse.
     */
    @POST("user/submit_profile")
    Observable<Response<Registration>> updateProfile(@Body ProfileModelData profileModelData);

    @GET("users/safety_tips")
    Observable<Response<SafetyTipsResponse>> getSafetyTips();

    @GET("users/fetch_settings")
    Observable<Response<SettingsModel>> getSettings();

    @POST("users/select_survey_option")
    Observable<Response<BooleanResponse>> updateSurvey(@Body HashMap<String, Object> param);

    @GET("users/survey_question_list")
    Observable<Response<SurveyResponse>> getSurvey();

    @GET("payment/fetch_google_play_product_ids_v3.json")
    Observable<Response<PaymentInfoResponse>> getPaymentInfo();

    @POST("user/location.json")
    Observable<Response<BooleanResponse>> sendlocation(@Body UserLocation param);

    /**
     * These two delete calls reply with different types: Registration here, OtpResponse for
     * delete_older_account. Each caller must read its own type.
     */
    @POST("users/delete_current_account")
    Observable<Response<Registration>> deleteCurrentAccount(@Body HashMap<String, Object> param);

    @POST("users/delete_older_account")
    Observable<Response<OtpResponse>> deleteOldAccount(@Body HashMap<String, Object> param);

    @POST("users/toggle_hide_name.json")
    Observable<Response<BooleanResponse>> hideFirstName();

    @POST("users/about.json")
    Observable<Response<UserDetailResponse>> editMyStory(@Body MyStoryAbout story);

    @POST("users/toggle_facebook_folio_display")
    Observable<Response<BooleanResponse>> toggleFacebookData();

    @POST("users/deactivate_user.json")
    Observable<Response<BooleanResponse>> pauseAccount();

    @POST("users/update_traits.json")
    Observable<Response<UserDetailResponse>> updateTraits(@Body UserTraits traits);

    @POST("users/toggle_ad_display")
    Observable<Response<BooleanResponse>> enableAd();

    @POST("setting/update_preferences")
    Observable<Response<BooleanResponse>> updatePref(@Body HashMap<String, Object> param);

    @POST("setting/reset_preferences")
    Observable<Response<GridUserResponse>> resetPref(@Body HashMap<String, Object> param);

    @POST("user/delete.json")
    Observable<Response<BooleanResponse>> deleteAccount(@Body HashMap<String, Object> param);

    @POST("introduction/edit_icebreaker_v1")
    Observable<Response<UserDetailResponse>> updateIntroduction(@Body HashMap<String, Object> param);

    @GET("introduction.json")
    Observable<Response<IntroQuestionResponse>> getIntroQuestions();

    /**
     * Sign-out data travels in the query string of a POST that has no body.
     */
    @POST("signout_api.json")
    Observable<Response<BooleanResponse>> signOutUser(@QueryMap Map<String, String> params);

    /**
     * refID fills the path before the .json suffix. For example, refID "abc" requests
     * users/abc.json.
     */
    @GET("users/{refID}.json")
    Observable<Response<UserDetailResponse>> getUserDetail(@Path("refID") String refID);

    @GET("users/profile_info.json")
    Observable<Response<ProfileResponse>> getUserDetailProfile(@QueryMap Map<String, String> queryMap);

    @GET("list_request_sent")
    Observable<Response<LikedUserModelResponse>> likedUserResponse(@QueryMap Map<String, String> queryMap);

    @GET("list_all_passed.json")
    Observable<Response<LikedUserModelResponse>> passedUserResponse(@QueryMap Map<String, String> queryMap);

    @POST("messages/send.json")
    Observable<Response<BooleanResponse>> sendUserMessage(@Body Map<String, String> map);

    @POST("review/mark_read.json")
    Observable<Response<BooleanResponse>> markReviw();

    @GET("fields/faiths/{faithID}/casts.json")
    Observable<Response<CommunityListResponse>> getCommunities(@Path("faithID") String faithID);

    @GET("preferences.json")
    Observable<Response<PreferenceModelListResponse>> getPreferenecesList();

    /**
     * Query map values are Objects that Retrofit turns into strings, using toString by default.
     * tag_ids[] is repeated once per list item: [3, 7] adds tag_ids[]=3&tag_ids[]=7. An empty or
     * null list adds no tag_ids[] parameter.
     */
    @GET("users/fetch_concierge_list")
    Observable<Response<GridUserResponse>> getUserListResponse(@QueryMap Map<String, Object> queryParamsPage,
                                                            @Query("tag_ids[]") List<Integer> tagsId);

    @POST("otp/add_phone_number")
    Observable<Response<SendOtpResponse>> sendOtp(@Body HashMap<String, Object> params);

    /**
     * Unlike sendOtp's HashMap<String, Object>, this body only allows String values.
     */
    @POST("otp/verify_phone_number")
    Observable<Response<OtpResponse>> checkOtp(@Body Map<String, String> otpValue);

    @GET("users/firebase_token.json")
    Observable<Response<FirebaseCustomToken>> getFirebaseCustomToken();

    @GET("user/formatted_address.json")
    Observable<Response<FormattedAddress>> getFormattedAddress(@QueryMap HashMap<String, String> params);

    @POST("users/public_profile")
    Observable<Response<BooleanResponse>> checkPublicProfile();

    @GET("images/fetch_images")
    Observable<Response<PhotoResponse>> getPhotos();

    /**
     * Each Object value in the query map is converted to its text form. For example, Boolean true
     * is sent as true and 10 as 10.
     */
    @GET("facebook_data/facebook_folio")
    Observable<Response<FbDataResponse>> getFacebookData(@QueryMap HashMap<String, Object> params);

    /**
     * A POST with no parameters that is expected to return the AblyToken shape.
     */
    @POST("fetch_ably_token")
    Observable<Response<AblyToken>> getAblyToken();

    @POST("users/mail_subscription.json")
    Observable<Response<UserDetailResponse>> subscribeMail(@Body HashMap<String, String> params);

    @POST("users/sms_subscription.json")
    Observable<Response<UserDetailResponse>> subscribeSms(@Body HashMap<String, String> params);

    @POST("users/update_phone_number.json")
    Observable<Response<PhoneNumberResponse>> updatePhoneNumber(@Body HashMap<String, Object> params);

    @POST("users/verify_selfie_v1")
    Observable<Response<BooleanResponse>> verifySelfie(@Body HashMap<String, Object> params);

    @POST("facebook_data/update_facebook_info")
    Observable<Response<FbTokenResponse>> updateFbToken(@Body HashMap<String, Object> params);

    @POST("facebook_data.json")
    Observable<Response<BooleanResponse>> showFacebookData(@Body HashMap<String, Object> params);

    @Multipart
    @POST("users/upload_audio_url")
    Observable<Response<AudioResponse>> uploadAudio(@Part List<MultipartBody.Part> parts, @QueryMap HashMap<String, String> params);

    @POST("users/update_audio_prompt")
    Observable<Response<UserDetailResponse>> updateVoicePrompt(@Body HashMap<String, Object> param);

    @POST("report.json")
    Observable<Response<BooleanResponse>> report(@Body HashMap<String, Object> params);

    @POST("connect_linked_users.json")
    Observable<Response<BooleanResponse>> linkFirstMessage(@Body HashMap<String, Object> param);

    @POST("messages/unmatch_user")
    Observable<Response<BooleanResponse>> unMatch(@Body HashMap<String, Object> param);

    /**
     * The event_id query is a primitive int, so it is always present. Event 0 is sent as
     * event_id=0 instead of being omitted.
     */
    @GET("events/speed_dating")
    Observable<Response<SpeedDatingResponse>> getSpeedDatingEvent(@Query("event_id") int eventId);

    @POST("events/speed_dating_feedback")
    Observable<Response<BooleanResponse>> saveSpeedDatingFeedback(@Body HashMap<String, Object> params);

    @GET("events/dfh")
    Observable<Response<DFHResponse>> getDfhEvent(@Query("event_id") int eventId);

    @POST("events/dfh_feedback")
    Observable<Response<BooleanResponse>> saveDfhFeedback(@Body HashMap<String, Object> params);

    @GET("giftcards/list")
    Observable<Response<GiftCardResponse>> getGiftCards();

    /**
     * restaurant_id is a primitive int and is always added to the URL. getRestaurantMealTypes uses
     * the same rule.
     */
    @GET("meetup/create_data")
    Observable<Response<CreateDateRequestResponse>> getCreateDateRequestData(@Query("restaurant_id") int restaurantId);

    @GET("meetup/meal_types")
    Observable<Response<RestaurantMealTypeResponse>> getRestaurantMealTypes(@Query("restaurant_id") int restaurantId);

    /**
     * Unlike most POSTs here, which take HashMaps, the body is the typed CreateDateRequestHash,
     * and the converter serializes its fields.
     */
    @POST("meetup/create")
    Observable<Response<BooleanResponse>> createDateRequest(@Body CreateDateRequestHash request);
}
