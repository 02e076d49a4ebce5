/*
 * Runs the signed-in home screen: a pager whose tabs are Discover, Concierge, Likes, Chat and, for
 * any later position, Profile, with tab badges built from counts held in the activity-scoped
 * SharedViewModel. On view creation it handles any launch notification and either signs in to
 * Firebase with a custom token or attaches a realtime database listener directly. Trigger events
 * from that listener update the badges and drop cached lists. It also asks HomeFragmentViewModel
 * for payment plans, and their arrival starts Google Play Billing product queries whose results
 * are stored back in SharedViewModel. On resume it checks location permission and settings, takes
 * one low-power fix and posts it through the view model, while DataStore keeps daily counters and
 * one-time analytics markers.
 */
package com.dalvonex.app.presentation.features.home.base.ui

import app.util.EventLogger

import app.ui.adapter.TabPagerAdapter
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.dalvonex.app.models.enums.SubscriptionType
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.response.home.FirebaseTriggerEvents
import com.dalvonex.app.data.response.subscriptions.SubscriptionAndNotesResponse
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.CompetitorApps
import com.dalvonex.app.domain.model.PaymentInfoModel
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.home.base.viewmodel.HomeFragmentViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import databinding.TabItemBinding
import app.binding.TabPagerBinding
import app.ui.dialog.MessageDialogFragment2
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.HomeFragmentDirections
import notification.NotificationPayload
import app.util.Logger
import app.util.BillingManager
import app.util.findInstalledApps
import app.util.formatUtcDate
import app.util.AppUtils.getCurrentDate
import app.util.AppUtils.getDaysSince
import app.util.getDeviceLocale
import app.util.getTabName
import app.util.logException
import util.mapProductDetails
import app.util.showTemporaryMessage
import app.util.showDialogSafely

@AndroidEntryPoint
class HomeFragment : BaseHomeFragment(R.layout.tab_pager) {
    /**
     * Bound in onViewCreated; the tab and event listeners below all reach views through it, so
     * none of them may run before that.
     */
    internal lateinit var binding: TabPagerBinding
    private lateinit var viewPagerAdapter: TabPagerAdapter
    /**
     * Activity-scoped, so the tab fragments and this fragment exchange state and listener objects
     * through the same instance.
     */
    internal val sharedViewModel: SharedViewModel by activityViewModels()
    @Inject
    lateinit var eventLogger: EventLogger
    /**
     * Also activity-scoped, so its LiveData outlives this view; the observers in observeViewModel
     * clear each value they consume so that a new view does not replay it.
     */
    private val homeViewModel: HomeFragmentViewModel by activityViewModels()
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var mLocationRequest: LocationRequest
    /**
     * The one registered location callback, or null when none is registered; every path that gets
     * a fix or tears down removes it from fusedLocationClient and nulls it.
     */
    private var locationCallback: LocationCallback? = null
    private var userId: String? = null
    /**
     * While true, onLocationResult ignores incoming fixes and leaves the callback registered.
     */
    internal var isLocationRequesting = false
    /**
     * Mirrors sharedViewModel.viewActiveState; error messages are shown only while this is true.
     */
    internal var isViewActive = true
    /**
     * Set by an auto_renewal_cancelled notification; the settings screen is opened once plans have
     * loaded or profile info already exists.
     */
    private var autoRenewalPending = false
    /**
     * Plan index for the settings screen: 0 concierge, 1 premium, 2 plus; -1 means nothing
     * pending.
     */
    private var pendingPlanType: Int = -1
    /**
     * Period index for the settings screen: 0, 1 or 2 for 1, 3 or 6 months; -1 means nothing
     * pending.
     */
    private var pendingPlanPeriod: Int = -1

