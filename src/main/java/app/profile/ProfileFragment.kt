/*
 * Shows the signed-in user's profile screen: name, photo, verification badge, completion progress,
 * boost and comment cards, a pager of subscription cards with dot indicators, and a fixed settings
 * menu. onViewCreated binds the view, builds the view models, attaches LiveData observers and then
 * wires click listeners. Most clicks log an event and then either navigate or ask
 * PaymentMenuViewModel to check access. The view model answers through one-shot events that open
 * purchase dialogs, switch tabs or call purchase methods on the host SplashActivity. Selfie
 * verification runs from the camera permission check through a liveness activity, an upload and a
 * verify call, and its result is written into SharedViewModel and DataStore before the status
 * screen opens.
 */
package app.profile

import com.dalvonex.app.ui.BaseFragment

import ai.syvevia.faceclient.config.DTFaceConfig
import ai.syvevia.faceclient.ui.DTFaceActivity
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewpager.widget.ViewPager
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.repository.Repository
import com.dalvonex.app.data.response.home.SelfieResponse
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.MenuModel
import com.dalvonex.app.domain.model.SubscriptionCardData
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity
import com.dalvonex.app.presentation.features.subscriptions.viewmodel.PaymentViewModel
import com.dalvonex.app.utils.WrapContentViewPager
import com.bumptech.glide.Glide
import app.util.EventLogger
import app.util.NavigationEvent
import app.util.disableViewTemporarily
import app.util.showDialogSafely
import app.util.showTemporaryMessage
import dagger.hilt.android.AndroidEntryPoint
import app.binding.PagerScreenBinding
import app.ui.dialog.BoostDialogFragment
import app.ui.dialog.CommentsBottomSheet
import app.ui.dialog.CreditedDialogFragment
import app.ui.dialog.MessageDialog2
import javax.inject.Inject
import app.payment.menu.ResultMessage
import app.payment.menu.PaymentMenuViewModel
import menu.PaymentMenuViewModelFactory
import navigation.ProfileFragmentDirections
import org.json.JSONObject

@AndroidEntryPoint
class ProfileFragment : BaseFragment(R.layout.pager_screen) {

    /**
     * Held as nullable so onDestroyView can drop it. All reads go through getBinding, which throws
     * if called while no view exists.
     */
    private var binding: PagerScreenBinding? = null

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var buyBoostDialog: BoostDialogFragment

    @Inject
    lateinit var buyInvitesDialog: CommentsBottomSheet

    /**
     * The same instance serves both boost and comment success messages. The invites flag tells the
     * dialog which kind it is showing.
     */
    @Inject
    lateinit var boostInviteSuccessDialog: CreditedDialogFragment

    /**
     * One instance serves both the camera-permission prompt and the daily-limit notice. Each
     * caller overwrites message, buttonText and onConfirm before showing it.
     */
    @Inject
    lateinit var genericOneButtonDialog: MessageDialog2

    @Inject
    lateinit var repository: Repository

    @Inject
    lateinit var dataStore: DataStore

    /**
     * Scoped to this fragment and created in initViewModels through a factory. It supplies nearly
     * all screen state and the one-shot events observed in observeNavigation.
     */
    private lateinit var viewModel: PaymentMenuViewModel

    /**
     * Activity-scoped, so currentPagerPosition, the verification fields and retryListener outlive
     * this fragment's view and are shared with other screens of the same activity.
     */
    private lateinit var sharedViewModel: SharedViewModel
    private lateinit var paymentViewModel: PaymentViewModel

    /**
     * Replaced with a new adapter each time mediaResults emits. initDotIndicators also assigns it
     * to the pager.
     */
    private lateinit var subscriptionCardViewPager: SubscriptionCardPagerAdapter


    /**
     * Assigned in observeViewModels before any media result can arrive. onDestroyView clears its
     * page-change listeners.
     */
    private lateinit var subscriptionPager: WrapContentViewPager

    lateinit var navController: NavController

    /**
     * Mirrors SharedViewModel.viewActiveState. While it is false, menu and love-story clicks do
     * nothing and upload error messages are not shown. It stays true until the first emission.
     */
    private var isActive = true

    private fun observeSharedModel() {
        sharedViewModel.viewActiveState.observe(viewLifecycleOwner) {
            isActive = it
        }
    }

