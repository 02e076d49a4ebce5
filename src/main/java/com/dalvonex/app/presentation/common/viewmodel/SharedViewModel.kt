/*
 * Holds one ViewModel's worth of session, login, phone-code, onboarding, feed, likes, chat and
 * purchase state, plus LiveData signals and listener slots, so every caller that reaches this
 * instance reads and writes the same values. The ownInfo setter spreads the server's own-user
 * record into flat fields, and isDeactivated, isVerified and isProfileIncomplete read those
 * fields. saveState writes a chosen subset of fields to a Bundle under fixed keys, and
 * restoreState reads the same keys back and then empties the bundle. resetState returns most
 * fields, the filters and the likes pages to their starting values, while the smaller clear
 * methods each drop one group.
 */
package com.dalvonex.app.presentation.common.viewmodel

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import billing.BillingCallback
import billing.BillingVisibilityCallback
import billing.PurchaseSuccessListener
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.data.response.concierge.ConciergeListResponse
import com.dalvonex.app.data.response.contacts.ContactListInfo
import com.dalvonex.app.data.response.contacts.FetchContactList
import com.dalvonex.app.data.response.discover.DeleteReportReasons
import com.dalvonex.app.data.response.discover.Setting
import com.dalvonex.app.data.response.home.DiscoverResponse
import com.dalvonex.app.data.response.home.Exclusivity
import com.dalvonex.app.data.response.home.FirebaseTriggerEvents
import com.dalvonex.app.data.response.home.InvitesResponse
import com.dalvonex.app.data.response.home.OwnInfo
import com.dalvonex.app.data.response.home.ProfileResponse
import com.dalvonex.app.data.response.home.RecentPassResponse
import com.dalvonex.app.data.response.home.TopProfileResponse
import com.dalvonex.app.data.response.home.VerificationFailureMessage
import com.dalvonex.app.data.response.home.chat.CombinedMatchesResponse
import com.dalvonex.app.data.response.imageInappropriate.InappropriateImageResponse
import com.dalvonex.app.data.response.login.PhoneCode
import com.dalvonex.app.data.response.onboarding.PreDiscoverScreenText
import com.dalvonex.app.data.response.subscriptions.SubscriptionAndNotesResponse
import com.dalvonex.app.domain.model.Profile
import com.dalvonex.app.domain.model.VideoInformation
import com.dalvonex.app.domain.model.applicationFields.ApplicationFields
import com.dalvonex.app.domain.model.profile.ProfileDataModel
import com.dalvonex.app.domain.model.profile.Photo
import com.dalvonex.app.data.response.home.ImageData
import com.dalvonex.app.data.response.home.edit_profile.ImagePrompts
import com.dalvonex.app.domain.model.applicationFields.MotherTongueItems
import app.navigation2.GeneralInfoListener
import app.navigation2.LanguageListener
import listener.ImageSelectionListener
import x2.ContinueListener
import com.android.billingclient.api.ProductDetails
import com.dalvonex.app.domain.model.PaymentInfoModel
import com.dalvonex.app.domain.model.PurchaseListHash
import util.OnReportCompleteListener
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import app.di.injectors.IndexCallback
import app.di.injectors.IndexedStringCallback
import java.io.File
import app.navigation2.OnSelectionListener
import navigation.SelectionCallback
import navigation.SelectionHandler
import app.util.PaymentCallback
import util.UtilsHelper
import util.countryCodeToFlag

/**
 * The constructor's profile seeds profileLiveData and profileDataLiveData once; resetState leaves
 * both as they are.
 */