    /**
     * Receives the result of the system dialog that resolves location settings; only RESULT_OK
     * starts updates, and a cancel leaves them as they were without calling
     * disableLocationUpdates.
     */
    private val locationSettingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Settings are now satisfied, so this skips the settings check and registers the
            // callback directly.
            startLocationUpdatesInternal()
        }
    }

    /**
     * The returned map is ignored and the live grant state is read again, so the outcome matches
     * what the system holds after the prompt.
     */
    private val permissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        when {
            // A fine grant is checked first, then a coarse grant; either one is enough to start
            // updates.
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED -> {
                startLocationUpdates()
            }
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED -> {
                startLocationUpdates()
            }
            // Reached only when neither permission is granted, so this branch and the two after it
            // all end in disableLocationUpdates.
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_DENIED -> {
                disableLocationUpdates()
            }
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_DENIED -> {
                disableLocationUpdates()
            } else -> {
                disableLocationUpdates()
            }
        }
    }

    /**
     * Injected key-value store for counters, flags, the user id and the GCM token.
     */
    @Inject
    lateinit var dataStore: DataStore

    /**
     * Latest payment reply, kept here after observeViewModel clears it from the view model.
     */
    private var subscriptionResponse: SubscriptionAndNotesResponse? = null

    /**
     * Assigned in onViewCreated before the launch notification is handled, because that handling
     * can navigate.
     */
    lateinit var navController: NavController

    /**
     * Points at the user's node under "events"; it stays null until a listener is attached, which
     * keeps onViewCreated from attaching a second one, and onDestroy detaches through it.
     */
    private var triggersRef: DatabaseReference? = null

    // Each trigger the realtime database holds for the member is a child of their events node, named by its type; the
    // counters written there as plain values are no triggers.
    private val triggersListener = object : ChildEventListener {
        // Added children go through the same path as changes, so triggers that already exist when
        // the listener attaches are delivered too.
        override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) = onChildChanged(snapshot, previousChildName)
        override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
            // The child key is passed as the event type together with the value deserialized into
            // FirebaseTriggerEvents; observeViewModel handles eventLiveData as pairs of such a
            // type and event.
            if (snapshot.hasChildren()) sharedViewModel.onFirebaseTriggerEvent(snapshot.key!!, snapshot.getValue(FirebaseTriggerEvents::class.java)!!)
        }
        // Removals, moves and cancellation are not acted on.
        override fun onChildRemoved(snapshot: DataSnapshot) {}
        override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}
        override fun onCancelled(error: DatabaseError) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged each time a fragment instance is created, so a recreated fragment logs the launch
        // again.
        eventLogger.logEvent( "member_app_launch")
    }

    /**
     * Cleanup sits in onDestroy, not onDestroyView, so the database listener and any location
     * callback stay live while only the view is torn down.
     */
    override fun onDestroy() {
        triggersRef?.removeEventListener(triggersListener)
        // A non-null callback implies startLocationUpdates already assigned fusedLocationClient,
        // so this does not touch the lateinit field before it is set.
        locationCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
        locationCallback = null
        super.onDestroy()
    }

    /**
     * Binding and navController are set first because the observers, the notification handling and
     * the tab setup that follow all use them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this@HomeFragment.binding = TabPagerBinding.bind(view)
        navController = findNavController()
        observeViewActive()
        observeViewModel()
        this@HomeFragment.viewPagerAdapter = TabPagerAdapter(this@HomeFragment)

        logMemberLaunchEvent()

        // Plans are fetched here only while no profile info is cached; once profile info arrives,
        // its observer fetches them again.
        if (sharedViewModel.ownInfo == null) {
            fetchPlansAndDeviceLocale()
        }

        // The launch notification is handled once per flag, and the extras are replaced with an
        // empty bundle so that the same intent is not handled again later.
        if (sharedViewModel.checkNotification) {
            sharedViewModel.checkNotification = false
            requireActivity().intent?.extras?.let {
                handleNotificationBundle(it)
                requireActivity().intent.replaceExtras(Bundle())
            }
        }

        // First view after sign-in: the FCM token is stored, passed to eventLogger and saved
        // through the backend, then a custom Firebase token is requested; its observer signs in
        // and attaches the triggers listener.
        if (sharedViewModel.checkFirebaseSignin) {
            sharedViewModel.checkFirebaseSignin = false
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { token ->
                    dataStore.setValue(DataStore.GCM_TOKEN, token)
                    eventLogger.updateUninstallToken(token)
                    saveFcmToken(token)
                }
                .addOnFailureListener { e -> onFcmTokenFailure(e) }

            homeViewModel.fetchFirebaseToken()
        } else if (triggersRef == null) {
            // Already signed in: attach the listener now; with no current user, no listener is
            // attached.
            sharedViewModel.firebaseAuth.currentUser?.let {
                triggersRef = FirebaseDatabase.getInstance().reference.child("events").child(it.uid)
                triggersRef!!.addChildEventListener(triggersListener)
            }
        }

        // Daily window: an empty CHECK_PREVIOUS_DAY starts it with today's date, and a day count
        // of one or more from getDaysSince restarts it and resets the For You launch count and
        // gradient flag.
        lifecycleScope.launch {
            val currentDate = dataStore.getValue(DataStore.CHECK_PREVIOUS_DAY,"")
            if (currentDate.isEmpty()){
                dataStore.setValue(DataStore.CHECK_PREVIOUS_DAY, getCurrentDate())
            }else{
                val dayDifference = getDaysSince(currentDate).toInt()
                if (dayDifference >= 1){
                    // The empty write is followed at once by today's date, so the stored value
                    // ends as today.
                    dataStore.setValue(DataStore.CHECK_PREVIOUS_DAY,"")
                    dataStore.setValue(DataStore.CHECK_PREVIOUS_DAY, getCurrentDate())
                    dataStore.setValue(DataStore.APP_LAUNCH_COUNT_FOR_YOU,0)
                    dataStore.setValue(DataStore.SHOW_FOR_YOU_GRADIENT,false)
                }
            }
        }
        val params = HashMap<String, Any>()
        println("AD id ${sharedViewModel.adid}")
        // The advertising id is sent only when it is non-empty and not yet reported; the flag is
        // set only on Success, so an Error leaves it to be sent again on a later view creation.
        if (sharedViewModel.adid?.isNotEmpty() == true) {
            sharedViewModel.adid?.let { params["gps_adid"] = it }
            if (!sharedViewModel.advertisingIdSent) {
                homeViewModel.updateAdjust(params).observe(viewLifecycleOwner) {
                    when (it) {
                        is ApiResponse.Error -> {}
                        is ApiResponse.Loading -> {}
                        is ApiResponse.Success<*> -> {
                            sharedViewModel.advertisingIdSent = true
                        }
                    }
                }
            }
        }

        // The pager and tabs are built after the observers are registered, so a position set
        // earlier by notification handling is applied once the position observer is attached.
        setupViewPagerAndTabs()

        // Replaced on each view creation; it refreshes the Chat tab (index 3) only once
        // chatListState exists, and onChatMessage reaches it through onUnreadChanged.
        sharedViewModel.actionListener = object : SharedViewModel.ActionListener{
            override fun onUnreadCountChanged() {
                if (sharedViewModel.chatListState != null) {
                    updateTabIcon(binding.tabLayout.getTabAt(3)!!)
                }
            }
        }

        // On dismiss, moves the pager back to Discover and asks the Discover tab to reload.
        sharedViewModel.dismissCallback = object : SharedViewModel.DismissCallback{
            override fun onDismiss() {
                sharedViewModel.viewPagerPositionLiveData.value = 0
                sharedViewModel.discoverTabListener?.onRefresh()
            }
        }

        // The installed-app report is sent only while the shared flag asks for it.
        if (sharedViewModel.shouldSendInstalledApps){
            loadCompetitorApps()
        }

        // Registers a listener that overrides nothing.
        sharedViewModel.markerListener = object : SharedViewModel.MarkerListener {}


        // Both visit counters are passed to checkAndUpdateIntValue on every view creation, in a
        // separate coroutine from the daily reset above.
        lifecycleScope.launch {
            dataStore.checkAndUpdateIntValue(DataStore.HOME_ACTIVITY_VISIT_COUNT)
            dataStore.checkAndUpdateIntValue(DataStore.APP_LAUNCH_COUNT_FOR_YOU)
        }

    }

    override fun onResume() {
        super.onResume()
        // Status bar styling is applied on every resume, so it is restored after screens that
        // change it.
        setupStatusBar()
        when {
            // The permission flow runs again when checkLocation is set or when
            // hasLocationPermission reports false.
            sharedViewModel.checkLocation || !hasLocationPermission() -> {
                checkLocationPermission()
            }
        }
    }

    /**
     * Only sets the shared position; the observer registered in setupViewPagerAndTabs moves the
     * pager.
     */
    override fun openDiscoverTab() {
        sharedViewModel.viewPagerPositionLiveData.value = 0
    }

    private fun hasLocationPermission(): Boolean {
        val accessFineLocation = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        val accessCoarseLocation = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        // Compares the stored isLocationPermissionGranted flag with the live grant states and
        // returns false only when the flag differs from both. For example, a flag of true with
        // fine and coarse both denied gives false.
        return sharedViewModel.isLocationPermissionGranted == accessFineLocation ||
            sharedViewModel.isLocationPermissionGranted == accessCoarseLocation
    }

    /**
     * Either grant clears locationPromptPending and starts updates; with no grant the prompt is
     * marked pending and the system dialog is shown or updates are disabled.
     */
    private fun checkLocationPermission() {
        when {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED -> {
                sharedViewModel.locationPromptPending = false
                startLocationUpdates()
            }
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED -> {
                sharedViewModel.locationPromptPending = false
                startLocationUpdates()
            } else -> {
            sharedViewModel.locationPromptPending = true
            // askPermission is consumed before launching, so the system prompt appears at most
            // once until something sets the flag again; later checks without a grant only disable
            // updates.
            if (sharedViewModel.askPermission) {
                sharedViewModel.askPermission = false
                // Notification permission is requested in the same dialog as the two location
                // permissions.
                permissionsLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                )
            } else {
                disableLocationUpdates()
            }
        }
        }
    }

    private fun startLocationUpdates() {
        // Discover is told that location is on before the settings check; a failed or declined
        // settings check does not turn this back off.
        sharedViewModel.locationEnabled = true
        sharedViewModel.discoverTabListener?.onStatusChanged(true)
        // Low-power request with a 2000 ms interval and a 1000 ms fastest interval; only the first
        // usable fix is kept, by startLocationUpdatesInternal.
        mLocationRequest = LocationRequest.create().apply {
            setInterval(2000)
            setFastestInterval(1000)
            setPriority(LocationRequest.PRIORITY_LOW_POWER)
        }
        // Created here, before any callback can exist, which onDestroy and the removal calls rely
        // on.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireContext())
        checkLocationSettings()
    }

    private fun disableLocationUpdates() {
        sharedViewModel.locationEnabled = false
        sharedViewModel.discoverTabListener?.onStatusChanged(false)
    }

    private fun checkLocationSettings() {
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(mLocationRequest)
            .setAlwaysShow(true)
        val task = LocationServices.getSettingsClient(requireContext())
            .checkLocationSettings(builder.build())
        task.addOnSuccessListener { startLocationUpdatesInternal() }
            .addOnFailureListener { exception -> onLocationSettingsFailure(exception) }
    }

    /**
     * Only resolvable failures show the system dialog through locationSettingsLauncher; any other
     * failure ends the flow with nothing registered, and a failed launch is logged.
     */
    private fun onLocationSettingsFailure(exception: Exception) {
        if (exception is ResolvableApiException) {
            try {
                val intentSenderRequest = IntentSenderRequest.Builder(exception.resolution.intentSender)
                    .build()
                locationSettingsLauncher.launch(intentSenderRequest)
            } catch (e: Exception) {
                logException(e)
                Logger.logError(e.message.toString(), e, "Location Error")
            }
        }
    }

    private fun startLocationUpdatesInternal() {
        // Removes the previous callback first, so repeated resumes or settings results never leave
        // two callbacks registered.
        locationCallback?.let { fusedLocationClient.removeLocationUpdates(it) }
        locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // The first fix in the batch is taken while isLocationRequesting is false; the
                // callback unregisters itself before handing the fix on, so at most one fix is
                // handled per registration.
                if (locationResult.locations.isNotEmpty() && !isLocationRequesting) {
                    val location = locationResult.locations.firstOrNull()
                    location?.let {
                        if (locationCallback != null) {
                            fusedLocationClient.removeLocationUpdates(locationCallback!!)
                            locationCallback = null
                        }
                        onLocationReceived(it)
                    }
                }
            }
        }
        // Permission is checked again right before the request because it can change between the
        // first check and the settings result; without a grant the new callback is stored but
        // never registered.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            locationCallback?.let {
                fusedLocationClient.requestLocationUpdates(
                    mLocationRequest,
                    it,
                    Looper.getMainLooper()
                )
            }
        }
    }

    /**
     * Removes any callback still registered, then sends the fix once the fragment reaches the
     * created state. If no view exists at that moment, nothing is observed and the fix is not
     * sent.
     */
    fun onLocationReceived(location: Location) {
        if (locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback!!)
            locationCallback = null
        }
        lifecycleScope.launchWhenCreated {
            viewLifecycleOwnerLiveData.value?.let { owner ->
                homeViewModel.sendLocation(location).observe(owner) { ResponseHandler(this@HomeFragment)(it as ApiResponse<*>) }
            }
        }
    }

    private fun observeViewActive() {
        // Tied to the view lifecycle, so isViewActive stops updating when the view is destroyed.
        sharedViewModel.viewActiveState.observe(viewLifecycleOwner) {
            isViewActive = it
        }
    }

    /**
     * Logs a one-time member event for approved profiles: a Male user aged 25 gives "member_male",
     * and a non-Male user aged 21 gives "member_female". A Male user aged 22 gives an empty name,
     * so nothing is logged and the flag stays false for a later launch. A missing age counts as 0.
     */
    private fun logMemberLaunchEvent() {
        lifecycleScope.launch {
            val isLogged = dataStore.getValue(DataStore.FIREBASE_MEMBER_EVENT_LOGGED, false)
            if (!isLogged && sharedViewModel.profileState == "approved") {
                val event = if (sharedViewModel.gender.equals("Male", ignoreCase = true)) {
                    when {
                        (sharedViewModel.age?.toInt() ?: 0) >= 24 -> "member_male"
                        else -> ""
                    }
                } else {
                    when {
                        (sharedViewModel.age?.toInt() ?: 0) >= 21 -> "member_female"
                        else -> ""
                    }
                }
                if (event.isNotEmpty()) {
                    eventLogger.trackEvent(
                        event,
                        false,
                    )
                    dataStore.setValue(DataStore.FIREBASE_MEMBER_EVENT_LOGGED, true)
                }
            }
        }
    }


    private fun setupViewPagerAndTabs(){
        // Listeners waiting for home are told before the tabs exist.
        sharedViewModel.homeReadyListener?.onHomeReady()
        lifecycleScope.launch{
            val allowVerification = dataStore.getValue(DataStore.SELFIE_VERIFICATION_ALLOWED,false)
            sharedViewModel.selfieVerificationAllowed = allowVerification
           val selfieVerificationMessage = dataStore.getValue(DataStore.SELFIE_VERIFICATION_MESSAGE, "")
            sharedViewModel.selfieVerificationMessage = selfieVerificationMessage
            val achievedUnlockEventAnalyticsSent = dataStore.getValue(DataStore.ACHIEVEMENT_UNLOCK_EVENT_SENT, false)
            // The achievement event is sent once, and only for approved or disapproved profiles;
            // any other state leaves the marker unset so that a later visit can send it.
            if (achievedUnlockEventAnalyticsSent == false) {
                val kycStatus = sharedViewModel.profileState
                if (kycStatus == "approved") {
                    eventLogger.logger?.logEvent("fb_mobile_level_achieved")
                    dataStore.setValue(DataStore.ACHIEVEMENT_UNLOCK_EVENT_SENT, true)
                } else if (kycStatus == "disapproved") {
                    eventLogger.logger?.logEvent("fb_mobile_content_view")
                    dataStore.setValue(DataStore.ACHIEVEMENT_UNLOCK_EVENT_SENT, true)
                }
            }
            // Cached in the field so later code does not need to read DataStore again.
            val userId =  dataStore.getValue(DataStore.USER_ID, "")
            this@HomeFragment.userId = userId
        }

        val image = sharedViewModel.avatar
        // fetch() loads the avatar into Picasso's cache without a target, so later displays can
        // use the cached copy.
        image?.let { Picasso.get().load(it).fetch() }

        // The initial Discover view is reported only when the position is already 0; a null
        // position sends no event here.
        if (sharedViewModel.viewPagerPositionLiveData.value == 0) {
            val params = HashMap<String, String>()
            params["session_id"] =  sharedViewModel.sessionId
            params["tab_name"] = "discover"
            sendEvent("tab_viewed", params)
        }

        binding.viewPager.apply {
            adapter = viewPagerAdapter
            // Swiping is disabled, so pages change only through tab taps or setCurrentItem.
            isUserInputEnabled = false
            // Up to four pages on each side of the current one stay created, so switching tabs
            // does not rebuild them.
            offscreenPageLimit = 4
        }
        // With autoRefresh true, the mediator calls configureTab again for every tab whenever the
        // adapter's data changes.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, true) { tab, position ->
            configureTab(tab, position)
        }.attach()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Reselecting a tab forwards to that tab's own listener; Profile has none.
            override fun onTabReselected(tab: TabLayout.Tab?) {
                when (tab?.position) {
                    0 -> sharedViewModel.discoverTabListener?.onTabReselected()
                    1 -> sharedViewModel.conciergeTabListener?.onTabReselected()
                    2 -> sharedViewModel.likesTabListener?.onTabReselected()
                    3 -> sharedViewModel.chatTabListener?.onTabReselected()
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    it.view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                    // The previous position is recorded before the new one is set, because the
                    // "source" value below is taken from previousTab.
                    sharedViewModel.previousTab.value = sharedViewModel.viewPagerPositionLiveData.value
                    sharedViewModel.viewPagerPositionLiveData.value = tab.position
                    // The Likes notification flag is cleared once the user leaves Likes.
                    if (sharedViewModel.hasClickedLikesTabPN && sharedViewModel.previousTab.value == 2){
                        sharedViewModel.hasClickedLikesTabPN = false
                    }
                    val pageName = getTabName(sharedViewModel.viewPagerPositionLiveData.value)

                    val params = HashMap<String, String>()
                    params["session_id"] =  sharedViewModel.sessionId
                    params["tab_name"] = pageName
                    // A pending notification type marks this one tab view as coming from a
                    // notification and is then cleared, so the next tab change uses the previous
                    // tab as its source instead.
                    if (sharedViewModel.notificationType?.isNotEmpty() == true){
                        params["source"] = "PN"
                        params["pn_type"] = sharedViewModel.notificationType.toString()
                        sharedViewModel.notificationType = ""
                    }else{
                        params["source"] = getTabName(sharedViewModel.previousTab.value)
                    }

                    sendEvent("tab_viewed", params)
                    // Discover has no open event here; its view is reported only through
                    // "tab_viewed".
                    when (tab.position) {
                        1 -> {
                            eventLogger.logEvent( "opened_concierge")
                        }
                        2 -> {
                            eventLogger.logEvent( "opened_likes_tab")
                        }
                        3 -> {
                            eventLogger.logEvent( "opened_matches")
                        }
                        4 -> {
                            eventLogger.logEvent( "opened_edit_profile")
                        }
                    }
                }

            }
            // The tab being left is redrawn so its badge reflects current counts.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    updateTabIcon(tab)
                }
            }
        })
        // Every position change moves the pager without animation. A null position falls back to
        // Discover unless a conversation is pending, in which case only the Chat badge is redrawn.
        sharedViewModel.viewPagerPositionLiveData.observe(viewLifecycleOwner) { position ->
            if (position != null){
                binding.viewPager.setCurrentItem(position, false)
            }else{
                if (sharedViewModel.pendingConversation == null) {
                    binding.viewPager.setCurrentItem(0, false)
                }else{
                    updateTabIcon(binding.tabLayout.getTabAt(3)!!)
                }
            }
        }

        // Lets other screens ask home to redraw tabs; connection changes and reselection do
        // nothing here.
        sharedViewModel.homeTabListener = object : SharedViewModel.ConnectionListener {
            override fun onStatusChanged(isConnected: Boolean) {

            }
            override fun onRefresh() {
                // Tabs 0 to 3 that are not current are redrawn, and the current one is selected
                // again, which runs onTabSelected and sends another tab_viewed event; the Profile
                // tab falls outside the loop.
                for (i in 0..3) {
                    if (i != sharedViewModel.viewPagerPositionLiveData.value){
                        binding.tabLayout.getTabAt(i)?.let {
                            updateTabIcon(it)
                        }
                    }else{
                        val selectedTab = binding.tabLayout.getTabAt(i)
                        selectedTab?.select()
                    }
                }
            }
            override fun onTabReselected() {
            }
        }

    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        // Each tab gets a freshly inflated custom view; updateTabIcon later binds to it, so every
        // tab must pass through here first.
        val tabView = TabItemBinding.inflate(layoutInflater)
        tabView.apply {
            when (position) {
                0 -> {
                    // Discover shows the curation icon when curation is on and the feed icon
                    // otherwise.
                    if (!sharedViewModel.isCurationEnabled) {
                        tabView.tabIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.feed_icon))
                    }else{
                        tabView.tabIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.curation_icon))
                    }
                    tabView.tabTitle.text = "Discover"
                }

                1 -> {
                    tabView.tabIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.concierge_icon))
                    tabView.tabTitle.text = "Concierge"
                }

                2 -> {
                    tabView.tabIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.likes_icon))
                    // The background is cleared before the badge drawable is assigned.
                    tabBadge.background = null
                    tabBadge.background = ContextCompat.getDrawable(requireContext(), R.drawable.badge_background)
                    val unreadCount = sharedViewModel.pendingInvitationCount + sharedViewModel.likeReceivedCount
                    // Invitations and received likes share one badge: 0 hides it, 42 shows "42",
                    // and 100 or more shows "99+".
                    tabBadge.text = if (unreadCount < 100) {
                        unreadCount.toString()
                    } else "99+"
                    tabBadge.visibility = if (unreadCount > 0) View.VISIBLE else View.GONE
                    tabView.tabTitle.text = "Likes"
                }

                3 -> {
                    tabView.tabIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.chat_message_icon))
                    tabBadge.background = null
                    tabBadge.background = ContextCompat.getDrawable(requireContext(), R.drawable.badge_background)
                    // The Chat badge caps lower: 49 shows "49", while 50 or more shows "50+".
                    tabBadge.text  = if (sharedViewModel.unreadMessageCount < 50 ) "${sharedViewModel.unreadMessageCount}" else "50+"
                    tabBadge.visibility = if (sharedViewModel.unreadMessageCount > 0) View.VISIBLE else View.GONE
                    tabView.tabTitle.text = "Chat"
                }

                else -> {
                    tabView.tabIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.default_member));
                    tabBadge.background = ContextCompat.getDrawable(requireContext(), R.drawable.empty_rounded_circle)
                    tabBadge.text  = ""
                    tabBadge.visibility = if (sharedViewModel.showProfileBadge) View.VISIBLE else View.GONE
                    tabView.tabTitle.text = "Profile"
                }
            }
            tab.customView = root
        }

    }

    /**
     * Redraws an existing tab in place using the same rules as configureTab; it needs the custom
     * view that configureTab set, and Discover and Concierge always hide their badge.
     */
    fun updateTabIcon(tab: TabLayout.Tab) {
        val tabView = TabItemBinding.bind(tab.customView!!)
        // Made visible first; each branch then sets the final visibility.
        tabView.tabBadge.visibility = View.VISIBLE
        when (tab.position) {
            0 -> {
                if (!sharedViewModel.isCurationEnabled) {
                    tabView.tabIcon.setImageDrawable( ContextCompat.getDrawable(requireContext(), R.drawable.feed_icon))
                }else{
                    tabView.tabIcon.setImageDrawable( ContextCompat.getDrawable(requireContext(), R.drawable.curation_icon))
                }
                tabView.tabBadge.visibility = View.GONE
                tabView.tabTitle.text = "Discover"
            }
            1 -> {tabView.tabIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.concierge_icon))
                tabView.tabBadge.visibility = View.GONE
                tabView.tabTitle.text = "Concierge"
            }
            2 -> {
                tabView.tabIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.likes_icon))
                tabView.tabBadge.background = null
                tabView.tabBadge.background = ContextCompat.getDrawable(requireContext(), R.drawable.badge_background)
                val unreadCount = sharedViewModel.pendingInvitationCount + sharedViewModel.likeReceivedCount
                tabView.tabBadge.text = if (unreadCount < 100) {
                    unreadCount.toString()
                } else "99+"
                tabView.tabBadge.visibility = if (unreadCount > 0) View.VISIBLE else View.GONE
                tabView.tabTitle.text = "Likes"
            }
            3 -> {
                tabView.tabIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.chat_message_icon))
                tabView.tabBadge.background = null
                tabView.tabBadge.background = ContextCompat.getDrawable(requireContext(), R.drawable.badge_background)
                tabView.tabBadge.text  = if (sharedViewModel.unreadMessageCount < 50 ) "${sharedViewModel.unreadMessageCount}" else "50+"
                tabView.tabBadge.visibility = if (sharedViewModel.unreadMessageCount > 0) View.VISIBLE else View.GONE
                tabView.tabTitle.text = "Chat"

            }
            else -> {
                tabView.tabIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.default_member));
                tabView.tabBadge.background = ContextCompat.getDrawable(requireContext(), R.drawable.empty_rounded_circle)
                tabView.tabBadge.text  = ""
                tabView.tabBadge.visibility = if (sharedViewModel.showProfileBadge) View.VISIBLE else View.GONE
                tabView.tabTitle.text = "Profile"
            }
        }
    }

    /**
     * Wires all view-model streams to this view: payment plans drive billing queries, token and
     * profile updates trigger sign-in or refetches, and database events update the counts and
     * badges.
     */
    private fun observeViewModel() {
        homeViewModel.getPaymentInfo2().observe(viewLifecycleOwner) { response ->
            (response as SubscriptionAndNotesResponse?)?.let {
                homeViewModel.clearPaymentInfo()
                sharedViewModel.subscriptionAndNotes = it
                subscriptionResponse = it
                // A boost_left of 0 gives false; any positive count gives true.
                sharedViewModel.hasBoostLeft = it.boost_plan_v1.boost_left > 0
                sharedViewModel.showWeekly = it.show_weekly

                // show_weekly picks the lists that include weekly plans; the three subscription
                // families are queried as "subs" and stored as the current plan lists.
                if (it.show_weekly){
                    queryProductsList(
                        it.concierge_subscription_plan_with_weekly,
                        true,
                        "concierge"
                    )

                    queryProductsList(
                        it.plus_plans_with_weekly,
                        true,
                        "aisle_plus"
                    )

                    queryProductsList(
                        it.subscription_plans_with_weekly,
                        true,
                        "premium"
                    )

                    sharedViewModel.plusPlans = it.plus_plans_with_weekly
                    sharedViewModel.premiumPlans = it.subscription_plans_with_weekly
                    sharedViewModel.conciergePlans = it.concierge_subscription_plan_with_weekly
                }
                else{
                    queryProductsList(
                        it.concierge_subscription_plan,
                        true,
                        "concierge"
                    )

                    queryProductsList(
                        it.aisle_plus_plans,
                        true,
                        "aisle_plus"
                    )

                    queryProductsList(
                        it.subscription_plans,
                        true,
                        "premium"
                    )

                    sharedViewModel.plusPlans = it.aisle_plus_plans
                    sharedViewModel.premiumPlans = it.subscription_plans
                    sharedViewModel.conciergePlans = it.concierge_subscription_plan

                }

                // Extra invites, boosts and exclusivity are queried as one-time "inapp" products,
                // whichever list set was chosen above.
                queryProductsList(
                    it.extra_invites,
                    false,
                    "extra_invites"
                )

                queryProductsList(
                    it.boost_plan_v1.plans,
                    false,
                    "boost"
                )

                queryProductsList(
                    it.exclusivity_all,
                    false,
                    "exclusivity"
                )

                sharedViewModel.extraInvitePlans = it.extra_invites
                sharedViewModel.boostPlans = it.boost_plan_v1.plans
                sharedViewModel.exclusivityPlans = it.exclusivity_all

                (if (!it.show_weekly) it.aisle_plus_plans else it.plus_plans_with_weekly)[2].discounted_product_id?.let {
                    // The third plan of the chosen plus list may carry a discounted_product_id;
                    // when it does, that single id is queried as a subscription and stored as
                    // plusDiscountProduct.
                    id -> queryPlusProduct(id)
                }
                (if (!it.show_weekly) it.subscription_plans else it.subscription_plans_with_weekly)[2].discounted_product_id?.let {
                    // Same rule for the premium list's third plan, stored as
                    // premiumDiscountProduct.
                    id -> queryPremiumProduct(id)

                }
                (if (!it.show_weekly) it.concierge_subscription_plan else it.concierge_subscription_plan_with_weekly)[2].discounted_product_id?.let {
                    // Same rule for the concierge list's third plan, stored as
                    // conciergeDiscountProduct.
                    id -> queryConciergeProduct(id)
                }


                // An auto-renewal notification waiting for plans is completed now that plans have
                // loaded.
                if (autoRenewalPending) {
                    clearAutoRenewal()
                }

            }
        }

        // A boost result refetches plans, so remaining boosts and boost products are updated.
        homeViewModel.boostProfile.observe(viewLifecycleOwner) { response ->
            response?.let {
                homeViewModel.clearBoostProfile()
                fetchPlansAndDeviceLocale()
            }
        }

        // A custom token signs the user in to Firebase; on success the triggers listener is
        // attached to that user's node.
        homeViewModel.getFirebaseToken().observe(viewLifecycleOwner) { token ->
            if (token != null) {
                homeViewModel.clearFirebaseToken()
                sharedViewModel.firebaseAuth.signInWithCustomToken(token)
                    .addOnSuccessListener {
                        triggersRef = FirebaseDatabase.getInstance().reference.child("events").child(it.user!!.uid)
                        triggersRef!!.addChildEventListener(triggersListener)
                    }
                    .addOnFailureListener {
                        Logger.logError(it.message.toString(), it, "HomeFragment")
                    }
            }
        }

        // While the view is active, backend errors with a message show that message, and all other
        // errors show the generic error string.
        homeViewModel.error.observe(viewLifecycleOwner) { errorResponse ->
            if (isViewActive) {
                errorResponse?.let {
                    if (it.is_backend_error && !it.message.isNullOrEmpty()) {
                        showTemporaryMessage(requireContext(), binding.root, errorResponse.message)
                    } else {
                        showTemporaryMessage(requireContext(), binding.root, resources.getString(R.string.error_message))
                    }
                }
            }
        }

        homeViewModel.loading.observe(viewLifecycleOwner) {
            it?.let {
                binding.progressBar.isVisible = it
            }
        }

        // Fresh profile info resets the cached invites, feed and conversations so that the tabs
        // reload, marks the profile as refreshed and refetches plans.
        homeViewModel.getOwnInfo().observe(viewLifecycleOwner) {
            it?.let {
                homeViewModel.clearOwnInfo()
                binding.progressBar.isVisible = false
                sharedViewModel.ownInfo = it
                sharedViewModel.invitesResponse = null
                sharedViewModel.resetFeed()
                sharedViewModel.conversationsResponse = null
                sharedViewModel.ownInfoRefreshed = true
                fetchPlansAndDeviceLocale()
            }
        }

        // Each event pair is processed once and then cleared from the shared LiveData.
        sharedViewModel.eventLiveData.observe(viewLifecycleOwner) { triggerEventWithType ->
            triggerEventWithType?.let {
                val type = it.first
                val event = it.second
                // Only "user_event" entries newer than the last one seen are applied. For example,
                // with a last timestamp of 400, an event at 500 is applied and one at 300 is
                // skipped. While the last timestamp is 0, any event passes, and an event with
                // timestamp 0 does not advance it.
                val isNewEvent = type == "user_event" && (sharedViewModel.lastEventTimestamp == 0L || event.timestamp > sharedViewModel.lastEventTimestamp)
                if (isNewEvent) {
                    if (event.timestamp != 0L) {
                        sharedViewModel.lastEventTimestamp = event.timestamp
                    }
                    // A rise in invitations or likes reloads Likes when it is showing; otherwise
                    // the cached invites are dropped so that Likes reloads when opened.
                    if (event.pending_invitation_count > sharedViewModel.pendingInvitationCount) {
                        println("pending_invitation_count")
                        if (sharedViewModel.viewPagerPositionLiveData.value == 2) {
                            sharedViewModel.likesTabListener?.onRefresh()
                        } else sharedViewModel.invitesResponse = null

                    }
                    if (event.like_received_count > sharedViewModel.likeReceivedCount) {
                        println("like_received_count")
                        if (sharedViewModel.viewPagerPositionLiveData.value == 2) {
                            sharedViewModel.likesTabListener?.onRefresh()
                        } else sharedViewModel.invitesResponse = null

                    }

                    // A rise in unread messages drops the cached conversations.
                    if (event.total_unread_count > sharedViewModel.unreadMessageCount) {
                        sharedViewModel.conversationsResponse = null
                    }

                    // Counts are stored after the comparisons above, which need the old values.
                    sharedViewModel.pendingInvitationCount = event.pending_invitation_count
                    sharedViewModel.likeReceivedCount = event.like_received_count
                    sharedViewModel.unreadMessageCount = event.total_unread_count
                }

                // Last-message updates are merged locally only when Chat is not showing.
                if (type == "aisle_chat_last_message") {
                    if (sharedViewModel.viewPagerPositionLiveData.value != 3) {
                        onChatMessage(event)
                    }
                }

                if (type == "aisle_chat_refresh" && event.is_refresh) {
                    sharedViewModel.chatTabListener?.onRefresh()

                }

                // Both badge tabs are redrawn after every event, whatever its type.
                updateTabIcon(binding.tabLayout.getTabAt(2)!!)
                updateTabIcon(binding.tabLayout.getTabAt(3)!!)
                sharedViewModel.clearEventLiveData()

            }
        }
    }

    /**
     * Finds the conversation by conv_id, writes in the new content and date, marks it unread,
     * recounts unread messages and moves it to the front of the list. If the list is missing or
     * the id is not found, the Chat tab is asked to reload instead.
     */
    private fun onChatMessage(event: FirebaseTriggerEvents) {
        val matches = sharedViewModel.combinedMatches
        matches?.let {
            val index = it.conversations?.messages?.indexOfFirst { conv ->
                conv.conversation_id == event.conv_id
            }
            if (index != -1 && index != null) {
                sharedViewModel.combinedMatches?.conversations?.messages?.get(index)?.message = event.content
                sharedViewModel.combinedMatches?.conversations?.messages?.get(index)?.unread = true
                sharedViewModel.combinedMatches?.conversations?.messages?.get(index)?.date =  event.created_at
                // The unread count is recomputed from the cached list rather than taken from the
                // event.
                sharedViewModel.unreadMessageCount =
                    sharedViewModel.combinedMatches?.conversations?.messages?.count { message -> message.unread } ?: 0
                // The badge refresh is posted to the main looper, so it runs after this observer
                // returns.
                Handler(Looper.getMainLooper()).post {
                    onUnreadChanged()
                }
                // Moving the entry to index 0 keeps the latest conversation at the top of the
                // cached list.
                val updatedConversation = sharedViewModel.combinedMatches?.conversations?.messages?.get(index)
                updatedConversation?.let { conv ->
                    sharedViewModel.combinedMatches?.conversations?.messages?.removeAt(index)
                    sharedViewModel.combinedMatches?.conversations?.messages?.add(0, conv)
                }

            } else {
               sharedViewModel.chatTabListener?.onRefresh()

            }
        }
    }

    private fun onUnreadChanged(){
        sharedViewModel.actionListener?.onUnreadCountChanged()
    }


    /**
     * Launch notifications: a notification_id posts a "clicked" event, and the type chooses a tab,
     * a screen or a browser.
     */
    private fun handleNotificationBundle(bundle: Bundle) {
        val type = bundle.getString("type")
        println("Home type $type")
        val notificationId = bundle.getString("notification_id")
        println("Token $notificationId")
        if (notificationId != null) {
            val params = HashMap<String, String>()
            params["status"] = "clicked"
            val id = bundle.getString("notification_id") ?: ""
            params["notification_id"] = id
            postNotificationEvent(params)
        }
        if (!type.isNullOrEmpty()) {
            if (type == "deep_link") {
                sharedViewModel.locationPromptPending = false
                val title = bundle.getString("title")
                val url = bundle.getString("url")
                // An in-app link opens only when the url is non-empty and a title is present.
                if (!url.isNullOrEmpty() && title != null) {
                    val aViewTermsConditionsFragment = HomeFragmentDirections.actionToWebViewFragment(url)
                    navController.navigate(aViewTermsConditionsFragment)
                }
            } else if (type == "deep_link_out") {
                sharedViewModel.locationPromptPending = false
                val url = bundle.getString("url")
                if (!url.isNullOrEmpty()) {
                    // Only urls beginning with "http" open in the browser, and the activity is
                    // then finished.
                    if (url.startsWith("http")) {
                        val browserIntent = Intent(Intent.ACTION_VIEW, url.toUri())
                        startActivity(browserIntent)
                        requireActivity().finish()
                    }
                }
            } else if (type == "message") {
                sharedViewModel.viewPagerPositionLiveData.value = 3
                sharedViewModel.notificationType = type
            } else if (type == "invitation" || type == "likes") {
                sharedViewModel.viewPagerPositionLiveData.value = 2
                sharedViewModel.notificationType = type
                sharedViewModel.hasClickedLikesTabPN = true
            } else if (type == "client_message") {
                sharedViewModel.viewPagerPositionLiveData.value = 3
                sharedViewModel.notificationType = type
            }else if (type == "photo_feedback"){
                sharedViewModel.notificationType = type
                // The curator tooltip is reset before edit profile opens, so it shows again.
                dataStore.setValue(DataStore.HAS_CURATOR_FEEDBACK_TOOLTIP_SHOWN,false)
                eventLogger.logEvent("pn_curator_opened")
                sharedViewModel.hasOpenedFromCuratorFeedbackPN = true
                val navigateToAEditProfileFragment = HomeFragmentDirections.actionToEditProfile()
                navController.navigate(navigateToAEditProfileFragment)
            }else if (type == "sort_feature"){
                sharedViewModel.notificationType = type
                // The sorting tooltip is reset, and openLikesSorting asks Likes to open its sort
                // options.
                dataStore.setValue(DataStore.HAS_LIKES_FILTERING_TOOLTIP_SHOWN,false)
                eventLogger.logEvent("pn_sorting_opened")
                sharedViewModel.openLikesSorting = true
                sharedViewModel.viewPagerPositionLiveData.value = 2
                sharedViewModel.hasClickedLikesTabPN = true
            }else if (type == "private_mode_nudge"){

                sharedViewModel.notificationType = type
                eventLogger.logEvent("pn_private_mode_opened")
                val navigateToAEditProfileFragment = HomeFragmentDirections.actionToEditProfile()
                navController.navigate(navigateToAEditProfileFragment)
                sharedViewModel.hasOpenedPrivateModePN = true

            }else if (type == "auto_renewal_cancelled"){
                sharedViewModel.notificationType = type
                autoRenewalPending = true
                val plan = bundle.getString("plan")
                val plan_period = bundle.getInt("plan_period")
                // A missing plan_period reads as 0 through Bundle.getInt. For example, 6 gives 2,
                // while 12 or 0 gives 1.
                pendingPlanPeriod = when (plan_period) {
                    1 -> 0
                    3 -> 1
                    6 -> 2
                    else -> 1
                }
                 // "concierge" gives 0 and "aisle_plus" gives 2; any other or missing plan gives
                 // 1.
                 pendingPlanType = when (plan) {
                    "concierge" -> 0
                    "aisle_plus" -> 2
                    else -> 1
                }
                // Without profile info, plans are fetched first and the payment observer then
                // calls clearAutoRenewal; otherwise the settings screen opens now.
                if (sharedViewModel.ownInfo == null) {
                    fetchPlansAndDeviceLocale()
                }else{
                    clearAutoRenewal()
                }
            }
        } else {
            try {
                val json = bundle.getString("data")
                val data = Gson().fromJson(json, NotificationPayload::class.java)
                println("Bundle Data $data")
                throw NullPointerException()
            } catch (e: Exception) {
                e.printStackTrace()
                // For a bundle without a type, a non-empty channel_name sends the pager to Chat
                // with a "message" source.
                val channelType = bundle.getString("channel_name")
                if (!channelType.isNullOrEmpty()) {
                    sharedViewModel.viewPagerPositionLiveData.value = 3
                    sharedViewModel.notificationType = "message"
                }
            }
        }
    }

    /**
     * Opens settings only when both indices are set, then resets all three fields, so a pending
     * request is acted on at most once.
     */
    private fun clearAutoRenewal(){
        if (pendingPlanType != -1 && pendingPlanPeriod != -1) {
            val navigateToSettingsFragment = HomeFragmentDirections.openSettings(pendingPlanType, "auto_renewal_cancelled", pendingPlanPeriod)
            navController.navigate(navigateToSettingsFragment)
        }
        pendingPlanType = -1
        pendingPlanPeriod = -1
        autoRenewalPending = false
    }

    private fun onFcmTokenFailure(e: Exception) {
        eventLogger.logEvent( "FCM_TOKEN_ERROR")
    }


    /**
     * Wraps tab and notification events in a common envelope: event type, numeric user id when one
     * is known, the current time from formatUtcDate, and the given metadata.
     */
    private fun sendEvent(name: String, meta: HashMap<String, String>) {
        val params = HashMap<String, Any?>()
        params["event_type"] = name
        sharedViewModel.userId?.toInt()?.let { params["user_id"] = it}
        params["occurred_at"] = formatUtcDate(System.currentTimeMillis())
        params["metadata"] = meta
        homeViewModel.sendEvent(params as HashMap<String, Any>)
    }

    private fun saveFcmToken(token: String) {
        val params = hashMapOf<String, Any>("fcm_token" to token)
        homeViewModel.addFcmToken(params)
    }

    private fun postNotificationEvent(meta: HashMap<String, String>) {
        // Runs in a new IO-dispatcher scope, not tied to this fragment's lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            sendEvent("notification",meta)
        }
    }

    /**
     * Requests payment info for the device locale; the reply arrives through getPaymentInfo2 in
     * observeViewModel.
     */
    private fun fetchPlansAndDeviceLocale(){
        val params = hashMapOf<String, Any>(
            "device_locale" to getDeviceLocale(requireContext())
        )
        homeViewModel.fetchPaymentInfo(params)
    }

    private fun loadCompetitorApps() {
        val params = HashMap<String, Any>()
        // The competitor list comes from a bundled asset, and only the apps that findInstalledApps
        // reports from the package manager are sent; the reply is not used.
        val reader = context?.applicationContext?.assets?.open("competitor_package_info.json")?.bufferedReader()
        val json = reader?.use { it.readText() }
        val apps = Gson().fromJson(json, CompetitorApps::class.java)
        params["data"] = findInstalledApps(requireContext().packageManager, apps.apps)
        homeViewModel.updateCompetitorAppInfo(params).observe(viewLifecycleOwner) {
        }
    }

    /**
     * Offers to refresh Discover: the left button asks the Discover tab to reload, and the right
     * one dismisses the dialog.
     */
    internal fun showRefreshFeedDialog() {
        val dialogFragment = MessageDialogFragment2()
        dialogFragment.message = "Refresh feed to see more members near you."
        dialogFragment.leftButtonText = "Refresh Now"
        dialogFragment.rightButtonText = "Cancel"
        dialogFragment.leftAction = {
            sharedViewModel.discoverTabListener?.onRefresh()
        }
        dialogFragment.rightAction = {
            dialogFragment.dismiss()
        }
        showDialogSafely(dialogFragment, childFragmentManager, "Refresh Discover Feed")
    }

    private fun queryProductsList(skuList: List<PaymentInfoModel>, isSubscription: Boolean, type: String) {
        // Empty plan lists return early, because nothing needs querying.
        if (skuList.isEmpty()) return
        // Product details are queried only while BillingManager reports OK; otherwise the code is
        // logged and the shared details stay as they were.
        if (BillingManager.getInstance().getResponseCode() == BillingClient.BillingResponseCode.OK) {

            // Every plan's product_id is queried with a single product type, "subs" or "inapp".
            val packageList = skuList.map { it.product_id }
                .map { productId ->
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(if (isSubscription) "subs" else "inapp")
                        .build()
                }

            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(packageList)
                .build()

            // The callback hands the result to onProductDetails with the category key, which
            // decides where the details are stored.
            BillingManager.getInstance().getBillingClient()!!.queryProductDetailsAsync(queryProductDetailsParams) {
                    billingResult, productDetailsList ->
                onProductDetails(type, billingResult, productDetailsList)
            }
        } else {
            Logger.logError("BillingErrorCode: ${BillingManager.getInstance().getResponseCode()}", null, "SplashActivity")
        }
    }


    private fun onProductDetails(type: String, billingResult: BillingResult, skuDetailsList: MutableList<ProductDetails>) {
        when {
            // Results are stored only when the query succeeded and returned products; otherwise
            // the previous details remain.
            billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList.isNotEmpty() -> {
                when (type) {
                    "exclusivity" -> {
                        sharedViewModel.exclusivityProductDetails = skuDetailsList
                    }

                    "extra_invites" -> {
                        sharedViewModel.extraInviteProductDetails = skuDetailsList
                    }
                    "boost" -> {
                        sharedViewModel.boostProductDetails = skuDetailsList
                    }
                    "premium" -> {
                        // Subscription families pass through mapProductDetails, while in-app
                        // families are stored as returned.
                        sharedViewModel.premiumProductDetails = mapProductDetails(skuDetailsList)
                    }
                    "aisle_plus" -> {
                        sharedViewModel.plusProductDetails = mapProductDetails(skuDetailsList)
                    }
                    "concierge" -> {
                        sharedViewModel.conciergeProductDetails = mapProductDetails(skuDetailsList)
                    }
                    else -> {
                        // Any unrecognised key is stored as premium details.
                        sharedViewModel.premiumProductDetails = mapProductDetails(skuDetailsList)
                    }
                }

            }
        }
    }

    private fun queryConciergeProduct(subscriptionId: String) {
        queryProductsByType(subscriptionId, SubscriptionType.Concierge)
    }

    private fun queryPremiumProduct(subscriptionId: String) {
        queryProductsByType(subscriptionId, SubscriptionType.Premium)
    }

    private fun queryPlusProduct(subscriptionId: String) {
        queryProductsByType(subscriptionId, SubscriptionType.Plus)
    }

    /**
     * Queries one discounted subscription id and passes the tier on, so onSubscriptionDetails
     * knows which shared field to fill.
     */
    private fun queryProductsByType(subscriptionId: String, subscriptionType: SubscriptionType) {
        if (BillingManager.getInstance().getResponseCode() == BillingClient.BillingResponseCode.OK) {
            val packageList = ArrayList<String>()
            packageList.add(subscriptionId)
            val pakageDetails: MutableList<QueryProductDetailsParams.Product> = ArrayList()
            for (prod_id in packageList) {
                pakageDetails.add(
                    QueryProductDetailsParams.Product.newBuilder().setProductId(prod_id)
                        .setProductType("subs")
                        .build()
                )
            }
            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(pakageDetails)
                .build()
            BillingManager.getInstance().getBillingClient()!!.queryProductDetailsAsync(queryProductDetailsParams) {
                    billingResult, productDetailsList ->
                onSubscriptionDetails(subscriptionType, billingResult, productDetailsList)
            }

        } else {
            Logger.logError("BillingErrorCode: ${BillingManager.getInstance().getResponseCode()}", null, "HomeFragment")
        }
    }

    private fun onSubscriptionDetails(subscriptionType: SubscriptionType, billingResult: BillingResult, skuDetailsList: MutableList<ProductDetails>) {
        when {
            // Only the first returned product is kept; a failed or empty result leaves the field
            // unchanged.
            billingResult.responseCode == BillingClient.BillingResponseCode.OK && skuDetailsList.isNotEmpty() -> {
                when (subscriptionType) {
                    SubscriptionType.Concierge -> {
                        sharedViewModel.conciergeDiscountProduct = skuDetailsList[0]
                    }

                    SubscriptionType.Premium -> {
                        sharedViewModel.premiumDiscountProduct = skuDetailsList[0]
                    }

                    SubscriptionType.Plus -> {
                        sharedViewModel.plusDiscountProduct = skuDetailsList[0]
                    }
                    else -> {}
                }
            }
        }
    }

    private fun setupStatusBar() {
        // Clearing the legacy flags first means only the light-icon setting and the white colour
        // below apply to the status bar.
        requireActivity().window.decorView.systemUiVisibility = 0
        val window = requireActivity().window
        val windowInsetsController = WindowInsetsControllerCompat(window, binding.root)
        // Light status bars mean dark icons, which stay readable on the white colour set next.
        windowInsetsController.isAppearanceLightStatusBars = true
        requireActivity().window.statusBarColor =
            ResourcesCompat.getColor(resources, R.color.white, null)
    }

}