    private fun observeViewModels() {
        // This must be set before the mediaResults observer below can fire, because
        // setupSubscriptionPager uses this field.
        subscriptionPager = getBinding().pagerView

        // Every media request posted on the shared model triggers a load in this fragment's view
        // model. The payload is cast to a nullable String first.
        sharedViewModel.mediaLoadRequests.observe(viewLifecycleOwner) { media ->
            viewModel.loadMediaResults(requireContext(), media as String?)
        }

        // Rebuilding the pager replaces its adapter, which resets the page. The position saved in
        // onPause is therefore restored right after, without animation.
        viewModel.mediaResults.observe(viewLifecycleOwner) { data ->
            setupSubscriptionPager(data)
            getBinding().pagerView.setCurrentItem(
                sharedViewModel.currentPagerPosition, false
            )
        }

    }

    private fun observeProfileState() {
        viewModel.userName().observe(viewLifecycleOwner) { userName ->
            getBinding().captionText.text = userName
        }

        // CenterCrop first fills the square target, then CircleCrop masks the result to a circle.
        // The profile drawable shows while the image loads.
        viewModel.profileImage().observe(viewLifecycleOwner) { image ->
            Glide.with(requireContext()).load(image).transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), com.bumptech.glide.load.resource.bitmap.CircleCrop())
                .placeholder(R.drawable.profile).into(getBinding().shapeImage)
        }

        viewModel.isVerified().observe(viewLifecycleOwner) { isVerified ->
            if (isVerified) {
                getBinding().iconImage.setImageResource(R.drawable.verified)
            } else {
                getBinding().iconImage.setImageResource(R.drawable.unverified)
            }
        }

        viewModel.showEnhanceBanner().observe(viewLifecycleOwner) {
            // The banner shows only when the view model asks for it and the shared model has not
            // hidden it. isBannerHidden is read only when this LiveData emits, so a later change
            // takes effect at the next emission.
            if (it && sharedViewModel.isBannerHidden.not()) {
                getBinding().listLayout.visibility = View.VISIBLE
            } else {
                getBinding().listLayout.visibility = View.GONE
            }
        }

        viewModel.profileCompletion().observe(viewLifecycleOwner) { completionPercentage ->
            getBinding().labelText.text = "$completionPercentage%"
            // The label uses the raw value, so a null completion renders as "null%", while the
            // progress bar falls back to 0.
            getBinding().progressIndicator.progress = completionPercentage ?: 0
        }
    }

    private fun onPlanCardClicked(index: Int) {
        // Card indices are 0 concierge, 1 premium and 2 plus, the same order used by the openTab
        // calls in observeNavigation. Any other index does nothing.
        when (index) {
            0 -> {
                viewModel.logEventWithMeta(
                    "plan_card_clicked",
                    hashMapOf<String, Any?>(
                        "card_name" to "concierge",
                        "tab_name" to "profile_page"
                    )
                )
                viewModel.checkConciergeAccess(
                    requireContext()
                )
            }

            1 -> {
                viewModel.logEventWithMeta(
                    "plan_card_clicked",
                    hashMapOf<String, Any?>("card_name" to "premium", "tab_name" to "profile_page")
                )
                viewModel.checkPremiumAccess(
                    requireContext()
                )
            }

            2 -> {
                viewModel.logEventWithMeta(
                    "plan_card_clicked",
                    hashMapOf<String, Any?>("card_name" to "plus", "tab_name" to "profile_page")
                )
                viewModel.checkAislePlusAccess(
                    requireContext()
                )
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        when (requestCode) {
            // 100 is the request code requestCameraPermission uses. Every other code goes to the
            // superclass.
            100 -> {
                // An empty grantResults array counts as a denial and leads to the settings prompt.
                // This happens when the request is interrupted.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLivenessCheck()
                } else {
                    showCameraPermissionDialog()
                }
            }

            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private fun showCameraPermissionDialog() {
        genericOneButtonDialog.apply {
            message = "Enable permission to access camera."
            buttonText = "Settings"
            // Confirming opens the system app-details settings page for this package. There the
            // user can grant camera access by hand, because the runtime prompt was refused.
            onConfirm = {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", requireActivity().packageName, null)
                intent.data = uri
                startActivity(intent)
            }
        }

        showDialogSafely(genericOneButtonDialog, childFragmentManager, "ShowSelectDialog")

    }

    private fun startLivenessCheck() {
        // With the shared flag set, the liveness activity starts in place. Otherwise the screen
        // navigates to the verification flow with source "menu" and false.
        if (sharedViewModel.useLivenessCheck) {
            launchLivenessTest()
        } else {
            val directions = ProfileFragmentDirections.startVerification("menu", false)
            navController.navigate(directions)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on first display and on every later return to the foreground, so the view model
        // re-reads its state each time the screen becomes visible.
        viewModel.refreshState()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = PagerScreenBinding.bind(view)
        navController = findNavController()
        // The order matters here. View models must exist before observers attach, and the
        // observers must be in place before initViews and setupMenu wire clicks that read
        // view-model values.
        initViewModels()
        setupObservers()
        initViews()
        setupMenu()
        // Registers a hook on the activity-scoped model. Whatever calls onRetry reruns the
        // liveness test from this fragment.
        sharedViewModel.retryListener = object : SharedViewModel.RetryListener {
            override fun onRetry() {
                launchLivenessTest()
            }
        }
    }


    private fun setupObservers() {
        observeSharedModel()
        observeViewModels()
        observeProfileState()
        observeBoostState()
        observeNavigation()
        observeSubscriptionFlag()
    }

    private fun observeSubscriptionFlag() {

    }

    /**
     * Holds one ImageView per subscription card, rebuilt by initDotIndicators. updateDotIndicators
     * styles them from the pager's current item.
     */
    private val dotViews = mutableListOf<ImageView>()

    private fun initViews() {
        val binding = getBinding()

        bindBoostCards(binding)
        setupButtonListeners(binding)
        bindCommentsCard(binding)
    }

    /**
     * The included status card is reused as the comment-boost card. Its icon and text are fixed
     * here, and observeBoostState controls only its visibility.
     */
    private fun bindCommentsCard(binding: PagerScreenBinding) {
        binding.includeStatus.apply {
            icon.setImageResource(R.drawable.comment_boost_icon)
            title.text = "Comments"
            description.text = "Show your intent by expressing yourself"
        }
    }

    private fun bindBoostCards(binding: PagerScreenBinding) {
        // The relative section opens love stories, the header card is the boost card, and the
        // status card is the comment card.
        binding.relativeSection.setOnClickListener { onLoveStoriesClick(it) }

        binding.includeHeader.root.setOnClickListener { onBoostClick(it) }

        binding.includeStatus.root.setOnClickListener { onCommentBoostClick(it) }
    }

    private fun onLoveStoriesClick(view: View) {
        // Ignored while the shared view is inactive. Otherwise the click is logged to both loggers
        // and then navigates.
        if (isActive) {
            eventLogger.trackEvent("opened_love_stories")
            viewModel.logEvent(eventName = "settings_love_story_clicked")
            navController.navigate(ProfileFragmentDirections.openMatchesList())
        }
    }

    private fun onBoostClick(view: View) {
        viewModel.logEvent(eventName = "buy_boost_clicked")
        // There is no isActive guard. The view model decides access and replies later through the
        // events observed in observeNavigation.
        viewModel.checkInviteAccess(requireContext())
    }

    private fun onCommentBoostClick(view: View) {
        viewModel.logEvent(eventName = "buy_comment_clicked")
        // Works like onBoostClick, but it checks the extra-invites access that backs the comment
        // purchase.
        viewModel.checkExtraInvitesAccess(requireContext())
    }

    private fun setupButtonListeners(binding: PagerScreenBinding) {
        // Photo, avatar and the completion label all open profile details. The name and verified
        // icon start verification only for unverified users. The banner footer also opens profile
        // details, with different logging.
        binding.shapeImage.setOnClickListener { onPhotoClick(it) }

        binding.imageOne.setOnClickListener { onAvatarClick(it) }

        binding.labelText.setOnClickListener { onSelfieClick(it) }

        binding.captionText.setOnClickListener { onNameClick(it) }

        binding.iconImage.setOnClickListener { onVerifiedIconClick(it) }

        binding.listLayout.setOnClickListener { onFooterClick(it) }

    }


    private fun onFooterClick(view: View) {
        onUserNameClicked()
    }

    private fun onPhotoClick(view: View) {
        openProfileEditor()
    }


    private fun onAvatarClick(view: View) {
        openProfileEditor()
    }

    private fun onSelfieClick(view: View) {
        openProfileEditor()
    }


    private fun setupMenu() {

        // Each MenuModel pairs an included row binding with a label, an icon and an action. The
        // loop below applies all of them the same way.
        val loveMenuModel = MenuModel(
            view = getBinding().includeItem, menuName = "Preferences", menuIcon = R.drawable.gear
        ) {
            if (isActive) {
                eventLogger.trackEvent("opened_preferences")
                viewModel.logEvent(
                    eventName = "settings_preferences_clicked", openedFrom = "menu"
                )
                navController.navigate(
                    ProfileFragmentDirections.openPreferencesFromMenu("menu", false)
                )
            }
        }
        val likesModel = MenuModel(
            view = getBinding().includeLast, menuName = "Your Likes", menuIcon = R.drawable.love
        ) {
            if (isActive) {
                eventLogger.trackEvent("opened_your_likes")
                viewModel.logEvent(
                    eventName = "settings_your_likes_clicked"
                )
                navController.navigate(
                    ProfileFragmentDirections.openYourLikes(false)
                )
            }
        }
        // Recent Passes reuses the likes destination, passing true where Your Likes passes false.
        val passesModel = MenuModel(
            view = getBinding().includeFirst,
            menuName = "Recent Passes",
            menuIcon = R.drawable.block
        ) {
            if (isActive) {
                eventLogger.trackEvent("opened_recent_passes")
                viewModel.logEvent(
                    eventName = "settings_recent_passes_clicked"
                )
                navController.navigate(
                    ProfileFragmentDirections.openYourLikes(true)
                )
            }
        }

        val safetyModel = MenuModel(
            view = getBinding().includeSecond, menuName = "Safety Tips", menuIcon = R.drawable.shield
        ) {
            if (isActive) {
                eventLogger.trackEvent("opened_safety_tips")
                viewModel.logEvent(eventName = "settings_safety_tips_clicked")
                navController.navigate(ProfileFragmentDirections.openFeedback())
            }
        }

        val helpModel = MenuModel(
            view = getBinding().includeDetails, menuName = "Help Center", menuIcon = R.drawable.info
        ) {
            if (isActive) {
                eventLogger.trackEvent("opened_help_center")
                viewModel.logEvent(eventName = "settings_help_center_clicked")
                navController.navigate(ProfileFragmentDirections.openReportList())
            }
        }

        // Every row gets its icon from resources, its title, and a click listener that routes
        // through onMenuItemClick.
        listOf(loveMenuModel, likesModel, passesModel, safetyModel, helpModel).forEach { menuItem ->
            menuItem.view.iconImage.setImageDrawable(
                ResourcesCompat.getDrawable(resources, menuItem.menuIcon, null)
            )
            menuItem.view.titleText.text = menuItem.menuName
            menuItem.view.root.setOnClickListener { onMenuItemClick(menuItem, it) }
        }
    }

    private fun onMenuItemClick(menuItem: MenuModel, view: View) {
        // The tapped row goes through disableViewTemporarily before the action runs.
        view.disableViewTemporarily()
        menuItem.menuAction.invoke()
    }

    private fun setupSubscriptionPager(subData: List<Any>) {
        // The cast assumes every emitted item is SubscriptionCardData. The adapter also receives
        // the view model, so card taps can reach it.
        subscriptionCardViewPager = SubscriptionCardPagerAdapter(subData as List<SubscriptionCardData>, viewModel)
        subscriptionPager.apply {
            adapter = subscriptionCardViewPager
            // ViewPager's pageMargin is in pixels, so the gap between cards is 20 px, not 20 dp.
            pageMargin = 20
        }

        // The dot count follows the card count. For example, three cards give three dots.
        initDotIndicators(subData.size)
    }

    private fun initViewModels() {
        // Both of these come from the activity's ViewModel store, so they are the same instances
        // other fragments of that activity see.
        sharedViewModel = ViewModelProvider(requireActivity())[SharedViewModel::class.java]
        paymentViewModel = ViewModelProvider(requireActivity())[PaymentViewModel::class.java]
        val factory = PaymentMenuViewModelFactory(
            sharedViewModel, paymentViewModel, repository
        )
        // This is keyed to the fragment and built after the two shared models, because the factory
        // needs both of them plus the injected repository.
        viewModel = ViewModelProvider(this, factory)[PaymentMenuViewModel::class.java]
    }

    private fun showBuyBoostDialog() {
        with(buyBoostDialog) {
            setOnPlanSelected {
                // The plan chosen in the boost dialog goes to selectMenuTab on this fragment's
                // view model, not on the dialog's own scope.
                this@ProfileFragment.viewModel.selectMenuTab(it)
            }
            show(this@ProfileFragment.childFragmentManager, "BuyBoostDialog")
        }
    }

    private fun showBuyInvitesDialog() {
        // Returns without showing anything when the host is not SplashActivity or when the price
        // list cannot be built from the shared plans and product details.
        val activity = activity as? SplashActivity ?: return
        val itemList = activity.buildPriceList(
            sharedViewModel.extraInvitePlans, sharedViewModel.extraInviteProductDetails
        ) ?: return
        with(buyInvitesDialog) {
            commentsCount = itemList
            onClick = {
                this@ProfileFragment.viewModel.selectAisleTab(it)
            }
            showDialogSafely(
                buyInvitesDialog, this@ProfileFragment.childFragmentManager, "BuyInvitesDialog"
            )
        }
    }

    private fun showBoostInviteSuccess(data: ResultMessage) {

        with(boostInviteSuccessDialog) {
            // For example, count 3 and label "boosts" produce "You have 3 boosts". count is also
            // passed to the dialog as boosts.
            message = "You have ${data.count} ${data.label}"
            invites = true
            boosts = data.count
            callback = { dismiss() }
            showDialogSafely(
                boostInviteSuccessDialog,
                this@ProfileFragment.childFragmentManager,
                "BoostInviteSuccessDialog"
            )
        }
    }

    private fun showCommentsSuccess(data: ResultMessage) {
        with(boostInviteSuccessDialog) {
            // For example, text "5" produces "5  Comments left". invites is false here, so the
            // dialog treats this as the comment case.
            message = "${data.text}  Comments left"
            invites = false
            callback = { dismiss() }
            showDialogSafely(
                boostInviteSuccessDialog,
                this@ProfileFragment.childFragmentManager,
                "BoostInviteSuccessDialog"
            )
        }
    }

    private fun launchLivenessTest() {
        // Logged before launch with source "menu". The end event is logged inside the callback
        // whatever the outcome.
        viewModel.logEvent(eventName = "liveness_test_starts", source = "menu")
        val config = DTFaceConfig()
        // The client reference comes from the shared model, so the liveness result can be tied to
        // this user's session.
        config.setClientRefId(sharedViewModel.ref)
        config.setResponseInError("yes")

        // The callback receives an error and a success value, and each is handled on its own if
        // non-null. A success uploads the captured selfie, and an error is only logged.
        DTFaceActivity.start(context, config) { error, success ->
            viewModel.logEvent(eventName = "liveness_test_ends", openedFrom = "menu")

            success?.let {
                // JSONObject.get throws if the "imageUri" key is missing. Otherwise its string
                // form is parsed as the selfie Uri.
                val selfieUri = Uri.parse(it.get("imageUri").toString())
                uploadSelfie(selfieUri, it)
            }
            error?.let {
                val errorMsg =
                    "Error Code:-" + error.errorCode + " Error Message:-" + error.errorMessage
                viewModel.logEvent(eventName = "liveness_exception", error = errorMsg)
            }
        }
    }

    private fun handleVerificationRequest() {
        // At the daily limit the flow stops at an informational dialog, and no camera or liveness
        // step runs.
        if (sharedViewModel.verificationLimitStatus == "day_limit_reached") {
            with(genericOneButtonDialog) {
                message = "You have run out of attempts to verify yourself today. Please try again tomorrow."
                buttonText = "Okay"
                onConfirm = {
                    genericOneButtonDialog.dismiss()
                }
                showDialogSafely(
                    genericOneButtonDialog,
                    this@ProfileFragment.childFragmentManager,
                    "VerificationErrorDialog"
                )
            }
        } else {
            when {
                // If the camera permission is granted, verification proceeds at once. Both
                // remaining branches request it, and the answer comes back through
                // onRequestPermissionsResult with code 100.
                ContextCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED -> {
                    // permission granted
                    startLivenessCheck()
                }

                shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) -> {
                    requestCameraPermission()
                }

                else -> {
                    requestCameraPermission()
                }
            }
        }

    }

    private fun uploadSelfie(selfieUri: Uri, success: JSONObject) {
        // The returned LiveData is observed with the view lifecycle. Each state toggles the
        // loading overlay before acting.
        viewModel.uploadImage(
            requireContext(), selfieUri, true
        ).observe(viewLifecycleOwner) { uiState ->
            when (uiState) {
                is ApiResponse.Error -> {
                    getBinding().loadingLayout.visibility = View.GONE
                    if (isActive) {
                        with(uiState) {
                            val errorMsg = errorResponse.message
                            val rootBinding = getBinding().root
                            // The server's message is shown only for backend errors with a
                            // non-empty message. Every other failure shows the generic text.
                            if (errorResponse.is_backend_error && !errorMsg.isNullOrEmpty()) {
                                showTemporaryMessage(
                                    requireContext(), rootBinding, uiState.errorResponse.message
                                )
                            } else {
                                showTemporaryMessage(
                                    requireContext(), rootBinding, "Something went wrong"
                                )
                            }
                        }
                    }

                    // Leaves this destination after any upload error, even when no message was
                    // shown because the view was inactive.
                    navController.popBackStack()
                }

                is ApiResponse.Loading -> {
                    getBinding().loadingLayout.visibility = View.VISIBLE
                }

                is ApiResponse.Success<*> -> {
                    getBinding().loadingLayout.visibility = View.GONE
                    val data = uiState.data
                    println("image upload success:-$data")
                    // The success payload is expected to be a HashMap whose "photo" entry is a
                    // String.
                    val value = uiState.data as HashMap<*, *>
                    // A "message" key means no attempts remain. The flow goes straight to the
                    // out_of_tries status with the uploaded photo URL.
                    if (value.containsKey("message")) {
                        val photoUrl = value["photo"] as String
                        val directions = ProfileFragmentDirections.showVerificationStatus("out_of_tries", photoUrl)
                        navController.navigate(directions)
                    } else {
                        // The verify request carries the uploaded photo URL and the full liveness
                        // JSON returned by the face activity.
                        val map = hashMapOf<String, Any>().apply {
                            put("selfie_url", value["photo"] as String)
                            put("liveness_response", success)
                        }
                        // The uploaded photo URL doubles as the route argument for every status
                        // screen verifySelfie may open.
                        val routeId = map["selfie_url"] as String
                        verifySelfie(map, routeId)
                    }
                }
            }
        }
    }

    private fun initDotIndicators(count: Int) {
        // Clears the old dots first, so a repeated media result does not stack extra indicators.
        getBinding().statusLayout.removeAllViews()
        dotViews.clear()
        for (i in 0 until count) {
            val dot = ImageView(requireContext()).apply {
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Every dot but the last gets a 5 px right margin. With three cards, dots 0 and 1
                // get 5 px and dot 2 gets 0.
                if (i != count - 1) {
                    params.setMargins(0, 0, 5, 0)
                } else {
                    params.setMargins(0, 0, 0, 0)
                }
                layoutParams = params
            }
            dotViews.add(dot)
            getBinding().statusLayout.addView(dot)
            // Styling after each dot is added keeps the indicators matched to the pager's current
            // item as they are created.
            updateDotIndicators()
            getBinding().pagerView.adapter = subscriptionCardViewPager
            getBinding().pagerView.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float, positionOffsetPixels: Int
                ) {
                }

                override fun onPageScrollStateChanged(value: Int) {}

                // When a page settles, the thick dot moves to the new current item.
                override fun onPageSelected(value: Int) {
                    updateDotIndicators()

                }
            })
        }
    }

    private fun verifySelfie(data: HashMap<String, Any>, routeId: String) {
        viewModel.verifySelfie(
            data as HashMap<String, Any?>, "<KEY_PLACEHOLDER>", "<SECRET_PLACEHOLDER>", true
        ).observe(viewLifecycleOwner) { uiState ->
            when (uiState) {
                is ApiResponse.Error -> {
                    getBinding().loadingLayout.visibility = View.GONE
                    // The loading overlay is hidden first, then an inactive view skips the
                    // message.
                    if (!isActive) {
                        return@observe
                    } else if (uiState.errorResponse.is_backend_error) {
                        if (!uiState.errorResponse.message.isNullOrEmpty()) {
                            showTemporaryMessage(
                                requireContext(), getBinding().root, uiState.errorResponse.message
                            )
                        } else {
                            showTemporaryMessage(
                                requireContext(), getBinding().root, "Something went wrong"
                            )
                        }
                    } else {
                        showTemporaryMessage(requireContext(), getBinding().root, "Something went wrong")
                    }
                }

                is ApiResponse.Loading -> {
                    getBinding().loadingLayout.visibility = View.VISIBLE
                }

                is ApiResponse.Success<*> -> {
                    getBinding().loadingLayout.visibility = View.GONE
                    val data = uiState.data
                    println("Verify selfie success:-$data")
                    // A null payload hides the loader and stops, so no shared state or navigation
                    // changes.
                    val response = uiState.data as SelfieResponse? ?: return@observe

                    // General data updates
                    sharedViewModel.verificationStatus = response.verification_status
                    viewModel.logEvent(
                        eventName = "selfie_verification_completes",
                        source = "menu", verificationStatus = response.verification_status
                    )
                    sharedViewModel.percentageProfileComplete = response.percentage_profile_complete
                    sharedViewModel.verificationStatus = response.verification_status

                    // Liveness check and updates
                    val isLivenessVerified = !response.liveness_fail && sharedViewModel.isVerified
                    sharedViewModel.isLivenessVerified = isLivenessVerified

                    // Other updates
                    sharedViewModel.attemptsLeft = response.attempts_left
                    // Stored on the shared model, then persisted below, with false and an empty
                    // string used when the values are null.
                    sharedViewModel.selfieVerificationAllowed = response.selfie_verification_allowed
                    sharedViewModel.selfieVerificationMessage = response.message
                    sharedViewModel.verificationFailure = response.failure_message




                    // Data Store updates
                    dataStore.setValue(
                        DataStore.SELFIE_VERIFICATION_ALLOWED,
                        sharedViewModel.selfieVerificationAllowed ?: false // Elvis operator for null safety
                    )
                    dataStore.setValue(
                        DataStore.SELFIE_VERIFICATION_MESSAGE, sharedViewModel.selfieVerificationMessage ?: ""
                    )

                    // Navigation logic
                    if (sharedViewModel.isVerified == true) {
                        eventLogger.trackEvent("successfully_verified")
                        val directions = ProfileFragmentDirections.showVerificationStatus("verified", routeId)
                        navController.navigate(directions)
                    } else if (sharedViewModel.isVerified == false && sharedViewModel.attemptsLeft!! > 0) {
                        eventLogger.trackEvent("verification_failed")
                        val directions = ProfileFragmentDirections.showVerificationStatus("failed", routeId)
                        navController.navigate(directions)
                    } else {
                        eventLogger.trackEvent("out_of_tries_verification")
                        val directions = ProfileFragmentDirections.showVerificationStatus("out_of_tries", routeId)
                        navController.navigate(directions)
                    }
                }
            }
        }
    }

    private fun onUserNameClicked() {
        // A null completion percentage is logged as an empty string rather than null.
        viewModel.logEventWithMeta(
            "free_comments_text_clicked", hashMapOf<String, Any?>(
                "profile_completion_percentage" to (sharedViewModel.percentageProfileComplete ?: ""),
                "tab_name" to "profile_page"
            )
        )
        val directions = ProfileFragmentDirections.openProfileDetails()
        navController.navigate(directions)
    }

    private fun openProfileEditor() {
        viewModel.logEventWithMeta(
            "profile_picture_clicked", hashMapOf<String, Any?>(
                "profile_completion_percentage" to (sharedViewModel.percentageProfileComplete ?: "")
            )
        )
        // This opens the same profile-details destination as onUserNameClicked, logged under a
        // different event name.
        val directions = ProfileFragmentDirections.openProfileDetails()
        navController.navigate(directions)
    }

    private fun onNameClick(view: View) {
        viewModel.logEventWithMeta(
            "user_name_clicked", hashMapOf<String, Any?>(
                "profile_completion_percentage" to (sharedViewModel.percentageProfileComplete ?: ""),
                "tab_name" to "profile_page"
            )
        )
        // Comparing to false means a null value, meaning not yet loaded, does not start
        // verification.
        if (viewModel.isVerified().value == false) {
            handleVerificationRequest()
        }
    }

    private fun onCompletionTextClick() {
        // Logs the current verification value, which may be null, before deciding whether to start
        // verification.
        viewModel.logEventWithMeta(
            "verified_icon_clicked",
            hashMapOf<String, Any?>(
                "verification_status" to viewModel.isVerified().value, "tab_name" to "profile_page"
            )
        )
        if (viewModel.isVerified().value == false) {
            handleVerificationRequest()
        }
    }

    private fun onVerifiedIconClick(view: View) {
        onCompletionTextClick()
    }

    private fun requestCameraPermission() {
        // Request code 100 must match the branch in onRequestPermissionsResult.
        requestPermissions(arrayOf(Manifest.permission.CAMERA), 100)
    }

    /**
     * With three dots and current item 1, dot 1 gets thick_dot and dots 0 and 2 get
     * small_inactive_dot.
     */
    private fun updateDotIndicators() {
        val selectedIndex = getBinding().pagerView.currentItem
        for (i in dotViews.indices) {
            val drawable =
                if (i == selectedIndex) R.drawable.thick_dot else R.drawable.small_inactive_dot
            dotViews[i].setImageResource(drawable)
        }
    }

    private fun getBinding(): PagerScreenBinding = binding!!

    private fun observeBoostState() {
        // The boost card appears only while the view model reports a boost available. The comment
        // card follows canSendInvites in the same way.
        viewModel.isBoostAvailable().observe(viewLifecycleOwner) { isAvailable ->
            if (isAvailable) {
                getBinding().includeHeader.root.visibility = View.VISIBLE
            } else {
                getBinding().includeHeader.root.visibility = View.GONE
            }
        }

        viewModel.canSendInvites.observe(viewLifecycleOwner) { isAvailable ->
            if (isAvailable) {
                getBinding().includeStatus.root.visibility = View.VISIBLE
            } else {
                getBinding().includeStatus.root.visibility = View.GONE
            }
        }
        // Both states share one description. Only the icon, title and title colour differ between
        // boosting and idle.
        viewModel.isBoosting().observe(viewLifecycleOwner) { isBoosting ->
            with(getBinding().includeHeader) {
                if (isBoosting) {
                    icon.setImageResource(R.drawable.fire)
                    title.text = "Boosting"
                    title.setTextColor(resources.getColor(R.color.active_purple))
                    description.text = "Jump the pack and be seen by 20x more people"
                } else {
                    icon.setImageResource(R.drawable.rocket)
                    title.text = "Boost"
                    title.setTextColor(resources.getColor(R.color.peach))
                    description.text = "Jump the pack and be seen by 20x more people"
                }
            }
        }
    }

    private fun observeNavigation() {
        // Every event is unwrapped with getContentIfNotHandled and acted on only when that returns
        // a value.
        viewModel.menuClickEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { showBuyBoostDialog() }
        }

        viewModel.extraInvitesEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { showBuyInvitesDialog() }
        }

        viewModel.boostEvent.observe(viewLifecycleOwner) { e ->
            e.getContentIfNotHandled()?.let { showBoostInviteSuccess(it) }
        }
        viewModel.extraInviteEvent.observe(viewLifecycleOwner) { e ->
            e.getContentIfNotHandled()?.let { showCommentsSuccess(it) }
        }

        viewModel.conciergeEvent.observe(viewLifecycleOwner) {
            // Tab 0 matches the concierge card, tab 1 premium and tab 2 plus, each opened with
            // source "menu_tab".
            it.getContentIfNotHandled()?.let { navController.navigate(ProfileFragmentDirections.openTab(0, "menu_tab")) }
        }

        viewModel.premiumEvent.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { navController.navigate(ProfileFragmentDirections.openTab(1, "menu_tab")) }
        }

        viewModel.aislePlusEvent.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.let { navController.navigate(ProfileFragmentDirections.openTab(2, "menu_tab")) }
        }
        // Each branch runs only if the host is SplashActivity. The event fields are passed
        // straight through in the order the activity method takes them.
        viewModel.menuNavigation.observe(viewLifecycleOwner) { result ->
            result.getContentIfNotHandled()?.let { successData ->
                when (successData) {
                    is NavigationEvent.MenuTab -> {
                        (activity as? SplashActivity)?.let {
                            val skuDetailsResponse = successData.plans
                            val renewFlag = successData.menuTitle
                            val planDetails = successData.currentTab
                            val googleSKUData = successData.tabPos
                            // The arguments go in as menuTitle, plans, currentTab, tabPos.
                            it.startBoostPurchase(
                                renewFlag, skuDetailsResponse, planDetails, googleSKUData
                            )
                        }

                    }

                    is NavigationEvent.PlanList -> {
                        (activity as? SplashActivity)?.let {
                            val sourceOfSubscription = successData.cardType
                            val skuDetailsResponse = successData.plans
                            val renewFlag = successData.isPlusPremiumPlan
                            // The arguments go in as plans, isPlusPremiumPlan, cardType.
                            it.queryPlanProducts(
                                skuDetailsResponse, renewFlag, sourceOfSubscription
                            )
                        }

                    }

                    is NavigationEvent.AisleTab -> {
                        (activity as? SplashActivity)?.let {
                            val skuDetailsResponse = successData.plans
                            val renewFlag = successData.menuTitle
                            val planDetails = successData.currentTab
                            val googleSKUData = successData.tabPos
                            it.startExtraInvitesPurchase(
                                renewFlag, skuDetailsResponse, planDetails, googleSKUData
                            )
                        }
                    }

                }
            }
        }
        // Card selections coming back from the view model reuse the same logging and access path
        // as a direct card tap.
        viewModel.tabSelection.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { planIndex ->
                onPlanCardClicked(planIndex)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the old view tree. subscriptionPager still points at the
        // old pager, so its listeners are cleared through that field.
        binding = null
        subscriptionPager.clearOnPageChangeListeners()
    }

    override fun onPause() {
        super.onPause()
        // The scroll offset goes to the view model. The pager position goes to the shared model,
        // which observeViewModels reads back after the next rebuild.
        viewModel.saveScrollPosition(getBinding().scrollView.scrollY)
        sharedViewModel.currentPagerPosition = getBinding().pagerView.currentItem
    }

    companion object
}