class SharedViewModel constructor(
    private val profile: Profile,
    private val repository: Repository,
) : ViewModel() {
    /**
     * Holds the latest event type and payload from onFirebaseTriggerEvent; clearEventLiveData
     * posts null, so an observer must accept a null pair and skip it.
     */
    val eventLiveData = MutableLiveData<Pair<String, FirebaseTriggerEvents>?>()

    var screenLiveData = MutableLiveData<Any>()
        private set

    /**
     * Starts as an empty string rather than null. saveState writes it only when non-null, and
     * restoreState replaces it only when the key is present, so a null token leaves a restored
     * instance at its empty start value. resetState does not touch it.
     */
    var fcmToken: String? = ""
    /**
     * Nullable, but restoreState never gives null back: a missing or null list in the bundle
     * becomes an empty list. Each name is stored as its own JSON string, so a group grp is saved
     * as the JSON text "grp" with its quotes and read back as grp.
     */
    var pubnubChannelGroup: List<String>? = emptyList()
    /**
     * A val list that resetState does not clear, so its entries stay through a reset of the
     * session fields.
     */
    val recentProfiles = mutableListOf<Any>()
    var channelList: List<String> = emptyList()

    /**
     * The private setter keeps other classes from replacing it; resetState reassigns it from
     * FirebaseAuth.getInstance().
     */
    var firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance()
        private set

    var isNotified: Boolean? = false

    /** Screens wait for this before showing; it starts as true. */
    val readyState = MutableLiveData(true)
    /** Whether safety tips plays its video: the server's display_watch_clip, which onboarding keeps in displayWatchClip. */
    val isPlayerAllowed: Boolean? get() = displayWatchClip

    /**
     * Only this class can replace the object. resetState does so with a new LiveData holding an
     * empty string, so observers of the old object receive nothing more and must observe the
     * property again.
     */
    var textLiveData = MutableLiveData("")
        private set

    // Country code data
    var phoneCodes: List<PhoneCode> = listOf(PhoneCode("+91", "IN", 1, false, "India", 10, 11, false))
    /**
     * Starts at -1 and resetState puts it back to -1, but restoreState reads it with getInt and no
     * default, so a bundle without phoneCodeId yields 0 rather than -1.
     */
    var phoneCodeId: Int = -1
    /**
     * Display text made of countryCodeToFlag's result for IN, a space and +91; restoreState and
     * resetState fall back to the same text, and phoneCodeWithoutFlag stays empty until something
     * sets it.
     */
    var phoneCode: String = countryCodeToFlag("IN") + " +91"
    /**
     * minLenght and maxLenght start at 10 and 11, the same values resetState restores;
     * restoreState reads them without defaults, so a bundle missing the keys leaves both at 0.
     */
    var minLenght: Int = 10
    var maxLenght: Int = 11
    var mobileNumber: String = ""
    var phoneCodeWithoutFlag: String = ""

    /**
     * Nullable; saveState writes it only when non-null, and restoreState falls back to 0 when the
     * key attempts_left is absent.
     */
    var attemptsLeft: Int? = 0

    /**
     * Both start from the constructor's profile, and ProfileDataModel is built around that same
     * object.
     */
    val profileLiveData = MutableLiveData(profile)

    val profileDataLiveData = MutableLiveData(ProfileDataModel(profile))

    var notifications: List<Any>? = emptyList()

    /**
     * Has no starting value, so its value reads null until something sets it.
     */
    val countLiveData = MutableLiveData<Int>()

    /**
     * These four start true and resetState sets them true again, but restoreState reads them with
     * getBoolean and no default, so any key missing from the bundle turns that flag false.
     * checkFirebaseSignin is stored under the key checkFirebaseSigin, and saveState and
     * restoreState must keep that exact spelling.
     */
    var checkLocation = true
    var askPermission = true
    var checkFirebaseSignin = true
    var checkNotification = true

    /**
     * Both have private setters because resetState replaces each with a new LiveData holding 0
     * rather than setting the value. saveState reads viewPagerPositionLiveData.value with !!, so
     * this LiveData must never hold null or saving throws.
     */
    var viewPagerPositionLiveData = MutableLiveData(0)
        private set
    var pageLiveData = MutableLiveData(0)
        private set

    var sourcePosition: String = ""
    var suggestionsSource: String = ""

    /**
     * No starting value; resetRefreshFlag and resetState post false, which reaches observers later
     * on the main thread.
     */
    val refreshTrigger = MutableLiveData<Boolean>()

    /**
     * Saved under the key sortOptionSelected; restoreState defaults to all when the key is missing
     * or its value is null, and resetSortOption and resetState both set all.
     */
    var sortOption: String = "all"

    // Filter selections, cleared together by clearFilters()
    var primaryFilterItems: MutableList<Any> = ArrayList()
    /**
     * clearFilters empties these in place with clear(), so any screen holding the same list object
     * also sees it empty; assigning a new list to one of these vars ends that sharing.
     */
    var primarySelectedItems: MutableList<Any> = ArrayList()
    var secondaryFilterItems: MutableList<Any> = ArrayList()
    var secondarySelectedItems: MutableList<Any> = ArrayList()
    var tertiaryFilterItems: MutableList<Any> = ArrayList()
    var tertiarySelectedItems: MutableList<Any> = ArrayList()

    /**
     * Starts at 1 and resetState sets 1, but restoreState reads it without a default, so a bundle
     * lacking linkedConnectionCurrentPage leaves it at 0.
     */
    private var linkedConnectionCurrentPage: Int = 1
    var pageNumber: Int = 1
    /**
     * restoreState defaults both to true when their keys are absent, matching their starting
     * values, and resetState sets both true.
     */
    var refreshRecentPass: Boolean = true
    var showRecentPassShimmer = true
    var sortItems: List<Any> = ArrayList()
    var dismissedItems: List<Any> = ArrayList()
    var clearField: Boolean = true
    /**
     * Saved as one JSON text and read back with HashMapTypeToken. Gson reads untyped JSON numbers
     * back as Double by default, so a stored Int 5 returns as 5.0, and a value of any custom class
     * returns as a nested map. resetState swaps in a new empty map.
     */
    var updateSettingHashMap: HashMap<String, Any> = HashMap()

    /**
     * clearFilters and resetState do not touch the first to sixth option lists or the six filter
     * values, so these keep their contents across both.
     */
    var firstOptions: List<Any> = emptyList()
    var firstSelectedOptions: List<Any> = ArrayList()
    var secondOptions: List<Any> = emptyList()
    var secondSelectedOptions: List<Any> = ArrayList()
    var thirdOptions: List<Any> = emptyList()
    var thirdSelectedOptions: List<Any> = ArrayList()
    var fourthOptions: List<Any> = emptyList()
    var fourthSelectedOptions: List<Any> = ArrayList()
    var fifthOptions: List<Any> = emptyList()
    var fifthSelectedOptions: List<Any> = ArrayList()
    var sixthOptions: List<Any> = emptyList()
    var sixthSelectedOptions: List<Any> = ArrayList()
    var firstFilterValue: Int = 0
    var secondFilterValue: Int = 0
    var thirdFilterValue: Int = 0
    var fourthFilterValue: Int = 0
    var fifthFilterValue: Int = 0
    var sixthFilterValue: Int = 0

    // Cashfree web order id
    val cashFreeLiveData = MutableLiveData<String?>()

    /**
     * Each reason is saved as a separate JSON string in a string list and decoded one by one; a
     * missing list gives an empty list, and resetState empties it.
     */
    var reportOptions: List<DeleteReportReasons> = emptyList()
    var lastSearchTerm: String = ""
    var viewedItems: List<Any> = ArrayList()
    var confirmedItems: List<Any> = ArrayList()
    var sharedItems: List<Any> = ArrayList()
    var lastItems: List<Any> = ArrayList()
    /**
     * Starts at 1, resetState sets 1, and restoreState defaults to 1 when the key is absent.
     */
    var totalConciergeProfilePagesLoaded = 1
    var selectedItems: List<Any> = ArrayList()
    var sortedItems: List<Any> = ArrayList()
    /**
     * Restored with getString and an empty default, which also yields an empty string when a null
     * value was stored under the key.
     */
    var sessionId: String = ""

    /**
     * Filled by the ownInfo setter and saved only when non-null. restoreState reads its key first,
     * but a non-null ownInfo restored later overwrites it.
     */
    var userId: Int? = null
    var hideFirstName: Boolean = false
    var adid: String? = null
    var supportUrl: String? = null
    var pendingUpdateId: String? = null
    /**
     * Private; saveState and restoreState carry it under the key mandatory, and resetState sets it
     * false.
     */
    private var mandatory: Boolean = false
    var isProfileDetailsScreenVisible: Boolean = false
    var remoteConfigUsePubnub: Boolean = false
    /**
     * usePubnub and remoteConfigUsePubnub are kept as separate flags; both are saved, restored
     * only when their keys exist, and reset to false.
     */
    var usePubnub: Boolean = false
    var pubnubToken: String? = null
    var shouldGetRecommendedProfile: Boolean = false
    var recommendedProfileLinkRef: String? = null
    var useLivenessCheck: Boolean = false
    var hasSubscribed: Boolean = false
    var isPubnubInitialized: Boolean = false
    /**
     * Three states: null until known, then true or false. saveState skips null, and restoreState
     * then leaves the field at its start value, which is null.
     */
    var isPubnubConnected: Boolean? = null
    var hasPubnubConnectionStarted: Boolean = false
    var isFromMinusNavigation: Boolean = false
    var isHandlingAction: Boolean = false
    var useFirebaseFaceRecognition: Boolean = false
    var isAppLaunching: Boolean = false
    var isBoostActive: Boolean = false
    var isProfileDetailsLoaded: Boolean = false
    var isSubscriptionChecked: Boolean = false
    var isShowingDialog: Boolean = false
    var isAdjustUpdated: Boolean = false
    var isPopupAPICalled: Boolean = false
    /**
     * Saved only when non-null, but restoreState reads it without a containsKey check, so an
     * absent key sets it to null.
     */
    var authToken: String? = null
    var ref: String? = null
    var firstName: String? = null
    var interactionId: Int? = null
    var viewProfileId: String? = null
    var avatar: String? = null
    var verificationStatus: String? = null
    var isLivenessVerified: Boolean = false
    var percentageProfileComplete: Int? = null
    var isSyncing: Boolean = false
    var videoInformation: VideoInformation? = null
    /**
     * The four subscription flags are saved, restored only when their keys exist, and reset to
     * false by resetState; clearCachedData leaves them unchanged.
     */
    var hasSubscription = false
    var hasPremiumSubscription = false
    var hasPlusSubscription = false
    var hasConciergeSubscription = false
    var usePreSignedUrl: Boolean = false
    var profileState: String? = null
    /**
     * Null at start, but resetState sets false and restoreState reads it with getBoolean, so after
     * either one it holds true or false, never null. saveState writes it only when non-null, which
     * comes back as false.
     */
    var selfieVerificationAllowed: Boolean? = null
    /**
     * Null at start; resetState and restoreState both give an empty string in place of null.
     */
    var selfieVerificationMessage: String? = null
    var canConnectToSocket: Boolean = false
    var actionCallback: ActionCallback? = null
    var consentGiven: Boolean = false
    var selectedPhoneCode: PhoneCode? = null
    var hasUserGoneBackToStoryPlayer: Boolean = false
    var lastLoadTime: Long = 0
    var isUnknownAsn: Boolean = false
    var showSupport: Boolean = false
    /**
     * Saved as its path text and rebuilt with File(path); a null file saves a null path, which
     * restoreState turns back into null.
     */
    var gestureVerifyImage: File? = null
    /**
     * restoreState reads it with an empty default, so a null saved value comes back as an empty
     * string, not null.
     */
    var selfieGesture: String? = null
    var pendingRef: String? = null
    var preDiscoverScreenText: PreDiscoverScreenText? = null
    var selectedText: String? = null
    var isRecommendationLoaded: Boolean = false
    /**
     * Each listener and callback field from here on holds a single reference, and setting a new
     * one replaces the old. resetState nulls only some of them, for example markerListener and the
     * profile callbacks, while others such as indexCallback keep their object.
     */
    var indexCallback: IndexCallback? = null
    var onSelectionListener: OnSelectionListener? = null
    var selectionHandler: SelectionHandler? = null
    var selectionCallback: SelectionCallback? = null
    var secondarySelectionCallback: SelectionCallback? = null
    var purchaseCallback: BillingVisibilityCallback? = null
    var billingCallback: BillingCallback? = null
    var indexedStringCallback: IndexedStringCallback? = null
    var promptSelectionListener: PromptSelectionListener? = null
    var resetCallback: ResetCallback? = null
    var refreshCallback: RefreshCallback? = null
    var launchCallback: LaunchCallback? = null
    var dismissCallback: DismissCallback? = null
    var isLocationPermissionGranted: Boolean = false
    var profileCallback: ProfileCallback? = null
    var selectedProfiles: List<Any>? = null
    var markerListener: MarkerListener? = null
    /**
     * These three counters are overwritten by onFirebaseTriggerEvent on counters events, saved and
     * restored without defaults, and set to 0 by resetState.
     */
    var pendingInvitationCount: Int = 0
    var likesReceivedCount: Int = 0
    var totalConnectionsCount: Int = 0
    var timestamp: Long = 0
    var discoverProfileCallback: ProfileCallback? = null
    /**
     * Nulled by resetFeed, clearCachedData and resetState. saveState does not write it, so after a
     * restore it is null until fetched again.
     */
    var discoverResponse: DiscoverResponse? = null
    /**
     * These two popup flags are private; restoreState reads them without a containsKey check, so
     * an absent key makes them false.
     */
    private var hasShownCuratorFeedbackPopup: Boolean = false
    private var hasShownPrivateModeCardPopup: Boolean = false
    var hasShownEventsPopup: Boolean = false
    var hasClickedFeedbackCardCloseButton: Boolean = false
    var hasClickedFreeForFemaleCardCloseButton: Boolean = false
    var hasPopupDetailsApiCalled: Boolean = false
    var invitesProfileCallback: ProfileCallback? = null
    /**
     * Nulled by clearCachedData and resetState and never saved, so it is empty after a restore.
     */
    var invitesResponse: InvitesResponse? = null
    var visibilityListener: VisibilityListener? = null
    var hasClickedPlayPause: Boolean = false
    var hasOpenedFromPN = false
    var hasOpenedFromCuratorFeedbackPN = false
    var primaryFilterName: String? = null
    var secondaryFilterName: String? = null
    var tertiaryFilterName: String? = null
    var canSendMessage: Boolean = false
    var matchesProfileCallback: ProfileCallback? = null
    var combinedMatches: CombinedMatchesResponse? = null
    /**
     * Private. saveState, restoreState and resetState are its only shown readers and writers, and
     * restoreState gives 0 when the key is absent.
     */
    private var linkedConnectScrollPosition: Int = 0
    var simpleCallback: SimpleCallback? = null
    private var capturedImageFile: File? = null
    var recentPass: RecentPassResponse? = null
    var recentPassUpdate: RecentPassResponse? = null
    var matchCount: Int = 0
    /**
     * clearCachedData and resetState null both this and cachedProfileResponse, and neither is
     * saved.
     */
    var profileResponse: ProfileResponse? = null
    var cachedProfileResponse: ProfileResponse? = null
    var profileSuggestions: List<Any>? = null
    var matchList: List<Any>? = null
    var applicationFields: ApplicationFields? = null
    var clickCallback: ClickCallback? = null
    var hasOpenedPrivateModePN = false
    var isLoadingMore: Boolean = false
    /**
     * Saved as one JSON text; a null Setting is written as the text null, which Gson reads back as
     * null.
     */
    var userSettings: Setting? = null
    var profileUpdateListener: ProfileUpdateListener? = null
    var topProfile: TopProfileResponse? = null
    var resultCallback: ResultCallback? = null
    var purchaseListCallback: PurchaseListCallback? = null
    var billingClient: ProductDetails? = null
    var billingClient2: ProductDetails? = null
    var billingClient3: ProductDetails? = null
    var subscriptionAndNotes: SubscriptionAndNotesResponse? = null
    var paymentCallback: PaymentCallback? = null
    var purchaseSuccessListener: PurchaseSuccessListener? = null
    /**
     * Saved and restored as JSON like userSettings, so a null profile also round-trips to null.
     */
    var viewProfile: Profile? = null
    var utilsHelper: UtilsHelper? = null
    var inappropriateImageResponse: InappropriateImageResponse? = null
    var imagesUpdated: Boolean = false
    var conciergeList: ConciergeListResponse? = null
    var conciergeProfileCallback: ProfileCallback? = null
    var intCallback: IntCallback? = null
    var isDataLoading: Boolean = false
    var exclusivity: Exclusivity? = null
    var contactList: FetchContactList? = null
    var hasClickedLikesTabPN = false
    /**
     * Restored without a default, so an absent key gives 0, its starting value; resetState also
     * sets 0.
     */
    var noOfConciergeProfileViewedBeforeClickingFilter = 0
    /**
     * Saved and restored with a default of 0, but resetState does not change it.
     */
    var noOfProfilesInDepth = 0
    var pendingRequests: Int = 0
    var ratingCount: Int = 0
    var newItemCount: Int = 0
    var noOfMessages: Int = 0
    var totalMatches: Int = 0
    var tabCount: Int = 0
    var pendingMatches: Int = 0
    var likesCount: Int = 0
    var currentPage: Int = 0
    var unreadCount: Int = 0
    var dismissCount: Int = 0
    var verificationFailure: VerificationFailureMessage? = null

    // Onboarding: the server's application stage and the step the onboarding pager shows
    var applicationStage: String? = null
    var currentStep: String? = null
    var gender: String? = null
    var isEditMode: Boolean = false
    var isFromIntroQuestions: Boolean = false
    var isNewProfileDesign: Boolean = false
    var lifestyleV2Enabled: Boolean = false
    var compressionQuality: Int = 100
    /**
     * age and stepKeys are nulled by resetState and are not saved.
     */
    var age: Int? = null
    var displayWatchClip: Boolean = false
    // Read from DataStore by the onboarding root; when set, the photo step skips on to stage five
    var moveImageToLastPage: Boolean = false
    var stepKeys: List<String>? = null

    // Photo upload: pre-signed upload slots, photos picked before the grid could take them, and
    // the photos handed to the image prompt step
    var imageDataList: List<ImageData>? = null
    /**
     * A val list, so resetState empties it with clear() and anyone holding the same list sees
     * that; promptPhotos, a var, is replaced with a new empty list instead.
     */
    val pendingPhotos: MutableList<Photo> = mutableListOf()
    var promptPhotos: List<Photo> = emptyList()
    var promptState: Boolean = false

    // Onboarding steps answer the root fragment through these
    var continueListener: ContinueListener? = null
    var generalInformationListener: GeneralInfoListener? = null
    var languageSelectionListener: LanguageListener? = null
    var imageSelectionListener: ImageSelectionListener? = null
    var profileEditListener: ProfileEditListener? = null
    var selectionListener: SelectionListener? = null

    // Hide-contacts screens: the lists are shared so that both screens see the same moves
    var hiddenContacts: ArrayList<ContactListInfo> = ArrayList()
    var visibleContacts: ArrayList<ContactListInfo> = ArrayList()
    val selectedContacts: ArrayList<ContactListInfo> = ArrayList()
    val filterData: ArrayList<ContactListInfo> = ArrayList()

    // Home tabs: the tab shown before the current one, the feed and chat flags the tabs share
    val previousTab = MutableLiveData<Int>()
    var notificationType: String? = null
    var openLikesSorting: Boolean = false
    var locationEnabled: Boolean = false
    var locationPromptPending: Boolean = false
    var advertisingIdSent: Boolean = false
    var shouldSendInstalledApps: Boolean = false
    var showProfileBadge: Boolean = false
    var isCurationEnabled: Boolean = false
    var ownInfoRefreshed: Boolean = false
    var lastEventTimestamp: Long = 0
    var likeReceivedCount: Int = 0
    var unreadMessageCount: Int = 0
    var chatListState: Any? = null
    var pendingConversation: Any? = null
    var conversationsResponse: Any? = null
    /**
     * None of the LiveData fields from here to paymentState has a starting value, so each reads
     * null until first set, and resetState posts to none of them.
     */
    val viewActiveState = MutableLiveData<Boolean>()
    val feedVisibility = MutableLiveData<Boolean>()
    val wsConnecting = MutableLiveData<Boolean>()
    val superlikeConnected = MutableLiveData<Boolean>()
    val mediaLoadRequests = MutableLiveData<Any>()
    val loadingState = MutableLiveData<Boolean>()
    val editAllowed = MutableLiveData<Boolean>()
    val likesSortOption = MutableLiveData<Int>()
    val userPlan = MutableLiveData<String>()
    val purchaseStatus = MutableLiveData<Any?>()
    val paymentState = MutableLiveData<Any?>()
    var actionListener: ActionListener? = null
    var homeReadyListener: HomeReadyListener? = null
    var discoverTabListener: ConnectionListener? = null
    var conciergeTabListener: ConnectionListener? = null
    var likesTabListener: ConnectionListener? = null
    var chatTabListener: ConnectionListener? = null
    var homeTabListener: ConnectionListener? = null
    var connectionListener: ConnectionListener? = null
    var chatListener: ChatListener? = null
    /**
     * Typed as ChatListener because that interface carries the purchase and payment calls;
     * chatListener and this field can hold different objects.
     */
    var purchaseListener: ChatListener? = null
    var commentListener: CommentListener? = null
    var retryListener: RetryListener? = null
    var boostCallback: BooleanCallback? = null
    /** View profile's name for reportCallback, which the report screen tells when the report has gone through. */
    var reportListener: OnReportCompleteListener?
        get() = reportCallback as? OnReportCompleteListener
        set(value) { reportCallback = value }
    /**
     * The one slot behind reportListener: reportListener returns whatever is stored here when it
     * is an OnReportCompleteListener and null otherwise, and setting either property replaces the
     * other's value.
     */
    var reportCallback: app.util.SimpleCallback? = null
    var screenOpenedListener: ScreenOpenedListener? = null
    var premiumStatusListener: PremiumStatusListener? = null
    var privateModeListener: PrivateModeListener? = null
    var discoverRefreshListener: FeedRefreshListener? = null
    var likesRefreshListener: FeedRefreshListener? = null
    var pendingAction: PendingAction? = null

    // Plans from the subscription response and the store's product details for them
    var premiumPlans: List<PaymentInfoModel> = emptyList()
    var plusPlans: List<PaymentInfoModel> = emptyList()
    var conciergePlans: List<PaymentInfoModel> = emptyList()
    var extraInvitePlans: List<PaymentInfoModel> = emptyList()
    var boostPlans: List<PaymentInfoModel> = emptyList()
    var exclusivityPlans: List<PaymentInfoModel> = emptyList()
    var premiumProductDetails: List<ProductDetails> = emptyList()
    var plusProductDetails: List<ProductDetails> = emptyList()
    var conciergeProductDetails: List<ProductDetails> = emptyList()
    var extraInviteProductDetails: List<ProductDetails> = emptyList()
    var boostProductDetails: List<ProductDetails> = emptyList()
    /**
     * The only product-details list that is nullable with null at start; the others start empty,
     * so readers of this one must handle null.
     */
    var exclusivityProductDetails: List<ProductDetails>? = null
    var premiumDiscountProduct: ProductDetails? = null
    var plusDiscountProduct: ProductDetails? = null
    var conciergeDiscountProduct: ProductDetails? = null
    var showWeekly: Boolean = false
    var hasBoostLeft: Boolean = false
    var freeTrialOffer: Any? = null
    var freeTrialExpiry: Any? = null
    var upgradeBanner: Any? = null
    var isPlanUpdated: Boolean = false

    // Likes tab: the pages loaded for each sort, each with its own cursor
    val allInvites: MutableList<Profile> = mutableListOf()
    val allLikes: MutableList<Profile> = mutableListOf()
    val recentlyActiveInvites: MutableList<Profile> = mutableListOf()
    val recentlyActiveLikes: MutableList<Profile> = mutableListOf()
    val otherInvites: MutableList<Profile> = mutableListOf()
    val otherLikes: MutableList<Profile> = mutableListOf()
    var nextCursorAll: String? = null
    var nextCursorActive: String? = null
    var nextCursorOther: String? = null
    var refreshNeeded: Boolean = false
    var sentLikes: RecentPassResponse? = null
    var recentPassesChanged: Boolean = false

    // Discover feed
    val incognitoModeCards: MutableList<Int> = mutableListOf()
    var inDepthProfiles: List<Any> = emptyList()
    /**
     * A var holding a mutable list, so it can be changed in place or replaced; this class neither
     * saves nor resets it.
     */
    var blockedIds: MutableList<Int> = mutableListOf()
    var queuedProfiles: List<Profile>? = null
    var singleProfilesList: RecentPassResponse? = null
    var removeProfileFromCache: Boolean = false
    var hiddenFeedData: Any? = null
    var isFeedHidden: Boolean = false
    var isPopupDataObserved: Boolean = false
    var rateAppText: String? = null
    var imageUrl: String? = null
    var profileKey: String? = null
    var isProfileKeyEnabled: Boolean = false
    var filterSet: List<String>? = null
    var loadedProfilesCount: Int = 0
    var profilesInDepthCount: Int = 0
    var profilesLikedCount: Int = 0
    var profilesPassedCount: Int = 0
    var profilesCommentedCount: Int = 0
    var profilesReportedCount: Int = 0
    var profilesBlockedCount: Int = 0
    var profilesLiked: Int = 0
    var profilesPassed: Int = 0
    var profilesCommented: Int = 0
    var profilesReported: Int = 0
    var profilesBlocked: Int = 0
    var passCount: Int = 0
    var likeCount: Int = 0
    var receivedLikesCount: Int = 0
    var acceptedMatches: Int = 0
    var matchesList: Int = 0
    var itemsSeen: Int = 0
    var discoverCommentCount: Int = 0
    var commentsCount: Int = 0
    var conciergeLikeCount: Int = 0
    var conciergePassCount: Int = 0
    var conciergeCommentCount: Int = 0
    var conciergeBlockCount: Int = 0
    var reply: Any? = null
    var lastReply: Any? = null
    var matchedProfile: Profile? = null
    var matchedUserHash: Any? = null
    var shouldRefreshContent: Boolean = false
    var shouldRefreshMatches: Boolean = false
    var conciergeListUpdated: Boolean = false
    var accountResumed: Boolean = false
    var completeProfilePopupShown: Boolean = false
    var showCompleteProfilePopup: Boolean = false
    var paintBarPopupShown: Boolean = false
    var f4fCardDismissed: Boolean = false
    var isForYouLocked: Boolean = false
    var isBuyCommentsHidden: Boolean = false
    var isLanguageEnabled: Boolean = false
    var isConnected: Boolean = true
    var currentPagerPosition: Int = 0
    var isBannerHidden: Boolean = false
    var isFreeTrial: Boolean = false
    var verificationLimitStatus: String? = null
    var isLimitReached: Boolean = false
    var limitType: String? = null
    var isDiscoverPaused: Boolean = false
    var isPurchasePending: Boolean = false
    var hasLikes: Boolean = false
    var hasUnlimitedInvites: Boolean = false
    var hasUnlimitedLikes: Boolean = false
    /**
     * Starts as an empty map and is not saved, restored or reset by this class.
     */
    var selfieUploadParams: HashMap<String, String> = HashMap()

    // Chat (PubNub): whether the chat screen is live
    var pubnubOptions: Boolean = false
    var chatReady: Boolean = false
    var channelReady: Boolean = false
    var chatActive: Boolean = false
    var connectionStatus: Boolean = false
    var showInitialOnly: Boolean = false

    // Edit profile and selfie verification
    var introQuestions: List<Any>? = null
    var imagePrompts: MutableList<ImagePrompts>? = null
    val verificationAllowed = MutableLiveData<Boolean>()
    val verifiedFlag = MutableLiveData<Boolean>()
    var cancelListener: CancelListener? = null
    var refreshListener: FeedRefreshListener? = null

    // Settings, subscriptions and the menu
    val activePlanType = MutableLiveData<String>()
    val pendingPurchase = MutableLiveData<Any?>()
    val purchaseLoading = MutableLiveData<Boolean>()
    val canShowMessages = MutableLiveData<Boolean>()
    val showErrorMessages = MutableLiveData<Boolean>()
    val subscriptionFlag = MutableLiveData<Boolean>()
    var purchaseDetails: Any? = null
    var tabChangeListener: TabChangeListener? = null
    var canAccessInvites: Boolean = false
    var canSendInvites: Boolean = false
    var inviteLimit: Int = 0
    var hasTrialAccess: Boolean = false
    var canShowBoost: Boolean = false
    var whatsYourStoryUrl: String? = null
    var changedFilters: List<String> = emptyList()
    var conciergeIndex: Int = 0
    var discoverIndex: Int = 0
    var deleteAccountPending: Boolean = false
    var itemPosition: Int = 0
    var pageIndex: Int = 0
    var pageOffset: Int = 0
    var scrollPosition: Int = 0
    var shownCount: Int = 0

    /**
     * Read through ownInfo on each access, so it is null while ownInfo is null and follows any new
     * ownInfo at once.
     */
    val icebreakerQuestions
        get() = ownInfo?.icebreaker_questions

    /**
     * A non-null record overwrites eight flat fields and, when an image is present, avatar too.
     * Setting null stores null and copies nothing, so the fields keep their old values; resetState
     * clears most of them itself. isBoostActive is only set here, and resetState does not clear
     * it.
     */
    var ownInfo: OwnInfo? = null
        set(value) {
            field = value
            if (value != null) {
                isBoostActive = value.is_boost_active
                userId = value.user_id
                profileState = value.profile_state
                supportUrl = value.zendesk_url
                firstName = value.first_name
                verificationStatus = value.verification_status
                percentageProfileComplete = value.percentage_profile_complete
                hideFirstName = value.hide_first_name
                // Keeps the previous avatar when the image list is null or empty or its first
                // entry has no photo; for example, with avatar a.jpg and an empty list, avatar
                // stays a.jpg.
                avatar = value.image_list?.firstOrNull()?.photo ?: avatar
            }
        }

    /**
     * True only for these three exact texts; null or any other text, including a differently cased
     * one, gives false.
     */
    val isDeactivated: Boolean
        get() =
            profileState == "deactivated" ||
                profileState == "pending_deactivated" ||
                profileState == "disapproved_deactivated"

    /**
     * An exact match on verified, so null or any other status gives false.
     */
    val isVerified: Boolean
        get() = verificationStatus == "verified"

    val isProfileIncomplete: Boolean
        get() {
            // Complete only when verified and at least 100 percent: verified with 100 gives false,
            // verified with 95 gives true, and a null percentage or any other status gives true.
            return !(isVerified && (percentageProfileComplete?.let { it >= 100 } == true))
        }

    /**
     * Used by resetState; sets the sort back to all and then drops every filter selection through
     * clearFilters.
     */
    private fun resetSortOption() {
        sortOption = "all"
        clearFilters()
    }

    /**
     * Nulls the three filter names and empties their item and selected lists; sortOption is left
     * for the caller to set.
     */
    fun clearFilters() {
        primaryFilterName = null
        primaryFilterItems.clear()
        primarySelectedItems.clear()
        secondaryFilterName = null
        secondaryFilterItems.clear()
        secondarySelectedItems.clear()
        tertiaryFilterName = null
        tertiaryFilterItems.clear()
        tertiarySelectedItems.clear()
    }

    /**
     * Drops every page of likes and invites loaded for the three sorts, and their cursors, so the
     * likes tab starts again from the first page.
     */
    fun clearInvites() {
        // clear() empties each list in place, so an adapter or screen holding the same list object
        // also sees it empty.
        allInvites.clear()
        allLikes.clear()
        recentlyActiveInvites.clear()
        recentlyActiveLikes.clear()
        otherInvites.clear()
        otherLikes.clear()
        nextCursorAll = null
        nextCursorActive = null
        nextCursorOther = null
    }

    /** The discover feed is fetched again after this. */
    fun resetFeed() {
        // Only these two are nulled; queuedProfiles, inDepthProfiles and the other discover fields
        // keep their values.
        discoverResponse = null
        topProfile = null
    }

    /**
     * After a plan change the cached feeds, likes and profile no longer match what the server
     * shows, so they are dropped and fetched again.
     */
    fun clearCachedData() {
        // resetFeed runs first and clearInvites last; between them the concierge list, invites,
        // recent passes, sent likes, matches and both profile responses are nulled. Flags,
        // counters, plans and session fields are left alone.
        resetFeed()
        conciergeList = null
        invitesResponse = null
        recentPass = null
        sentLikes = null
        combinedMatches = null
        profileResponse = null
        cachedProfileResponse = null
        clearInvites()
    }

    /**
     * Drops both matched-profile values together; nothing else changes.
     */
    fun clearPendingMatch() {
        matchedProfile = null
        matchedUserHash = null
    }

    /**
     * These three use postValue, so they can be called off the main thread; the new value reaches
     * observers only after the main thread runs it, and a read right after the call may still give
     * the old value.
     */
    fun clearSuperlikeConnected() {
        superlikeConnected.postValue(false)
    }

    fun clearEventLiveData() {
        eventLiveData.postValue(null)
    }

    fun resetRefreshFlag() {
        refreshTrigger.postValue(false)
    }

    /**
     * On a counters event the three counters are copied before the event is published, so an
     * observer of eventLiveData reads the new counts; other event types only publish.
     * total_unread_count goes into totalConnectionsCount. setValue must run on the main thread, so
     * callers must call this there.
     */
    fun onFirebaseTriggerEvent(
        eventType: String,
        eventData: FirebaseTriggerEvents,
    ) {
        if (eventType == "counters") {
            likesReceivedCount = eventData.like_received_count
            pendingInvitationCount = eventData.pending_invitation_count
            totalConnectionsCount = eventData.total_unread_count
        }
        eventLiveData.setValue(Pair(eventType, eventData))
    }

    /**
     * Sets session, login, phone-code, popup, feed, filter and onboarding fields back to their
     * start values. The pager, page and text LiveData are replaced with new objects, while
     * refreshTrigger and cashFreeLiveData get posted values. Fields it does not name, such as
     * fcmToken, recentProfiles, the plans and the product details, keep their values.
     */
    fun resetState() {
        userId = null
        hideFirstName = false
        adid = null
        ref = null
        firstName = null
        avatar = null
        verificationStatus = null
        isLivenessVerified = false
        mandatory = false
        hasSubscribed = false
        isPubnubInitialized = false
        isPubnubConnected = null
        hasPubnubConnectionStarted = false
        usePubnub = false
        recommendedProfileLinkRef = null
        remoteConfigUsePubnub = false
        pubnubToken = null
        hasSubscription = false
        hasPremiumSubscription = false
        hasPlusSubscription = false
        hasConciergeSubscription = false
        profileState = null
        pubnubChannelGroup = emptyList()
        channelList = emptyList()
        usePreSignedUrl = false
        useLivenessCheck = false
        authToken = null
        useFirebaseFaceRecognition = false
        supportUrl = null
        firebaseAuth = FirebaseAuth.getInstance()
        isAppLaunching = false
        showSupport = false
        selfieVerificationAllowed = false
        selfieVerificationMessage = ""
        isAdjustUpdated = false
        isPopupAPICalled = false
        canConnectToSocket = false
        // The same defaults as the field declarations, so the phone-code state after a reset
        // matches a new instance.
        phoneCodes = listOf(PhoneCode("+91", "IN", 1, false, "India", 10, 11, false))
        phoneCodeId = -1
        minLenght = 10
        maxLenght = 11
        phoneCode = countryCodeToFlag("IN") + " +91"
        mobileNumber = ""
        phoneCodeWithoutFlag = ""
        isUnknownAsn = false
        consentGiven = false
        // Goes through the ownInfo setter, which stores null and copies nothing; the lines around
        // it clear the derived fields themselves.
        ownInfo = null
        checkLocation = true
        askPermission = true
        isLocationPermissionGranted = false
        checkFirebaseSignin = true
        checkNotification = true
        // New LiveData objects: observers attached to the old ones get no further values and must
        // observe the new properties.
        viewPagerPositionLiveData = MutableLiveData(0)
        pageLiveData = MutableLiveData(0)
        sourcePosition = ""
        selectedProfiles = null
        markerListener = null
        pendingInvitationCount = 0
        likesReceivedCount = 0
        totalConnectionsCount = 0
        discoverProfileCallback = null
        discoverResponse = null
        hasShownCuratorFeedbackPopup = false
        hasShownPrivateModeCardPopup = false
        hasShownEventsPopup = false
        hasClickedFeedbackCardCloseButton = false
        hasClickedFreeForFemaleCardCloseButton = false
        suggestionsSource = ""
        hasPopupDetailsApiCalled = false
        // Posted, so the false reaches observers later on the main thread.
        refreshTrigger.postValue(false)
        textLiveData = MutableLiveData("")
        conciergeProfileCallback = null
        invitesProfileCallback = null
        invitesResponse = null
        visibilityListener = null
        resetSortOption()
        canSendMessage = false
        matchesProfileCallback = null
        combinedMatches = null
        linkedConnectScrollPosition = 0
        linkedConnectionCurrentPage = 1
        simpleCallback = null
        promptSelectionListener = null
        resetCallback = null
        refreshCallback = null
        dismissCallback = null
        launchCallback = null
        capturedImageFile = null
        recentPass = null
        recentPassUpdate = null
        refreshRecentPass = true
        showRecentPassShimmer = true
        percentageProfileComplete = null
        gestureVerifyImage = null
        selfieGesture = null
        attemptsLeft = 0
        profileResponse = null
        cachedProfileResponse = null
        clearField = true
        applicationFields = null
        userSettings = null
        updateSettingHashMap = HashMap()
        subscriptionAndNotes = null
        // Posts null for the web order id; saveState called before the main thread runs the post
        // still reads the old id.
        cashFreeLiveData.postValue(null)
        viewProfile = null
        reportOptions = emptyList()
        utilsHelper = null
        inappropriateImageResponse = null
        imagesUpdated = false
        clickCallback = null
        conciergeList = null
        sortOption = "all"
        hasOpenedFromPN = false
        hasOpenedFromCuratorFeedbackPN = false
        hasOpenedPrivateModePN = false
        hasClickedLikesTabPN = false
        totalConciergeProfilePagesLoaded = 1
        noOfConciergeProfileViewedBeforeClickingFilter = 0
        sessionId = ""
        age = null
        stepKeys = null
        imageDataList = null
        pendingPhotos.clear()
        promptPhotos = emptyList()
        clearInvites()
    }

    /**
     * Reads back the keys saveState writes. Keys guarded by containsKey keep the current value
     * when missing; the others are read unguarded, so a missing key gives false, 0, null or the
     * default written beside it. The bundle is cleared at the end, so a second call with the same
     * bundle finds no keys: the guarded fields stay and the unguarded ones fall to those defaults.
     */
    fun restoreState(savedInstanceState: Bundle) {
        if (savedInstanceState.containsKey("userId")) {
            // getInt runs only when the key exists, so a missing userId keeps the current value
            // rather than becoming 0.
            userId = savedInstanceState.getInt("userId")
        }
        if (savedInstanceState.containsKey("hideFirstName")) {
            hideFirstName = savedInstanceState.getBoolean("hideFirstName")
        }
        if (savedInstanceState.containsKey("isAdjustUpdated")) {
            isAdjustUpdated = savedInstanceState.getBoolean("isAdjustUpdated")
        }
        if (savedInstanceState.containsKey("isPopupAPICalled")) {
            isPopupAPICalled = savedInstanceState.getBoolean("isPopupAPICalled")
        }
        if (savedInstanceState.containsKey("adid")) {
            adid = savedInstanceState.getString("adid")
        }
        if (savedInstanceState.containsKey("ref")) {
            ref = savedInstanceState.getString("ref")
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
        if (savedInstanceState.containsKey("isLivenessVerified")) {
            isLivenessVerified = savedInstanceState.getBoolean("isLivenessVerified")
        }
        if (savedInstanceState.containsKey("mandatory")) {
            mandatory = savedInstanceState.getBoolean("mandatory")
        }
        if (savedInstanceState.containsKey("hasSubscribed")) {
            hasSubscribed = savedInstanceState.getBoolean("hasSubscribed")
        }
        if (savedInstanceState.containsKey("isPubnubInitialized")) {
            isPubnubInitialized = savedInstanceState.getBoolean("isPubnubInitialized")
        }
        if (savedInstanceState.containsKey("isPubnubConnected")) {
            isPubnubConnected = savedInstanceState.getBoolean("isPubnubConnected")
        }
        if (savedInstanceState.containsKey("hasPubnubConnectionStarted")) {
            hasPubnubConnectionStarted = savedInstanceState.getBoolean("hasPubnubConnectionStarted")
        }
        if (savedInstanceState.containsKey("usePubnub")) {
            usePubnub = savedInstanceState.getBoolean("usePubnub")
        }
        if (savedInstanceState.containsKey("useLivenessCheck")) {
            useLivenessCheck = savedInstanceState.getBoolean("useLivenessCheck")
        }
        if (savedInstanceState.containsKey("shouldGetRecommendedProfile")) {
            shouldGetRecommendedProfile = savedInstanceState.getBoolean("shouldGetRecommendedProfile")
        }
        if (savedInstanceState.containsKey("recommendedProfileLinkRef")) {
            recommendedProfileLinkRef = savedInstanceState.getString("recommendedProfileLinkRef")
        }
        if (savedInstanceState.containsKey("remoteConfigUsePubnub")) {
            remoteConfigUsePubnub = savedInstanceState.getBoolean("remoteConfigUsePubnub")
        }
        if (savedInstanceState.containsKey("pubnubToken")) {
            pubnubToken = savedInstanceState.getString("pubnubToken")
        }
        if (savedInstanceState.containsKey("fcmToken")) {
            fcmToken = savedInstanceState.getString("fcmToken")
        }
        // Each name was saved as its own JSON string and is decoded back to plain text here.
        pubnubChannelGroup = savedInstanceState.getStringArrayList("pubnubChannelGroup")
            ?.map { Gson().fromJson(it, String::class.java) }
            ?: emptyList()
        channelList = savedInstanceState.getStringArrayList("channel_list")
            ?.map { Gson().fromJson(it, String::class.java) }
            ?: emptyList()
        if (savedInstanceState.containsKey("usePreSignedUrl")) {
            usePreSignedUrl = savedInstanceState.getBoolean("usePreSignedUrl")
        }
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
        // From here on the reads have no containsKey guard, so a key missing from the bundle sets
        // popup flags false, authToken and supportUrl null, and the counters 0.
        hasShownCuratorFeedbackPopup = savedInstanceState.getBoolean("hasShownCuratorFeedbackPopup")
        hasShownPrivateModeCardPopup = savedInstanceState.getBoolean("hasShownPrivateModeCardPopup")
        hasShownEventsPopup = savedInstanceState.getBoolean("hasShownEventsPopup")
        hasPopupDetailsApiCalled = savedInstanceState.getBoolean("hasPopupDetailsApiCalled")
        hasClickedFeedbackCardCloseButton = savedInstanceState.getBoolean("hasClickedFeedbackCardCloseButton")
        hasClickedFreeForFemaleCardCloseButton = savedInstanceState.getBoolean("hasClickedFreeForFemaleCardCloseButton")
        suggestionsSource = savedInstanceState.getString("suggestionsSource", "")
        authToken = savedInstanceState.getString("authToken")
        useFirebaseFaceRecognition = savedInstanceState.getBoolean("use_firebase_face_recognition")
        supportUrl = savedInstanceState.getString("supportUrl")
        isAppLaunching = savedInstanceState.getBoolean("isAppLaunching")
        showSupport = savedInstanceState.getBoolean("showSupport")
        // Saved only when non-null, so a null value at save time comes back as false.
        selfieVerificationAllowed = savedInstanceState.getBoolean("selfie_verification_allowed")
        selfieVerificationMessage = savedInstanceState.getString("selfie_verification_message") ?: ""
        canConnectToSocket = savedInstanceState.getBoolean("canConnectToSocket")
        // Each saved code is decoded from its own JSON string; a missing list falls back to a
        // single +91 IN entry.
        phoneCodes = savedInstanceState.getStringArrayList("codeList")
            ?.map { Gson().fromJson(it, PhoneCode::class.java) }
            ?: listOf(PhoneCode("+91", "IN", 1, false, "India", 10, 11))
        phoneCodeId = savedInstanceState.getInt("phoneCodeId")
        minLenght = savedInstanceState.getInt("minLenght")
        maxLenght = savedInstanceState.getInt("maxLenght")
        // Falls back to the IN flag text and +91 when missing, the same value the field starts
        // with.
        phoneCode = savedInstanceState.getString("phoneCode") ?: (countryCodeToFlag("IN") + " +91")
        mobileNumber = savedInstanceState.getString("mobileNumber") ?: ""
        phoneCodeWithoutFlag = savedInstanceState.getString("phoneCodeWithoutFlag") ?: ""
        isUnknownAsn = savedInstanceState.getBoolean("is_unknown_asn")
        consentGiven = savedInstanceState.getBoolean("consent_given")
        // Runs after userId, firstName, avatar, verificationStatus, profileState, supportUrl and
        // percentageProfileComplete are read, so a non-null ownInfo overwrites them through its
        // setter; a saved text of null gives null and leaves them as read.
        ownInfo = Gson().fromJson(savedInstanceState.getString("_ownInfo"), OwnInfo::class.java)
        // A missing key or null path gives null; otherwise the path is wrapped in a File without
        // checking that it exists.
        gestureVerifyImage = savedInstanceState.getString("gestureVerifyImage", null)?.let { File(it) }
        selfieGesture = savedInstanceState.getString("selfieGesture", "")
        attemptsLeft = savedInstanceState.getInt("attempts_left", 0)
        checkLocation = savedInstanceState.getBoolean("checkLocation")
        askPermission = savedInstanceState.getBoolean("askPermission")
        isLocationPermissionGranted = savedInstanceState.getBoolean("isLocationPermissionGranted")
        checkFirebaseSignin = savedInstanceState.getBoolean("checkFirebaseSigin")
        checkNotification = savedInstanceState.getBoolean("checkNotification")
        // Posted, so the restored pager position reaches observers only after the main thread runs
        // it.
        viewPagerPositionLiveData.postValue(savedInstanceState.getInt("viewPagerPosition"))
        pendingInvitationCount = savedInstanceState.getInt("pendingInvitationCount")
        likesReceivedCount = savedInstanceState.getInt("likesReceivedCount")
        totalConnectionsCount = savedInstanceState.getInt("totalConnectionsCount")
        sortOption = savedInstanceState.getString("sortOptionSelected", "all")
        // saveState always writes false for these three PN flags, so they restore as false
        // whatever they held; hasClickedLikesTabPN is saved with its real value.
        hasOpenedFromPN = savedInstanceState.getBoolean("hasOpenedFromPN", false)
        hasOpenedFromCuratorFeedbackPN = savedInstanceState.getBoolean("hasOpenedFromCuratorFeedbackPN", false)
        hasOpenedPrivateModePN = savedInstanceState.getBoolean("hasOpenedPrivateModePN", false)
        hasClickedLikesTabPN = savedInstanceState.getBoolean("hasClickedLikesTabPN", false)
        // Defaults to 1 when absent, matching the field's start value and resetState.
        totalConciergeProfilePagesLoaded = savedInstanceState.getInt("totalConciergeProfilePagesLoaded", 1)
        noOfConciergeProfileViewedBeforeClickingFilter =
            savedInstanceState.getInt("noOfConciergeProfileViewedBeforeClickingFilter")
        noOfProfilesInDepth = savedInstanceState.getInt("noOfProfilesInDepth", 0)
        sessionId = savedInstanceState.getString("sessionId", "")
        canSendMessage = savedInstanceState.getBoolean("canSendMessage")
        linkedConnectScrollPosition = savedInstanceState.getInt("linkedConnectScrollPosition")
        linkedConnectionCurrentPage = savedInstanceState.getInt("linkedConnectionCurrentPage")
        refreshRecentPass = savedInstanceState.getBoolean("refreshRecentPass", true)
        showRecentPassShimmer = savedInstanceState.getBoolean("showRecentPassShimmer", true)
        clearField = savedInstanceState.getBoolean("clearField")
        userSettings = Gson().fromJson(savedInstanceState.getString("userSettings"), Setting::class.java)
        // HashMapTypeToken().type gives Gson the full HashMap<String, Any> type, which a plain
        // class literal cannot carry because generic arguments are erased at runtime.
        updateSettingHashMap =
            Gson().fromJson(savedInstanceState.getString("updateSettingHashMap"), HashMapTypeToken().type)
        cashFreeLiveData.postValue(savedInstanceState.getString("cashFreeWebOrderId"))
        viewProfile = Gson().fromJson(savedInstanceState.getString("viewProfile"), Profile::class.java)
        reportOptions = savedInstanceState.getStringArrayList("reportOptions")
            ?.map { Gson().fromJson(it, DeleteReportReasons::class.java) }
            ?: emptyList()
        imagesUpdated = savedInstanceState.getBoolean("imagesUpdated")
        // Empties the bundle after every field has been read, so the caller can no longer read
        // these keys from it.
        savedInstanceState.clear()
    }

    /**
     * Writes the keys restoreState reads. Most nullable values are written only when non-null, and
     * lists and objects are written as JSON text. Fields without a key here, such as the likes
     * pages, plans and feed responses, are not kept across a restore.
     */
    fun saveState(outState: Bundle) {
        userId?.let { outState.putInt("userId", it) }
        outState.putBoolean("isAdjustUpdated", isAdjustUpdated)
        outState.putBoolean("isPopupAPICalled", isPopupAPICalled)
        outState.putBoolean("hideFirstName", hideFirstName)
        adid?.let { outState.putString("adid", it) }
        authToken?.let { outState.putString("authToken", it) }
        ref?.let { outState.putString("ref", it) }
        firstName?.let { outState.putString("firstName", it) }
        avatar?.let { outState.putString("avatar", it) }
        verificationStatus?.let { outState.putString("verificationStatus", it) }
        outState.putBoolean("isLivenessVerified", isLivenessVerified)
        outState.putBoolean("mandatory", mandatory)
        outState.putBoolean("usePubnub", usePubnub)
        outState.putBoolean("hasSubscribed", hasSubscribed)
        outState.putBoolean("isPubnubInitialized", isPubnubInitialized)
        isPubnubConnected?.let { outState.putBoolean("isPubnubConnected", it) }
        outState.putBoolean("hasPubnubConnectionStarted", hasPubnubConnectionStarted)
        outState.putBoolean("shouldGetRecommendedProfile", shouldGetRecommendedProfile)
        recommendedProfileLinkRef?.let { outState.putString("recommendedProfileLinkRef", it) }
        outState.putBoolean("remoteConfigUsePubnub", remoteConfigUsePubnub)
        pubnubToken?.let { outState.putString("pubnubToken", it) }
        fcmToken?.let { outState.putString("fcmToken", it) }
        // A null group is put as a null list, which restoreState turns into an empty list.
        outState.putStringArrayList(
            "pubnubChannelGroup",
            pubnubChannelGroup?.let { groups -> ArrayList(groups.map { Gson().toJson(it) }) },
        )
        outState.putStringArrayList("channel_list", ArrayList(channelList.map { Gson().toJson(it) }))
        outState.putBoolean("useLivenessCheck", useLivenessCheck)
        outState.putBoolean("hasShownCuratorFeedbackPopup", hasShownCuratorFeedbackPopup)
        outState.putBoolean("hasShownPrivateModeCardPopup", hasShownPrivateModeCardPopup)
        outState.putBoolean("hasShownEventsPopup", hasShownEventsPopup)
        outState.putBoolean("hasPopupDetailsApiCalled", hasPopupDetailsApiCalled)
        outState.putBoolean("hasClickedFeedbackCardCloseButton", hasClickedFeedbackCardCloseButton)
        outState.putBoolean("hasClickedFreeForFemaleCardCloseButton", hasClickedFreeForFemaleCardCloseButton)
        outState.putString("suggestionsSource", suggestionsSource)
        outState.putBoolean("usePreSignedUrl", usePreSignedUrl)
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
        selfieVerificationAllowed?.let { outState.putBoolean("selfie_verification_allowed", it) }
        selfieVerificationMessage?.let { outState.putString("selfie_verification_message", it) }
        outState.putStringArrayList("codeList", ArrayList(phoneCodes.map { Gson().toJson(it) }))
        outState.putInt("phoneCodeId", phoneCodeId)
        outState.putString("phoneCode", phoneCode)
        outState.putInt("minLenght", minLenght)
        outState.putInt("maxLenght", maxLenght)
        outState.putString("phoneCodeWithoutFlag", phoneCodeWithoutFlag)
        outState.putString("mobileNumber", mobileNumber)
        outState.putBoolean("is_unknown_asn", isUnknownAsn)
        outState.putBoolean("consent_given", consentGiven)
        // Writes the text null when ownInfo is null; restoreState parses that back to null.
        outState.putString("_ownInfo", Gson().toJson(ownInfo))
        outState.putBoolean("checkLocation", checkLocation)
        outState.putBoolean("askPermission", askPermission)
        outState.putBoolean("isLocationPermissionGranted", isLocationPermissionGranted)
        outState.putBoolean("checkFirebaseSigin", checkFirebaseSignin)
        outState.putBoolean("checkNotification", checkNotification)
        // The !! throws if this LiveData holds null; it starts at 0, and resetState replaces it
        // with a new one at 0.
        outState.putInt("viewPagerPosition", viewPagerPositionLiveData.value!!)
        outState.putInt("pendingInvitationCount", pendingInvitationCount)
        outState.putInt("likesReceivedCount", likesReceivedCount)
        outState.putInt("totalConnectionsCount", totalConnectionsCount)
        outState.putString("sortOptionSelected", sortOption)
        // These three are written as false whatever the field holds.
        outState.putBoolean("hasOpenedFromPN", false)
        outState.putBoolean("hasOpenedFromCuratorFeedbackPN", false)
        outState.putBoolean("hasOpenedPrivateModePN", false)
        outState.putBoolean("canSendMessage", canSendMessage)
        outState.putInt("linkedConnectScrollPosition", linkedConnectScrollPosition)
        outState.putInt("linkedConnectionCurrentPage", linkedConnectionCurrentPage)
        outState.putBoolean("refreshRecentPass", refreshRecentPass)
        outState.putBoolean("showRecentPassShimmer", showRecentPassShimmer)
        outState.putBoolean("clearField", clearField)
        outState.putString("userSettings", Gson().toJson(userSettings))
        outState.putString("updateSettingHashMap", Gson().toJson(updateSettingHashMap))
        // Reads .value, so an order id posted but not yet applied on the main thread is not saved.
        outState.putString("cashFreeWebOrderId", cashFreeLiveData.value)
        outState.putString("viewProfile", Gson().toJson(viewProfile))
        outState.putStringArrayList("reportOptions", ArrayList(reportOptions.map { Gson().toJson(it) }))
        outState.putBoolean("imagesUpdated", imagesUpdated)
        outState.putString("gestureVerifyImage", gestureVerifyImage?.path)
        outState.putString("selfieGesture", selfieGesture)
        // Skipped when null; restoreState then falls back to 0.
        attemptsLeft?.let { outState.putInt("attempts_left", it) }
        outState.putBoolean("hasClickedLikesTabPN", hasClickedLikesTabPN)
        outState.putInt("totalConciergeProfilePagesLoaded", totalConciergeProfilePagesLoaded)
        outState.putInt("noOfConciergeProfileViewedBeforeClickingFilter", noOfConciergeProfileViewedBeforeClickingFilter)
        outState.putInt("noOfProfilesInDepth", noOfProfilesInDepth)
        outState.putString("sessionId", sessionId)
    }

    /**
     * These interfaces are the types of the listener and callback fields above; those with default
     * bodies let an implementer override only the calls it needs.
     */
    interface ActionCallback {
        fun onAction()
    }

    interface ProfileEditListener {
        fun onProfileEdited()
    }

    /**
     * The mother-tongue step reports its picks through onSelection, the discover comment sheet a
     * sent message through onMessageSent; a screen overrides the one it listens for.
     */
    interface SelectionListener {
        fun onSelection(index: Int, items: List<MotherTongueItems>) {}

        fun onMessageSent(position: Int, message: String) {}
    }

    interface ActionListener {
        fun onUnreadCountChanged()
    }

    interface HomeReadyListener {
        fun onHomeReady()
    }

    /**
     * The home tabs, the matches list and the discover and concierge feeds each listen through this
     * one type; a screen overrides the calls it handles.
     */
    interface ConnectionListener : RefreshCallback {
        fun onConnected(isPubnub: Boolean) {}

        fun onConnectionChanged(isConnected: Boolean) {}

        fun onStatusChanged(isConnected: Boolean) {}

        fun onStateChanged(state: Boolean) {}

        fun onRestartActivity() {}

        fun onRestartChat() {}

        /**
         * Overrides RefreshCallback.onRefresh with an empty body, so a ConnectionListener need not
         * implement it, while a direct RefreshCallback must.
         */
        override fun onRefresh() {}

        fun onTabReselected() {}

        fun onScrollToTop() {}

        fun scrollToTop() {}

        fun onHideCard() {}

        fun onDismissed() {}

        fun onMessageSent(position: Int, message: String) {}

        /**
         * Defaults give every position a span of 1 and report no further pages until an
         * implementer overrides hasMore and loadMore.
         */
        fun getSpanSize(position: Int): Int = 1

        fun hasMore(): Boolean = false

        fun loadMore() {}
    }

    /**
     * Chat messages and purchase results reach the screen that registered; a screen overrides the
     * calls it handles.
     */
    interface ChatListener {
        fun onMessageReceived(message: HashMap<String, Any>) {}

        fun onChatUpdated(refId: String, iceBreakerCount: Int, answerCount: Int, isBlocked: Boolean) {}

        fun onPurchaseCompleted(params: HashMap<String, String>) {}

        fun onVerifyPurchase(params: HashMap<String, Any?>) {}

        fun onExternalTransaction(orderId: String?, amount: Int, pid: Int, fullAmount: Boolean) {}

        fun onExternalPayment(token: String?, orderedPlanInfos: Int, productId: Int, resetInCashfree: Boolean) {}

        fun onOpenPaymentGateway(payment_gateway: String?, plan_id: Int, source_page_event: Int, isUpgrade: Boolean) {}

        fun onPlanSelected(plan: Int) {}

        fun onPaymentRequested(params: HashMap<String, Any>) {}

        fun onPaymentTokenReceived(info: String, selectedPlanIndex: Int, selectedPremiumIndex: Int, hasSelected: Boolean) {}

        fun onFailure() {}

        fun onSuccess(orderId: String) {}
    }

    /**
     * Both calls have empty defaults, so an implementer may handle only the send or only the
     * result.
     */
    interface CommentListener {
        fun onSendComment(params: HashMap<String, Any?>) {}

        fun onCommentSent(profileId: String, invitesLeft: Int, invitationType: Int, isMatched: Boolean) {}
    }

    interface RetryListener {
        fun onRetry()
    }

    interface BooleanCallback {
        fun onValueChanged(value: Boolean)
    }

    interface ScreenOpenedListener {
        fun onScreenOpened()
    }

    interface PremiumStatusListener {
        fun onPremiumStatusChanged(isPremium: Boolean)
    }

    interface PrivateModeListener {
        fun onPrivateModeEnabled()
    }

    /** The discover and likes feeds reload through refresh; a profile screen asks through onRefresh. */
    interface FeedRefreshListener {
        fun refresh() {}

        fun onRefresh(force: Boolean) {}
    }

    interface CancelListener {
        fun onCancel()
    }

    interface TabChangeListener {
        fun onTabChanged(position: Int)
    }

    interface PendingAction {
        fun execute()
    }

    interface ClickCallback {
        fun onClick()
    }

    interface ResetCallback {
        fun onReset()
    }

    /**
     * All three calls are abstract, so each profile callback field needs an object that handles
     * start, finish and result.
     */
    interface ProfileCallback {
        fun onResult(success: Boolean)

        fun onStart()

        fun onFinish()
    }

    /**
     * The prompt id may be null; the prompt text is always given.
     */
    interface PromptSelectionListener {
        fun onPromptSelected(position: Int?, status: String)
    }

    interface VisibilityListener {
        fun onVisibilityChanged(visible: Boolean)
    }

    interface SimpleCallback {
        fun onCallback()
    }

    /**
     * Declares no members, so any class can implement it; markerListener only keeps a reference,
     * which resetState nulls.
     */
    interface MarkerListener

    /**
     * The two field calls are abstract, while onProfileUpdated has an empty default that only a
     * saving screen needs to override.
     */
    interface ProfileUpdateListener {
        fun onFieldsUpdated(fields: HashMap<String, Any>)

        fun onFieldUpdated(key: String, first: Int, second: Int, flag: Boolean)

        /** The curator-feedback screen saved the profile. */
        fun onProfileUpdated() {}
    }

    interface DismissCallback {
        fun onDismiss()
    }

    interface LaunchCallback {
        fun onLaunch()
    }

    interface RefreshCallback {
        fun onRefresh()
    }

    interface ResultCallback {
        fun onResult(interactionId: Int, status: String)
    }

    /**
     * Receives the fetched purchases as one list in a single call.
     */
    interface PurchaseListCallback {
        fun onPurchasesFetched(fetchedPurchaseList: List<PurchaseListHash>)
    }

    /**
     * Reports the plan picked on the payment screen.
     */
    interface IntCallback {
        fun onPlanSelected(plan: Int)
    }
}
