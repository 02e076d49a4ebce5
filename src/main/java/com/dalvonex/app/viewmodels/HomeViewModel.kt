/*
 * Holds the app's shared session state in one ViewModel: the user's identity and verification
 * fields, subscription flags, phone-number entry settings, location and permission flags, cached
 * profile, contact and payment lists, and the nullable callback hooks that screens register to
 * hear back from each other. The ownInfo setter copies one server object into several plain
 * fields. resetState puts most fields back to their signed-out defaults, and resetSortOption and
 * clearLists empty the cached lists. saveState and restoreState carry a subset of fields through
 * an Android Bundle. Plain values go in as they are, while objects and lists go in as Gson JSON
 * strings. The two methods must use the same keys, and restoreState empties the Bundle after
 * reading it.
 */
package com.dalvonex.app.viewmodels

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import navigation.SelectionCallback
import callbacks.StepNavigator
import callbacks.SubscriptionCallbacks
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.domain.model.PaymentInfoModel
import com.dalvonex.app.domain.model.Profile
import com.dalvonex.app.domain.model.VideoInformation
import com.dalvonex.app.domain.model.applicationFields.ApplicationFields
import com.dalvonex.app.domain.model.profile.Photo
import com.dalvonex.app.domain.model.profile.ProfileDataModel
import com.dalvonex.app.data.response.concierge.ConciergeListResponse
import com.dalvonex.app.data.response.contacts.ContactListInfo
import com.dalvonex.app.data.response.contacts.FetchContactList
import com.dalvonex.app.data.response.discover.DeleteReportReasons
import com.dalvonex.app.data.response.discover.Setting
import com.dalvonex.app.data.response.home.BooleanResponse
import com.dalvonex.app.data.response.home.DiscoverResponse
import com.dalvonex.app.data.response.home.Exclusivity
import com.dalvonex.app.data.response.home.InvitesResponse
import com.dalvonex.app.data.response.home.OwnInfo
import com.dalvonex.app.data.response.home.ProfileResponse
import com.dalvonex.app.data.response.home.RecentPassResponse
import com.dalvonex.app.data.response.home.TopProfileResponse
import com.dalvonex.app.data.response.home.chat.CombinedMatchesResponse
import com.dalvonex.app.data.response.home.edit_profile.IcebreakerQuestion
import com.dalvonex.app.data.response.home.edit_profile.ImagePrompts
import com.dalvonex.app.data.response.imageInappropriate.InappropriateImageResponse
import com.dalvonex.app.data.response.login.PhoneCode
import com.dalvonex.app.data.response.subscriptions.SubscriptionAndNotesResponse
import com.dalvonex.app.ui.onBoarding.OnBoardingFlow
import com.dalvonex.app.ui.onBoarding.OnBoardingHost
import com.android.billingclient.api.ProductDetails
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import app.util.PaymentCallback as PaymentCallbacks
import util.PhotoCallbacks
import app.util.AppUtils

/**
 * Screens read and write this instance's public fields directly. The nested interfaces are the
 * types of the callback fields, which a screen assigns when it wants to be told of an event and
 * which resetState sets back to null.
 */
class HomeViewModel(
    private val profile: Profile,
    private val repository: Repository
) : ViewModel() {
    /**
     * Kept across recreation under the "canSendMessage" key, and put back to false by resetState.
     */
    var canSendMessage = false

    interface DoneCallback {
        fun onDone()
    }

    /**
     * Only supplies the starting value of isFirebaseReady, which is therefore false rather than
     * null at construction.
     */
    private var firebaseReadyDefault: Boolean? = false
    /**
     * Nullable, yet neither resetState nor saveState touches it, so it keeps its value until a
     * caller sets it.
     */
    var isFirebaseReady: Boolean? = firebaseReadyDefault
    var instagramReelUrl: String? = null
    var hasSubscription = false
    var hasPremiumSubscription = false
    var hasPlusSubscription = false
    var hasConciergeSubscription = false
    /**
     * Compared against literal state strings in isDeactivated; the ownInfo setter fills it from
     * profile_state.
     */
    var profileState: String? = null
    /**
     * Private. It is written only through setPercentageProfileComplete, the ownInfo setter and
     * restoreState, and needsProfileCompletion is its only reader.
     */
    private var percentageProfileComplete: Int? = null

    /* Firebase auth */
    var firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance()
    /**
     * Starts with no value, so observers get nothing until a caller posts one.
     */
    var loginState = MutableLiveData<Boolean>()

    var useFirebaseFaceRecognition: Boolean = false

    /* Adjust */
    var adjustId: String? = null

    var adid: String? = null
    var referralRef: String? = null

    /* User details */
    var firstName: String? = null
    var avatar: String? = null
    var verificationStatus: String? = null
    var mandatory: Boolean = false
    var userId: Int? = null
    var authToken: String? = null

    /* PubNub */
    var usePubnub = false
    var remoteUsePubnub = false
    var shouldGetRecommendedProfile = false
    var recommendedProfileLinkRef: String? = null
    var pubnubToken: String? = null
    /**
     * saveState stores each channel as its own JSON string. A null list is stored as a null array
     * list, and restoreState turns that, or a missing key, into an empty list.
     */
    var pubnubChannelGroup: List<String>? = emptyList()
    /**
     * Starts as an empty string rather than null. saveState writes it only when it is non-null,
     * and resetState leaves it as it is.
     */
    var fcmToken: String? = ""
    var pendingRedirect: String? = null

    /* Support */
    var showSupport = false
    var supportUrl: String? = null

    /* Location */
    var checkLocation = true
    var askPermission = true
    var isLocationPermissionGranted = false
    /**
     * checkLocation and askPermission start true and go back to true in resetState, but
     * restoreState reads them without defaults, so a Bundle missing these keys sets them to false.
     */
    var checkLocationState = false

    var checkFirebaseSignIn = true
    var checkNotification = true
    /**
     * resetState replaces this object with a new MutableLiveData, so observers attached to the old
     * instance stop getting updates and must observe the new one. saveState needs its value to be
     * non-null.
     */
    var viewPagerPosition = MutableLiveData(0)
    var lastSearchQuery: String? = null

    /* profile  */
    var selfieVerificationAllowed: Boolean? = null
    var selfieVerificationMessage: String? = null

    var pendingNotification = false
    var tokenState: String? = null

    /**
     * True for exactly the three deactivated state strings; a null profileState gives false.
     */
    fun isDeactivated(): Boolean {
        return (profileState == "deactivated" || profileState == "pending_deactivated" || profileState == "disapproved_deactivated")
    }

    fun isVerified(): Boolean {
        return verificationStatus == "verified"
    }

    /**
     * True unless the user is verified and at least 100 percent complete. For example, verified
     * with 100 gives false, verified with 80 gives true, unverified with 100 gives true, and a
     * null percentage always gives true.
     */
    fun needsProfileCompletion(): Boolean {
        return !(isVerified() && (percentageProfileComplete?.let { it >= 100 } == true))
    }

    var viewProfile: Profile? = null
    var isProfileState = false

    var imageCallbacks: PhotoCallbacks? = null

    var loginFlag = false

    var lastRoute: String? = null
    var nextAction: String? = null

    /**
     * Resets the sort to "all" and then empties every cached list through clearLists.
     */
    private fun resetSortOption() {
        sortOption = "all"
        clearLists()
    }

    // Clears the cached profile lists and the strings kept alongside them.
    fun clearLists() {
        selectedFilter = null
        // The lists are emptied in place rather than replaced, so any screen holding one of these
        // list objects sees it empty as well.
        recentProfiles.clear()
        matchProfiles.clear()
        pendingRedirect = null
        likedProfiles.clear()
        dislikedProfiles.clear()
        pubnubChannel = null
        savedProfiles.clear()
        prioritizedProfiles.clear()
    }

    /**
     * Returns the session to signed-out defaults. Fields it does not assign, such as the product
     * and payment lists, the contact lists, the invite and user pages and their cursors, keep
     * their values.
     */
    fun resetState() {
        userId = null
        adjustId = null
        hideFirstName = false
        adid = null
        referralRef = null
        firstName = null
        avatar = null
        verificationStatus = null
        mandatory = false
        usePubnub = false
        // Set to true here even though its initialiser is false, so a reset session fetches the
        // recommended profile again.
        shouldGetRecommendedProfile = true
        recommendedProfileLinkRef = null
        remoteUsePubnub = false
        pubnubToken = null
        hasSubscription = false
        hasPremiumSubscription = false
        hasPlusSubscription = false
        hasConciergeSubscription = false
        profileState = null
        pubnubChannelGroup = emptyList()
        channelList = emptyList()
        authToken = null
        useFirebaseFaceRecognition = false
        supportUrl = null
        // Fetches the FirebaseAuth instance again instead of keeping the old reference.
        firebaseAuth = FirebaseAuth.getInstance()
        isAppLaunching = false
        showSupport = false
        selfieVerificationAllowed = false
        selfieVerificationMessage = ""
        instagramReelUrl = null
        isAdjustUpdated = false
        canConnectToSocket = false

        // Restores the same India +91 defaults that the field initialisers use: a length range of
        // 10 to 11, no selected code id (-1) and an empty number.
        phoneCodes = listOf(PhoneCode("+91", "IN", 1, false, "India", 10, 11, false))
        phoneCodeId = -1
        minLength = 10
        maxLength = 11
        phoneCodeLabel = AppUtils.getCountryPrefix("IN") + " +91"
        mobileNumber = ""
        phoneCodeWithoutFlag = ""

        isUnknownAsn = false
        consentGiven = false

        // The ownInfo setter does nothing when given null, which is why the copied fields above
        // are cleared one by one.
        ownInfo = null

        checkLocation = true
        askPermission = true
        isLocationPermissionGranted = false
        checkFirebaseSignIn = true
        checkNotification = true
        // A new LiveData object, not a new value; see viewPagerPosition.
        viewPagerPosition = MutableLiveData(0)
        emptyCallback = null
        fragmentCallback = null
        discoverResponse = null
        hasShownCuratorFeedbackPopup = false
        hasShownEventsPopup = false
        fragmentCallback2 = null
        mainCallback = null
        invites = null
        appStateCallback = null
        // This also calls clearLists, so the cached profile lists, selectedFilter, pendingRedirect
        // and pubnubChannel are emptied here too.
        resetSortOption()

        canSendMessage = false
        secondaryCallback = null
        combinedMatches = null
        linkedConnectScrollPosition = 0
        linkedConnectionCurrentPage = 1
        profileCallback = null
        promptCallback = null
        clickCallback = null
        refreshCallback = null
        actionCallback = null
        cachedFile = null
        recentPass = null
        recentPassSnapshot = null
        refreshRecentPass = true
        showRecentPassShimmer = true

        // With this null, needsProfileCompletion returns true until a value arrives.
        percentageProfileComplete = null
        gestureVerifyImage = null
        selfieGesture = null
        attemptsLeft = 0
        profileResponse = null
        ownProfileResponse = null
        clearField = true
        applicationFields = null
        userSettings = null
        // A new map rather than clear(), so anyone still holding the old map keeps its entries.
        updateSettingMap = HashMap()
        subscriptionNotes = null
        // Only the value is cleared and the LiveData object stays the same, so its observers are
        // notified of null.
        cashFreeWebOrderId.value = null
        viewProfile = null
        reportOptions = emptyList()
        imageCallbacks = null
        inappropriateImage = null
        imagesUpdated = false
        markerCallback = null
        conciergeList = null
        // resetSortOption has already set this value; assigning it again here has no further
        // effect.
        sortOption = "all"
        isPromptShown = false
    }

    /**
     * Reads back what saveState wrote. Keys checked with containsKey keep the field's current
     * value when they are missing, while the unchecked reads further down fall back to false, 0,
     * null or the default given.
     */
    fun restoreState(savedInstanceState: Bundle) {
        if (savedInstanceState.containsKey("userId")) {
            userId = savedInstanceState.getInt("userId")
        }
        if (savedInstanceState.containsKey("hideFirstName")) {
            hideFirstName = savedInstanceState.getBoolean("hideFirstName")
        }
        if (savedInstanceState.containsKey("isAdjustUpdated")) {
            isAdjustUpdated = savedInstanceState.getBoolean("isAdjustUpdated")
        }
        if (savedInstanceState.containsKey("adjustId")) {
            adjustId = savedInstanceState.getString("adjustId")
        }
        if (savedInstanceState.containsKey("adid")) {
            adid = savedInstanceState.getString("adid")
        }
        if (savedInstanceState.containsKey("ref")) {
            referralRef = savedInstanceState.getString("ref")
        }
        if (savedInstanceState.containsKey("firstName")) {
            firstName = savedInstanceState.getString("firstName")
        }
        if (savedInstanceState.containsKey("avatar")) {
            avatar = savedInstanceState.getString("avatar")
        }
        if (savedInstanceState.containsKey("verificationStatus")) {
            verificationStatus = savedInstanceState.getString("verificationStatus")
        }
        if (savedInstanceState.containsKey("mandatory")) {
            mandatory = savedInstanceState.getBoolean("mandatory")
        }
        if (savedInstanceState.containsKey("usePubnub")) {
            usePubnub = savedInstanceState.getBoolean("usePubnub")
        }
        if (savedInstanceState.containsKey("shouldGetRecommendedProfile")) {
            shouldGetRecommendedProfile = savedInstanceState.getBoolean("shouldGetRecommendedProfile")
        }
        if (savedInstanceState.containsKey("recommendedProfileLinkRef")) {
            recommendedProfileLinkRef = savedInstanceState.getString("recommendedProfileLinkRef")
        }
        if (savedInstanceState.containsKey("remoteConfigUsePubnub")) {
            remoteUsePubnub = savedInstanceState.getBoolean("remoteConfigUsePubnub")
        }
        if (savedInstanceState.containsKey("pubnubToken")) {
            pubnubToken = savedInstanceState.getString("pubnubToken")
        }
        if (savedInstanceState.containsKey("fcmToken")) {
            fcmToken = savedInstanceState.getString("fcmToken")
        }
        // Each stored entry is JSON-decoded back to a String; a missing key gives an empty list.
        pubnubChannelGroup =
            savedInstanceState.getStringArrayList("pubnubChannelGroup")
                ?.map { Gson().fromJson(it, String::class.java) }
                .orEmpty()
        channelList =
            savedInstanceState.getStringArrayList("channel_list")
                ?.map { Gson().fromJson(it, String::class.java) }
                .orEmpty()
        if (savedInstanceState.containsKey("hasSubscription")) {
            hasSubscription = savedInstanceState.getBoolean("hasSubscription")
        }
        if (savedInstanceState.containsKey("hasPremiumSubscription")) {
            hasPremiumSubscription = savedInstanceState.getBoolean("hasPremiumSubscription")
        }
        if (savedInstanceState.containsKey("hasPlusSubscription")) {
            hasPlusSubscription = savedInstanceState.getBoolean("hasPlusSubscription")
        }

        if (savedInstanceState.containsKey("hasConciergeSubscription")) {
            hasConciergeSubscription = savedInstanceState.getBoolean("hasConciergeSubscription")
        }
        if (savedInstanceState.containsKey("profileState")) {
            profileState = savedInstanceState.getString("profileState")
        }
        if (savedInstanceState.containsKey("percentageProfileComplete")) {
            percentageProfileComplete = savedInstanceState.getInt("percentageProfileComplete")
        }
        // From here on, most reads are not guarded: a missing key overwrites the field with Bundle
        // defaults such as false or null.
        hasShownCuratorFeedbackPopup = savedInstanceState.getBoolean("hasShownCuratorFeedbackPopup")
        hasShownEventsPopup = savedInstanceState.getBoolean("hasShownEventsPopup")
        authToken = savedInstanceState.getString("authToken")
        useFirebaseFaceRecognition = savedInstanceState.getBoolean("use_firebase_face_recognition")
        supportUrl = savedInstanceState.getString("supportUrl")
        isAppLaunching = savedInstanceState.getBoolean("isAppLaunching")
        showSupport = savedInstanceState.getBoolean("showSupport")

        // saveState writes this key only when the value is non-null, so a null before saving comes
        // back as false.
        selfieVerificationAllowed = savedInstanceState.getBoolean("selfie_verification_allowed")
        selfieVerificationMessage =
            savedInstanceState.getString("selfie_verification_message") ?: ""

        canConnectToSocket = savedInstanceState.getBoolean("canConnectToSocket")
        if (savedInstanceState.containsKey("instagramReelWebpageURL")) {
            instagramReelUrl = savedInstanceState.getString("instagramReelWebpageURL")
        }
        // When "codeList" is missing, this falls back to a single India +91 entry with a 10 to 11
        // digit range.
        phoneCodes =
            savedInstanceState.getStringArrayList("codeList")
                ?.map { Gson().fromJson(it, PhoneCode::class.java) }
                ?: listOf(
                    PhoneCode("+91", "IN", 1, false, "India", 10, 11)
                )
        phoneCodeId = savedInstanceState.getInt("phoneCodeId")
        // These key spellings must match the ones saveState uses exactly. A missing key gives 0
        // for both lengths.
        minLength = savedInstanceState.getInt("minLenght")
        maxLength = savedInstanceState.getInt("maxLenght")
        // When "phoneCode" is missing, this rebuilds the default label in the same form as the
        // field initialiser.
        phoneCodeLabel = savedInstanceState.getString("phoneCode") ?: "${AppUtils.getCountryPrefix("IN")} +91"

        mobileNumber = savedInstanceState.getString("mobileNumber") ?: ""
        phoneCodeWithoutFlag = savedInstanceState.getString("phoneCodeWithoutFlag") ?: ""

        isUnknownAsn = savedInstanceState.getBoolean("is_unknown_asn")
        consentGiven = savedInstanceState.getBoolean("consent_given")

        // Runs after userId, firstName, profileState, supportUrl, verificationStatus,
        // percentageProfileComplete and hideFirstName have been restored, so a non-null ownInfo
        // overwrites them through its setter. A stored JSON "null" gives null, which leaves them
        // unchanged.
        ownInfo = Gson().fromJson(savedInstanceState.getString("_ownInfo"), OwnInfo::class.java)

        // Only the path is stored, so the File is rebuilt from it; whether the file still exists
        // is not checked.
        val imagePath = savedInstanceState.getString("gestureVerifyImage", null)
        gestureVerifyImage = imagePath?.let { File(it) }
        selfieGesture = savedInstanceState.getString("selfieGesture", "")

        attemptsLeft = savedInstanceState.getInt("attempts_left", 0)


        checkLocation = savedInstanceState.getBoolean("checkLocation")
        askPermission = savedInstanceState.getBoolean("askPermission")
        isLocationPermissionGranted = savedInstanceState.getBoolean("isLocationPermissionGranted")
        checkFirebaseSignIn = savedInstanceState.getBoolean("checkFirebaseSigin")
        checkNotification = savedInstanceState.getBoolean("checkNotification")
        viewPagerPosition.value = savedInstanceState.getInt("viewPagerPosition")
        // Falls back to "all", the same value resetSortOption uses.
        sortOption = savedInstanceState.getString("sortOptionSelected", "all")
        // saveState always writes false under "hasOpenedFromPN", so after a save and restore round
        // trip isPromptShown is false.
        isPromptShown = savedInstanceState.getBoolean("hasOpenedFromPN",false)
       canSendMessage = savedInstanceState.getBoolean("canSendMessage")

        linkedConnectScrollPosition = savedInstanceState.getInt("linkedConnectScrollPosition")
        linkedConnectionCurrentPage = savedInstanceState.getInt("linkedConnectionCurrentPage")
        refreshRecentPass = savedInstanceState.getBoolean("refreshRecentPass", true)
        showRecentPassShimmer = savedInstanceState.getBoolean("showRecentPassShimmer", true)

        clearField = savedInstanceState.getBoolean("clearField")
        // userSettings and viewProfile were saved with Gson.toJson, so a null saved value comes
        // back as null here.
        userSettings = Gson().fromJson(savedInstanceState.getString("userSettings"), Setting::class.java)
        updateSettingMap =
            Gson().fromJson(
                savedInstanceState.getString("updateSettingHashMap"),
                object : TypeToken<HashMap<String, Any>>() {}.type
            )
        // Setting the LiveData value notifies its observers with the restored order id.
        cashFreeWebOrderId.value = savedInstanceState.getString("cashFreeWebOrderId")
        viewProfile =
            Gson().fromJson(savedInstanceState.getString("viewProfile"), Profile::class.java)
        reportOptions =
            savedInstanceState.getStringArrayList("reportOptions")
                ?.map { Gson().fromJson(it, DeleteReportReasons::class.java) }
                .orEmpty()
        imagesUpdated = savedInstanceState.getBoolean("imagesUpdated")
        // Empties the Bundle once it has been read, so a later read of the same Bundle finds none
        // of these keys.
        savedInstanceState.clear();
    }


    /**
     * Writes the fields that restoreState reads, using the same keys. Objects and lists are stored
     * as Gson JSON strings because a Bundle cannot hold these types directly.
     */
    fun saveState(outState: Bundle) {
        // Nullable fields are written only when non-null. On restore, the containsKey guard then
        // leaves the current value in place.
        userId?.let {
            outState.putInt("userId", it)
        }
        outState.putBoolean("isAdjustUpdated", isAdjustUpdated)
        outState.putBoolean("hideFirstName", hideFirstName)
        adjustId?.let {
            outState.putString("adjustId", it)
        }
        adid?.let {
            outState.putString("adid", it)
        }
        authToken?.let {
            outState.putString("authToken", it)
        }
        referralRef?.let {
            outState.putString("ref", it)
        }
        firstName?.let {
            outState.putString("firstName", it)
        }
        avatar?.let {
            outState.putString("avatar", it)
        }
        verificationStatus?.let {
            outState.putString("verificationStatus", it)
        }
        outState.putBoolean("mandatory", mandatory)
        outState.putBoolean("usePubnub", usePubnub)
        outState.putBoolean(
            "shouldGetRecommendedProfile",
            shouldGetRecommendedProfile
        )
        recommendedProfileLinkRef?.let {
            outState.putString("recommendedProfileLinkRef", it)
        }
        outState.putBoolean("remoteConfigUsePubnub", remoteUsePubnub)
        pubnubToken?.let {
            outState.putString("pubnubToken", it)
        }
        fcmToken?.let {
            outState.putString("fcmToken", it)
        }
        // A null channel group passes a null list, which restoreState reads back as an empty list.
        outState.putStringArrayList(
            "pubnubChannelGroup",
            pubnubChannelGroup?.map { Gson().toJson(it) }?.let { ArrayList(it) }
        )

        // Each channel is encoded on its own so that restoreState can decode it entry by entry.
        outState.putStringArrayList("channel_list", ArrayList(channelList.map { Gson().toJson(it) }))
        outState.putBoolean("hasShownCuratorFeedbackPopup", hasShownCuratorFeedbackPopup)
        outState.putBoolean("hasShownEventsPopup", hasShownEventsPopup)
        outState.putBoolean("hasSubscription", hasSubscription)
        outState.putBoolean("hasPremiumSubscription", hasPremiumSubscription)
        outState.putBoolean("hasPlusSubscription", hasPlusSubscription)
        outState.putBoolean("hasConciergeSubscription", hasConciergeSubscription)
        profileState?.let { outState.putString("profileState", it) }
        percentageProfileComplete?.let { outState.putInt("percentageProfileComplete", it) }
        outState.putBoolean("use_firebase_face_recognition", useFirebaseFaceRecognition)
        supportUrl?.let { outState.putString("supportUrl", it) }
        outState.putBoolean("showSupport", showSupport)
        outState.putBoolean("canConnectToSocket", canConnectToSocket)
        outState.putBoolean("isAppLaunching", isAppLaunching)


        // Skipped when null; see the matching read in restoreState.
        selfieVerificationAllowed?.let { outState.putBoolean("selfie_verification_allowed", it) }
        selfieVerificationMessage?.let { outState.putString("selfie_verification_message", it) }

        instagramReelUrl?.let { outState.putString("instagramReelWebpageURL", it) }

        outState.putStringArrayList("codeList", ArrayList(phoneCodes.map { Gson().toJson(it) }))
        outState.putInt("phoneCodeId", phoneCodeId)
        // The label is stored under "phoneCode", the key restoreState reads it from.
        outState.putString("phoneCode", phoneCodeLabel)
        outState.putInt("minLenght", minLength)
        outState.putInt("maxLenght", maxLength)
        outState.putString("phoneCodeWithoutFlag", phoneCodeWithoutFlag)
        outState.putString("mobileNumber", mobileNumber)

        outState.putBoolean("is_unknown_asn", isUnknownAsn)
        outState.putBoolean("consent_given", consentGiven)
        // Gson writes a null ownInfo as "null", and that restores to null.
        outState.putString("_ownInfo", Gson().toJson(ownInfo))
        outState.putBoolean("checkLocation", checkLocation)
        outState.putBoolean("askPermission", askPermission)
        outState.putBoolean("isLocationPermissionGranted", isLocationPermissionGranted)
        outState.putBoolean("checkFirebaseSigin", checkFirebaseSignIn)
        outState.putBoolean("checkNotification", checkNotification)
        // Throws if viewPagerPosition has no value. The initialiser and resetState both start it
        // at 0.
        outState.putInt("viewPagerPosition", viewPagerPosition.value!!)
        outState.putString("sortOptionSelected", sortOption)
        // Always false, whatever isPromptShown holds.
        outState.putBoolean("hasOpenedFromPN", false)
        outState.putBoolean("canSendMessage", canSendMessage)

        outState.putInt(
            "linkedConnectScrollPosition",
            linkedConnectScrollPosition
        )
        outState.putInt(
            "linkedConnectionCurrentPage",
            linkedConnectionCurrentPage
        )
        outState.putBoolean("refreshRecentPass", refreshRecentPass)
        outState.putBoolean("showRecentPassShimmer", showRecentPassShimmer)

        outState.putBoolean("clearField", clearField)
        outState.putString("userSettings", Gson().toJson(userSettings))
        // The map is restored as HashMap<String, Any>, so Gson decides the value types when
        // reading it back (numbers come back as Double, for example).
        outState.putString("updateSettingHashMap", Gson().toJson(updateSettingMap))
        outState.putString("cashFreeWebOrderId", cashFreeWebOrderId.value)
        outState.putString("viewProfile", Gson().toJson(viewProfile))
        outState.putStringArrayList(
            "reportOptions",
            ArrayList(reportOptions.map { Gson().toJson(it) })
        )
        outState.putBoolean("imagesUpdated", imagesUpdated)

        // Only the file path is saved, not the image itself.
        outState.putString("gestureVerifyImage", gestureVerifyImage?.path)
        outState.putString("selfieGesture", selfieGesture)
        // attemptsLeft is nullable; when it is null the key is left out and restoreState reads 0.
        attemptsLeft?.let { outState.putInt("attempts_left", it) }
    }


    var isBoostActive = false
    var hasShownCuratorFeedbackPopup = false
    var hasShownEventsPopup = false

    // PhoneCode
    var selectedPhoneCode: PhoneCode? = null

    var isPromptShown = false
    var isAppLaunching = false
    var stepNavigator: StepNavigator? = null
    var selectionCallback: SelectionCallback? = null
    var applicationFields: ApplicationFields? = null
    var isAdjustUpdated = false

    var hideFirstName = false
    var onBoardingFlow: OnBoardingFlow? = null
    var lastProduct : ProductDetails? = null
    var activeProduct : ProductDetails? = null
    var pendingProduct : ProductDetails? = null
    var selectedFilter: String? = null


    /**
     * clearLists empties these lists in place, and resetState reaches them through
     * resetSortOption.
     */
    var prioritizedProfiles: MutableList<Profile> = mutableListOf()
    var recentProfiles: MutableList<Profile> = mutableListOf()
    var matchProfiles: MutableList<Profile> = mutableListOf()
    var likedProfiles: MutableList<Profile> = mutableListOf()
    var dislikedProfiles: MutableList<Profile> = mutableListOf()
    var savedProfiles: MutableList<Profile> = mutableListOf()
    var photosTemp: MutableList<Photo> = mutableListOf()
    var uploadedPhotos: MutableList<Photo> = mutableListOf()
    var verifiedFlag: Boolean? = null

    var isSelfieFlag = false
    var isLoading = false
    var showHint: Boolean = false

    /* Profile */
    var timestamp: Long = 0
    var deactivationState = false

    var isLocked = false
    var onBoardingHost: OnBoardingHost? = null

    var errorCallback: ErrorCallback? = null
    var clickCallback: ClickCallback? = null

    var videoInformation: VideoInformation? = null
    /** Whether the safety tips screen plays its video (as SharedViewModel.isPlayerAllowed); null counts as no. */
    var showVideo: Boolean? = null

    /**
     * The only public way to write percentageProfileComplete apart from ownInfo and restoreState.
     */
    fun setPercentageProfileComplete(value: Int?) {
        percentageProfileComplete = value
    }

    var profileCompleteWithoutSelfie: Int? = null

    // Copies the user's own details into the individual fields.
    var ownInfo: OwnInfo? = null
        set(info) {
            field = info
            // A null value only clears the stored object; userId, firstName and the other copied
            // fields keep whatever they held before.
            if (info != null) {
                isBoostActive = info.is_boost_active
                userId = info.user_id
                profileState = info.profile_state
                supportUrl = info.zendesk_url
                firstName = info.first_name
                verificationStatus = info.verification_status
                // Feeds needsProfileCompletion. For example, a verified user with 100 here no
                // longer needs completion.
                percentageProfileComplete = info.percentage_profile_complete
                profileCompleteWithoutSelfie = info.profile_complete_without_selfie
                hideFirstName = info.hide_first_name
            }
        }
    var topProfile: TopProfileResponse? = null

    interface ErrorCallback {
        fun onError(code: Int, message: String)
    }

    interface ClickCallback {
        fun onClick()
    }


    var channelList: List<String> = emptyList()
    var fragmentCallback: ResultCallback? = null

    /**
     * The India +91 entry with a 10 to 11 digit range is the default until a list of codes is
     * loaded or restored.
     */
    var phoneCodes: List<PhoneCode> =
        listOf(
            PhoneCode("+91", "IN", 1, false, "India", 10, 11, false)
        )

    var promptCallback: PromptSelectionCallback? = null
    var profileCallback: ProfileCallback? = null
    var actionCallback: ActionCallback? = null
    var responseCallbacks: ResponseCallbacks? = null
    var refreshCallback: RefreshCallback? = null
    /**
     * -1 means no code has been picked; resetState puts it back to -1.
     */
    var phoneCodeId = -1
    /**
     * The country prefix from AppUtils followed by " +91"; resetState and restoreState build the
     * same string.
     */
    var phoneCodeLabel: String =
        AppUtils.getCountryPrefix("IN") + " +91"
    var mobileNumber: String = ""
    var phoneCodeWithoutFlag: String = ""

    var isUnknownAsn = false
    var consentGiven = false
    /**
     * The digit range for the selected code. It starts at India's 10 to 11, and restoreState sets
     * both to 0 when their keys are missing.
     */
    var minLength = 10
    var maxLength = 11
    var reportOptions: List<DeleteReportReasons> = emptyList()

    /* profile */
    var baseCallback: ResultCallback? = null
    var isDiscovering = false
    var isReady = false
    var canConnectToSocket = false
    var positionCallback: PositionCallback? = null
    var pendingLevel: Int? = null

    /*  Profile  */

    var doneCallback: DoneCallback? = null
    var paymentCallbacks: PaymentCallbacks? = null
    var combinedMatches: CombinedMatchesResponse? = null

    /* Pagination */
    var linkedConnectScrollPosition = 0
    var linkedConnectionCurrentPage: Int = 1

    /**
     * Starts with no value, unlike loadingLiveData and readyLiveData, which start with false and
     * true.
     */
    val boolLiveData = MutableLiveData<Boolean>()
    var contactList: FetchContactList? = null
    var contacts: MutableList<ContactListInfo> = mutableListOf()
    var contactsSynced = mutableListOf<ContactListInfo>()
    var contactsInvited = mutableListOf<ContactListInfo>()
    var contactsOther = mutableListOf<ContactListInfo>()

    var isPaused = false
    var showRecentPassShimmer: Boolean = true

    var gestureVerifyImage: File? = null
    var attemptsLeft: Int? = 0
    var profileResponse: ProfileResponse? = null
    var ownProfileResponse: ProfileResponse? = null
    var pubnubChannel: String? = null


    var secondaryCallback: ResultCallback? = null
    var mainCallback: ResultCallback? = null
    var fragmentCallback2: ResultCallback? = null
    var emptyCallback: EmptyCallback? = null
    var markerCallback: MarkerCallback? = null
    var appStateCallback: AppStateCallback? = null


    var checkDistance = false
    var recentPassSnapshot: RecentPassResponse? = null
    var selfieGesture: String? = null

    var recentPass: RecentPassResponse? = null
    var likes: RecentPassResponse? = null
    var refreshRecentPass = true


    /* Filter */

    var sortOption = "all"
    var userSettings: Setting? = null
    /**
     * resetState replaces the map and restoreState replaces it with a decoded copy, so keep no
     * long-lived reference to it.
     */
    var updateSettingMap = HashMap<String, Any>()
    var cachedFile: File? = null
    var clearField = true
    var conciergeList: ConciergeListResponse? = null
    /**
     * Both profile LiveData fields are seeded from the constructor's profile; the second wraps it
     * in a ProfileDataModel.
     */
    val profileLiveData = MutableLiveData(profile)
    val profileDataLiveData = MutableLiveData(ProfileDataModel(profile))
    /**
     * Starts empty. resetState clears its value and restoreState puts it back from
     * "cashFreeWebOrderId".
     */
    val cashFreeWebOrderId = MutableLiveData<String>()
    var inappropriateImage: InappropriateImageResponse? = null
    var icebreakerQuestions: List<IcebreakerQuestion>? = null
    var imagePrompts: MutableList<ImagePrompts>? = null
    var imagesUpdated = false
    var proceedWithUpload = false
    var pendingChat = false

    var exclusivity: Exclusivity? = null

    interface PromptSelectionCallback {
        fun onSelected(promptId: Int?, option: String)
    }

    interface ProfileCallback {
        fun onProfile()
    }

    fun interface ActionCallback {
        fun onAction()
    }

    interface ResponseCallbacks {
        fun onCount(
            profileState: String?,
            totalRecentPCount: Int,
            totalLikedCount: Int,
            showHint: Boolean
        )

        fun onMap(map: HashMap<String, String>)
        fun onBooleanResponse(onboarding: BooleanResponse)
    }

    interface RefreshCallback {
        fun onRefresh()
    }

    interface PositionCallback {
        fun onPosition(pos: Int)
    }

    /**
     * Success and failure are both reported through onResult's flag, with onCancel and onFailure
     * as separate outcomes. resetState nulls every field of this type except baseCallback.
     */
    interface ResultCallback {
        fun onResult(success: Boolean)
        fun onCancel()
        fun onFailure()
    }

    interface AppStateCallback {
        fun onChanged(b: Boolean)
    }

    interface EmptyCallback
    interface MarkerCallback



    /* Subscription details */
    var subscriptionNotes: SubscriptionAndNotesResponse? = null
    /**
     * Neither resetState nor saveState touches these product and payment lists, so they keep their
     * contents after a reset and are not kept across recreation.
     */
    var plusPayments: List<PaymentInfoModel> = emptyList()
    var plusProducts: MutableList<ProductDetails> = mutableListOf()
    var premiumPayments: List<PaymentInfoModel> = emptyList()
    var premiumProducts: MutableList<ProductDetails> = mutableListOf()
    var conciergePayments: List<PaymentInfoModel> = emptyList()
    var conciergeProducts: MutableList<ProductDetails> = mutableListOf()
    var boostPayments: List<PaymentInfoModel> = emptyList()
    var boostProducts: MutableList<ProductDetails> = mutableListOf()
    var walletPayments: List<PaymentInfoModel> = emptyList()
    var walletProducts: MutableList<ProductDetails> = mutableListOf()
    var extraPayments: List<PaymentInfoModel> = emptyList()
    var extraProducts: MutableList<ProductDetails> = mutableListOf()
    var subscriptionCallbacks: SubscriptionCallbacks? = null
    var discoverResponse: DiscoverResponse? = null
    var invites: InvitesResponse? = null

    /* Onboarding of the older screens: the user's application stage and the stages the server still asks for */
    private var applicationStage: String? = null
    /**
     * The stage is private, so it can only be changed through setApplicationStage.
     */
    fun getApplicationStage(): String? = applicationStage
    fun setApplicationStage(stage: String?) { applicationStage = stage }
    var stagesLeft: List<String>? = null
    /**
     * False when stagesLeft is null or lacks the "general_information_stage_2" entry.
     */
    fun isStage2Enabled(): Boolean = stagesLeft?.contains("general_information_stage_2") == true
    // Set by the report screen when a reported profile leaves the concierge list or the discover matches.
    var conciergeListUpdated = false
    var discoverListUpdated = false
    var deleteAccountPending = false
    // Hidden contacts, the contacts picked on the contacts screens, and the contacts shown as visible.
    private var hiddenContactList = mutableListOf<ContactListInfo>()
    private val selectedContactList = mutableListOf<ContactListInfo>()
    private var visibleContactList = mutableListOf<ContactListInfo>()
    private val contactsToHideList = mutableListOf<ContactListInfo>()
    /**
     * These three return the live lists, so a caller's edits change the ViewModel's state
     * directly.
     */
    fun hiddenContacts() = hiddenContactList
    fun selectedContacts() = selectedContactList
    fun visibleContacts() = visibleContactList
    /**
     * Stores a copy, so later changes to the caller's list do not reach this one.
     */
    fun setHiddenContacts(list: List<ContactListInfo>) { hiddenContactList = ArrayList(list) }
    fun setVisibleContacts(list: List<ContactListInfo>) { visibleContactList = ArrayList(list) }
    fun getContactsToHide() = contactsToHideList
    var pendingAction: com.dalvonex.app.presentation.common.viewmodel.SharedViewModel.PendingAction? = null
    /** Whether the chat screen holds a PubNub subscription, set on connect and disconnect. */
    var hasSubscribed = false
    /** The profile the chat screen leaves for; cleared before it opens the partner's profile. */
    var selectedProfile: Profile? = null
    // What runs when a dialog reports its dismiss (the image-inappropriate screen resubmits its photos).
    var dismissCallback: DismissCallback? = null
    interface DismissCallback { fun onDismiss() }
    // The older onboarding: whether its photo step comes last, and what its registration answer tells of the member.
    var moveImageToLastPage = false
    var ref: String? = null
    var age: Int? = null
    var gender: String? = null
    var canMakeVideoCall = false
    var canMakeAudioCall = false
    var canPlayTrivia = false
    // Whether the older photo step edits an existing profile (then it moves on through stepNavigator) rather than onboarding.
    var isEditingProfile = false
    /** Told by the host activity of a purchase: Play params to verify, the server's answer, a third-party checkout to start. */
    interface SettingsListener {
        fun onVerifyPurchase(params: HashMap<String, String>)
        fun onPaymentResult(booleanResponse: BooleanResponse)
        fun onStartPayment(payloadStr: String?, productType: Int, planIndex: Int, isActiveSubscription: Boolean)
    }
    private var settingsListener: SettingsListener? = null
    /**
     * Passing null removes the listener.
     */
    fun setSettingsListener(listener: SettingsListener?) { settingsListener = listener }
    /** The server's answer to the last purchase; the paying screen clears it once handled. */
    val purchaseResponse = MutableLiveData<BooleanResponse?>()
    var exclusivityPayments: List<PaymentInfoModel> = emptyList()
    var exclusivityProducts: List<ProductDetails>? = null
    /** The paying screens' progress while the host activity checks a purchase. */
    val loadingLiveData = MutableLiveData(false)
    /** Whether the screens may act on taps and show messages yet. */
    val readyLiveData = MutableLiveData(true)
    /** Whether a boost can be bought or started from the menu. */
    var canShowBoost = false
    /** Set after a purchase so home reloads its cards and likes for the new plan. */
    var refreshNeeded = false
    /** The store's discounted offer of each plan, priced beside the plan lists on the payment page. */
    var plusDiscountProduct: ProductDetails? = null
    var premiumDiscountProduct: ProductDetails? = null
    var conciergeDiscountProduct: ProductDetails? = null
    /** The "what's your story" link the help center opens (as SharedViewModel.whatsYourStoryUrl); none hides the row. */
    var whatsYourStory: String? = null
    /** Whether a locked preference opens the plans screen's alternate form; both forms lead to the subscription screen. */
    var alternatePlansScreen = false
    fun isAlternatePlansScreen() = alternatePlansScreen
    /** Told when the selfie for an inappropriate-image review is uploaded (as SharedViewModel.cancelListener). */
    var cancelListener: com.dalvonex.app.presentation.common.viewmodel.SharedViewModel.CancelListener? = null
    /* The older view profile screen's state (as SharedViewModel's) */
    // The chat a match, accept or block from a profile ends (as pendingConversation).
    var activeChat: Any? = null
    // A list's result for the profile at a position: "Passed", "Blocked", "Reported", "Comment Sent" (as resultCallback).
    var likeCallback: ((Int, String) -> Unit)? = null
    var refreshLikes = true
    var settingsResult: BooleanResponse? = null
    /**
     * False when ownInfo is null or its show_concierge_icon flag is not true.
     */
    fun isConciergeEnabled() = ownInfo?.show_concierge_icon == true
    // Invites and likes pages per sort ("all", "recently_active", any other), with each one's next cursor.
    val allInvites: MutableList<Profile> = mutableListOf()
    val recentInvites: MutableList<Profile> = mutableListOf()
    val otherInvites: MutableList<Profile> = mutableListOf()
    val allUsers: MutableList<Profile> = mutableListOf()
    val recentUsers: MutableList<Profile> = mutableListOf()
    val otherUsers: MutableList<Profile> = mutableListOf()
    /**
     * Each cursor goes with the matching page list above. resetState clears neither the lists nor
     * the cursors.
     */
    var nextCursorAll: String? = null
    var nextCursorRecent: String? = null
    var nextCursorOther: String? = null
}
