/*
 * Runs a step-by-step onboarding flow inside a child navigation host: an ordered list of step keys
 * is turned into NavStage entries, each with an eligibility check, a destination, an argument
 * factory and an action that stores the user's choice. onViewCreated sets up the child host, reads
 * the keys and asks for the journey. When the journey fields arrive, buildStepConfigs fills the
 * key map, setSequence builds the ordered list, and showNextScreen moves to the next stage. Child
 * screens report back through listeners set on the activity-scoped SharedViewModel, which call the
 * current stage's action or generalInfo. observeRegistration then saves the profile and either
 * opens photo mode or shows the community message, whose agreement leads home. buildStepConfigs
 * must run before setSequence, because rebuildFragmentList reads the lateinit fragmentConfigMap.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import app.util.EventLogger

import app.util.DeviceInfo
import app.util.AppUtils
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.data.response.discover.GeneralInformation
import com.dalvonex.app.domain.model.Profile
import com.dalvonex.app.domain.model.applicationFields.ApplicationFields
import com.dalvonex.app.domain.model.applicationFields.MotherTongueItems
import com.dalvonex.app.domain.model.profile.ProfileDataModel
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.newOnboarding.viewmodel.NewOnBoardingViewModel
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.navigation.NewOnBoardingFragmentDirections
import app.binding.LoadingBinding
import app.navigation2.GeneralInfoListener
import app.navigation2.LanguageListener
import app.navigation2.NavStage
import app.navigation2.NewOnBoardingFragmentArgs
import app.navigation2.OnSelectionListener
import x2.ContinueListener
import app.di.injectors.IndexCallback
import app.di.injectors.IndexedStringCallback

@AndroidEntryPoint
class NewOnBoardingFragment : NewOnBoardingFragmentBase(R.layout.fragment_loading) {

    /**
     * Receives the named events applied_full and community_message_agreed; screen events go
     * through logScreenEvent and the view model instead.
     */
    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var appConfig: DeviceInfo

    /**
     * Read for the stored name, age, gender, stage, image flag and profile JSON; written with the
     * auth token, the selfie fields and a cleared profile once the application is completed.
     */
    @Inject
    lateinit var dataStore: DataStore

    /**
     * Set in onViewCreated; the binding getter below throws if it is read while this is null.
     */
    private var _binding: LoadingBinding? = null


    /**
     * Supplies the face-recognition flag passed on when a registration comes back with an
     * inappropriate image.
     */
    private val args: NewOnBoardingFragmentArgs by navArgs()

    private val binding get() = _binding!!

    /**
     * Set to true once the journey fields have built the stages; until then the refresh sources
     * and the late reopening of the introduction do not start showNextScreen.
     */
    private var profileReady = false

    private val onboardingViewModel: NewOnBoardingViewModel by viewModels()

    /**
     * Activity-scoped, so the child step screens share it and report their choices through the
     * listeners set on it in registerCallbacks.
     */
    val sharedViewModel: SharedViewModel by activityViewModels()

    /**
     * Hosts the step screens; navController below is the outer controller used to leave onboarding
     * for photo mode or home.
     */
    private lateinit var childNavController: NavController
    private lateinit var navController: NavController
    /**
     * Ordered step keys; rebuildFragmentList drops any key that has no entry in fragmentConfigMap.
     */
    private var stepKeys: List<String> = emptyList()

    /**
     * -1 means no step has started; advanceStep adds one before reading, so its first call picks
     * index 0.
     */
    private var stepIndex = -1

    /**
     * Ordered stages rebuilt from stepKeys; each lookup takes the first entry whose isEligible
     * returns true.
     */
    private val fragmentConfigs: MutableList<NavStage> = mutableListOf()

    /**
     * Assigned only by buildStepConfigs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentConfigMap: Map<String, NavStage>

    /**
     * Non-null once a journey has arrived; this alone makes showNextScreen show a step rather than
     * fetch again.
     */
    private var applicationFields: ApplicationFields? = null
    /**
     * The first navigation after setSequence runs without animations; setSequence sets this back
     * to true.
     */
    private var firstNavigation = true


    /**
     * Builds the key-to-stage map. With fields there are eleven stages, and most optional ones are
     * eligible only while their profile field is still unset, so an answered step is skipped.
     * Without fields there are only introduction, underage and photos. It also starts a coroutine
     * that restores the name, gender and age into profileModel.
     */
    private fun buildStepConfigs(
        appFields: ApplicationFields?,
        profileModel: ProfileDataModel
    ) {
        // Only this branch has selection handlers and argument factories; the fallback map below
        // has plain destinations only.
        if (appFields != null) {
            // Height choices from 4'0" up to 8'0", each with its value in centimetres
            val heightOptions = (4..8).flatMap { feet ->
                val maxInches = if (feet == 8) 0 else 11
                (0..maxInches).map { inches ->
                    val totalInches = feet * 12 + inches
                    // Truncates, so 5'7" gives 67 × 2.54 = 170.18, which becomes "5'7\" (170 cm)";
                    // 8 feet stops at 0 inches, so the list has 4 × 12 + 1 = 49 entries, ending at
                    // 243 cm.
                    val centimeters = (totalInches * 2.54).toInt()
                    "$feet'$inches\" ($centimeters cm)"
                }
            }


            // The store reads happen in a coroutine, so the profile can be filled after the map
            // below is assigned and even after the sequence has been shown; that is why the reopen
            // path checks profileReady.
            lifecycleScope.launch {
                val storedName = dataStore.getValue(DataStore.USER_NAME, "")
                val storedAge = dataStore.getValue(DataStore.USER_AGE, "")
                val storedGender = dataStore.getValue(DataStore.USER_GENDER, "")

                // Name and gender must both be stored; age is optional and may be blank.
                if (storedName.isEmpty() || storedGender.isEmpty()) {
                    // Falls back to the values copied into the shared view model from an earlier
                    // registration response in observeRegistration.
                    if (!sharedViewModel.firstName
                            .isNullOrEmpty() && !sharedViewModel.gender.isNullOrEmpty()
                    ) {
                        profileModel.data.general_information = GeneralInformation(
                            first_name = sharedViewModel.firstName,
                            gender = sharedViewModel.gender,
                            age = sharedViewModel.age
                        )
                    } else {
                        // With no name or gender anywhere, the introduction has to be asked; the
                        // membership check keeps it from being added twice.
                        if ("introduction" !in stepKeys) {
                            stepKeys = listOf("introduction") + stepKeys
                            logScreenEvent("reopened_introduction_at")
                            // The store answered after the sequence was set and shown: set it again from its first step
                            if (profileReady) { setSequence(stepKeys); stepIndex = -1; showNextScreen() }
                        }
                    }
                } else {
                    // toIntOrNull turns a blank or non-numeric stored age into null.
                    profileModel.data.general_information = GeneralInformation(
                        first_name = storedName,
                        gender = storedGender,
                        age = storedAge.toIntOrNull()
                    )
                }
            }
            // Every stage's isEligible first compares its key with sharedViewModel.currentStep, so
            // at most the stage named by the current step can be chosen. Height also needs
            // heightString to equal the empty string; the other optional stages need their field
            // to be null.
            fragmentConfigMap = mapOf(
                "introduction" to NavStage(
                    label = "Basic Info"
                    ,
                    isEligible = { sharedViewModel.currentStep == "introduction" },
                    destinationId = R.id.profilePrefillFragment,
                    generalInfo = { information, isChangeWelcome ->
                        if (isChangeWelcome) {
                            // A welcome change skips the sequence: it hides the progress bar and
                            // jumps straight to the underage screen.
                            binding.progressPrimary.visibility = View.GONE
                            childNavController.navigate(R.id.underAgeFragment)
                        } else {
                            // A null info keeps the general information already on the model.
                            information?.let {
                                profileModel.data.general_information = it
                            }
                            // Setting the value fires the refreshTrigger source, which shows the
                            // next step once profileReady is true; observeRegistration below then
                            // saves the same model.
                            sharedViewModel.profileDataLiveData.value = profileModel

                            observeRegistration()
                        }
                    }
                ),
                "underage" to NavStage(
                    label = "Underage",
                    isEligible = { sharedViewModel.currentStep == "underage" },
                    destinationId = R.id.underAgeFragment
                ),
                "photos" to NavStage(
                    label = "Photo",
                    isEligible = { sharedViewModel.currentStep == "photos" },
                    destinationId = R.id.setupProfileFragment,
                    argsProvider = HabitsBundleFactory(appFields)
                ),
                "height" to NavStage(
                    label = "Height",
                    isEligible = {
                        sharedViewModel.currentStep == "height" &&
                                profileModel.data.general_information.heightString == "" },
                    destinationId = R.id.optionSelectionFragment,
                    action = HeightSelectionHandler(profileModel, heightOptions, this),
                    argsProvider = HeightBundleFactory(heightOptions)
                ),
                "marital_status" to NavStage(
                    label = "Relationship Status"
                    ,
                    isEligible = {
                        sharedViewModel.currentStep == "marital_status" &&
                                profileModel.data.general_information.marital_status_v1 == null },
                    destinationId = R.id.optionSelectionFragment,
                    action = MaritalStatusSelectionHandler(profileModel, appFields, this),
                    argsProvider = MaritalStatusBundleFactory(appFields)
                ),
                "religion" to NavStage(
                    label = "Faith",
                    isEligible = {
                        sharedViewModel.currentStep == "religion" &&
                                profileModel.data.general_information.faith == null },
                    destinationId = R.id.optionSelectionFragment,
                    action = ReligionSelectionHandler(profileModel, appFields, this),
                    argsProvider = ReligionBundleFactory(appFields)
                ),
                "languages" to NavStage(
                    label = "Mother tongue",
                    isEligible = {
                        sharedViewModel.currentStep == "languages" &&
                                profileModel.data.general_information.mother_tongue == null },
                    destinationId = R.id.languageSelectorFragment,
                    action = { _, _, _, _ -> sharedViewModel.profileDataLiveData.value = profileModel },
                    argsProvider = LanguageBundleFactory(appFields)

                ),
                "habits" to NavStage(
                    label = "Habits",
                    isEligible = {
                        sharedViewModel.currentStep == "habits" &&
                                profileModel.data.general_information.smoking_v1 == null },
                    destinationId = R.id.habitsSelectionFragment,
                    action = HabitsSelectionHandler(profileModel, appFields, this),
                    argsProvider = HabitsSelectorBundleFactory(appFields)

                ),
                "lifestyle" to NavStage(
                    label = "Lifestyle",
                    isEligible = {
                        sharedViewModel.currentStep == "lifestyle" &&
                                profileModel.data.general_information.diet == null },
                    destinationId = R.id.habitsSelectionFragment,
                    action = LifestyleSelectionHandler(profileModel, appFields, this),
                    argsProvider = LifestyleSelectorBundleFactory(appFields)

                ),
                "relationship_goals" to NavStage(
                    label = "Relationship Goal",
                    isEligible = {
                        sharedViewModel.currentStep == "relationship_goals" &&
                                profileModel.data.relationship_goal == null },
                    destinationId = R.id.relationshipGoalSelectorFragment,
                    action = RelationshipGoalSelectionHandler(profileModel, appFields, this),
                    argsProvider = RelationshipGoalsBundleFactory(appFields)

                ),
                "email" to NavStage(
                    label = "Email",
                    isEligible = { sharedViewModel.currentStep == "email" },
                    destinationId = R.id.emailInputFragment,
                    action = EmailEntryHandler(profileModel, this)
                ),

                )
        } else {
            // Only three stages exist here; the underage stage is keyed to applicationStage, not
            // to currentStep.
            fragmentConfigMap = mapOf(
                "introduction" to NavStage(
                    label = "Basic Info",
                    isEligible = { sharedViewModel.currentStep == "introduction" },
                    destinationId = R.id.profilePrefillFragment
                ),
                "underage" to NavStage(
                    label = "UnderAge",
                    isEligible = { sharedViewModel.applicationStage == "underage" },
                    destinationId = R.id.underAgeFragment
                ),
                "photos" to NavStage(
                    label = "Photo",
                    isEligible = { sharedViewModel.currentStep == "photos" },
                    destinationId = R.id.setupProfileFragment,
                ),

                )
        }

    }

    /**
     * Reuses a NavHostFragment already in the container, for example after recreation; otherwise
     * it adds one with commitNow, so it is attached before findNavController is called on it.
     */
    private fun setupChildNavigation() {
        navController = findNavController()
        val navHostFragment =
            childFragmentManager.findFragmentById(R.id.childNavHostFragment) as NavHostFragment?
                ?: NavHostFragment().also { childFragmentManager.beginTransaction().add(R.id.childNavHostFragment, it).commitNow() }
        childNavController = navHostFragment.findNavController()
        val navGraph = childNavController.navInflater.inflate(R.xml.onboarding_graph)
        // Overrides the start destination so the host opens on the intro screen before any step is
        // navigated to.
        navGraph.setStartDestination(R.id.introFragmentNew)
        childNavController.graph = navGraph
    }

    /**
     * loadStage is launched but not awaited, so the keys are read from the shared view model right
     * away; a null list becomes empty, and the first key becomes the current step.
     */
    private fun loadStepKeys() {
        lifecycleScope.launch {
            loadStage()
        }
        stepKeys = sharedViewModel.stepKeys ?: emptyList()
        if (stepKeys.isNotEmpty()) {
           sharedViewModel.currentStep = stepKeys[0]
        }
    }

    /**
     * Restores the application stage only when it is unset, defaulting to general_information_1,
     * and always reloads the image-to-last-page flag.
     */
    private suspend fun loadStage() {
        if (sharedViewModel.applicationStage == null) {
            val stage = dataStore.getValue(DataStore.APPLICATION_STAGE, "general_information_1")
            sharedViewModel.applicationStage = stage
        }
        sharedViewModel.moveImageToLastPage = dataStore.getValue(
                DataStore.MOVE_IMAGE_TO_LAST_PAGE,
                false
            )
        val saved = dataStore.getValue(DataStore.USER_PROFILE, "")
        // The saved JSON is restored only when no profile is present yet; postValue works from any
        // thread, and the new value fires the refreshTrigger source.
        if (saved.isNotEmpty() && sharedViewModel.profileLiveData.value == null) sharedViewModel.profileLiveData
            .postValue(Gson().fromJson(saved, Profile::class.java))
    }

    /**
     * Attaches the observers first and only then asks for the journey, so the response cannot
     * arrive before anyone listens.
     */
    private fun observeViewModel() {
        onboardingViewModel.journey.observe(viewLifecycleOwner) { fields ->
            fields?.let {
                // Requires the profile data model to be set before the journey arrives; otherwise
                // the !! throws.
                val profileModel = sharedViewModel.profileDataLiveData.value!!

                buildStepConfigs(it, profileModel)
                applicationFields = it
                // Must come after buildStepConfigs, because rebuildFragmentList reads the map it
                // assigns.
                setSequence(stepKeys)

                profileReady = true
                showNextScreen()
            }
        }
        // Merges profile changes from both LiveData sources into one refresh of the current step.
        val refreshTrigger = MediatorLiveData<Any?>()
        refreshTrigger.addSource(sharedViewModel.profileDataLiveData) { _ ->
            if (profileReady) showNextScreen()
        }
        refreshTrigger.addSource(sharedViewModel.profileLiveData) { _ ->
            if (profileReady) showNextScreen()
        }
        // A MediatorLiveData watches its sources only while it has an active observer, so this
        // empty observer keeps both refresh sources live for the view lifecycle.
        refreshTrigger.observe(viewLifecycleOwner) { _ -> }
        onboardingViewModel.fetchJourney()
    }


    /**
     * The stage whose screen is shown; every callback sends its result to this stage's action, and
     * a null value makes those callbacks do nothing.
     */
    private var currentConfig: NavStage? = null


    /**
     * Declared as a member extension, so it can be called only inside this class; it does nothing
     * when no view has focus.
     */
    fun Fragment.hideKeyboard() {
        val imm =
            requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = requireActivity().currentFocus
        if (view != null) {
            imm.hideSoftInputFromWindow(
                view.windowToken,
                0
            )
        }
    }

    /**
     * Copies each template, using the key as the label. For example, the keys [introduction,
     * height, email] with the fallback map give a list with just the introduction stage.
     */
    private fun rebuildFragmentList() {
        fragmentConfigs.clear()
        stepKeys.forEach { key ->
            fragmentConfigMap[key]?.let { template ->
                fragmentConfigs.add(
                    NavStage(
                        label = key,
                        isEligible = template.isEligible,
                        destinationId = template.destinationId,
                        action = template.action,
                        generalInfo = template.generalInfo,
                        argsProvider = template.argsProvider
                    )
                )
            }
        }
    }


    // The stage handlers save the entered step through these
    fun observeRegistrationFromFragment() = observeRegistration()

    /**
     * Lets stage handlers that receive the fragment reach its shared view model and start the
     * save.
     */
    companion object {
        fun getSharedViewModel(fragment: NewOnBoardingFragment) = fragment.sharedViewModel
        fun observeRegistrationFromFragment(fragment: NewOnBoardingFragment) = fragment.observeRegistration()
    }

    /**
     * Each call saves the current model (the !! requires it to be set) and replaces the profile
     * observer, so repeated saves do not stack observers.
     */
    private fun observeRegistration() {
        onboardingViewModel.saveProfile(sharedViewModel.profileDataLiveData.value!!)
        onboardingViewModel.profile.removeObservers(viewLifecycleOwner)
        onboardingViewModel.profile.observe(viewLifecycleOwner) { data ->
            binding.loadingPanel.visibility = View.GONE
            data?.let {
                sharedViewModel.userId = it.id
                sharedViewModel.authToken = it.auth_token
                // A null token is stored as the empty string.
                dataStore.setValue(DataStore.AUTH_TOKEN, it.auth_token ?: "")
                sharedViewModel.ref = it.ref
                sharedViewModel.firstName = it.first_name
                sharedViewModel.age = it.age
                sharedViewModel.gender = it.gender
                sharedViewModel.avatar = it.avatar
                sharedViewModel.verificationStatus = it.verification_status
                sharedViewModel.percentageProfileComplete = it.percentage_profile_complete
                sharedViewModel.hasSubscription = it.has_subscription
                sharedViewModel.profileState = it.profile_state
                sharedViewModel.selfieVerificationAllowed = it.selfie_verification_allowed
                sharedViewModel.selfieVerificationMessage = it.selfie_verification_message
                sharedViewModel.selfieGesture = it.selfie_gesture
                sharedViewModel.videoInformation = it.video_information_urls
                sharedViewModel.displayWatchClip = it.display_watch_clip








            }
            // Only two outcomes act here: an inappropriate image leaves for photo mode and skips
            // the rest, and a completed application clears the saved profile and shows the
            // community message panel.
            data?.let { reg ->
                if (reg.profile_state == "image_inappropriate") {
                    navController.navigate(
                        NewOnBoardingFragmentDirections.actionToPhotoMode(
                            args.useFirebaseFaceRecognition
                        )
                    ); return@observe
                }
                if (reg.application_stage == "completed") {
                    this@NewOnBoardingFragment.hideKeyboard()
                    eventLogger.logEvent("applied_full")
                    dataStore.setValue(DataStore.USER_PROFILE, "")
                    dataStore.setValue(
                        DataStore.SELFIE_VERIFICATION_ALLOWED,
                        reg.selfie_verification_allowed
                    )
                    dataStore.setValue(
                        DataStore.SELFIE_VERIFICATION_MESSAGE,
                        reg.selfie_verification_message
                    )
                    binding.contentPanel.visibility = View.VISIBLE
                    binding.retryButton.visibility = View.VISIBLE
                    binding.fragmentContainer.visibility = View.GONE
                    logScreenEvent("community_message_screen_viewed")
                }
            }
        }
    }


    private var hasNextStep = true
    /**
     * Index in fragmentConfigs of the stage shown, used for the progress bar.
     */
    private var currentIndex = 1
    private var isPanelVisible = true

    /**
     * Counts the shown stage as done, so current 2 of total 8 gives 3 × 12.5 = 37.5, which becomes
     * 37; the result is capped at 100.
     */
    private fun updateProgress(current: Int, total: Int) {
        val progress = ((current + 1) * (100f / total)).toInt().coerceAtMost(100)
        binding.progressPrimary.progress = progress
    }

    /**
     * A generic continue shows the loading panel first, then runs the current action with zeros
     * and empty values.
     */
    private fun observeLoadingState() {
        sharedViewModel.continueListener = object : ContinueListener {
            override fun onContinue() {
                binding.loadingPanel.visibility = View.VISIBLE
                currentConfig?.action?.invoke(0, 0, "", emptyList())
            }
        }
    }

    /**
     * Shows a step whenever the journey has arrived or the profile is ready; it fetches the
     * journey again only when neither holds and no stage is eligible.
     */
    private fun showNextScreen() {

        val nextStep = fragmentConfigs.firstOrNull { it.isEligible() }
        if (nextStep != null || applicationFields != null || profileReady) {
            showStep()
        } else {
            onboardingViewModel.fetchJourney()
        }

    }


    /**
     * For three keys, indices 0 to 2 pick those keys, and index 3 sets complete and shows the
     * loading panel; later calls leave currentStep at complete.
     */
    private fun advanceStep() {
        stepIndex++
        if (stepIndex < stepKeys.size) {
            val key = stepKeys[stepIndex]
            sharedViewModel.currentStep = key
        } else if (stepIndex == stepKeys.size) {
            sharedViewModel.currentStep = "complete"
            binding.loadingPanel.visibility = View.VISIBLE
        }
    }

    /**
     * When the stage for the current step is not eligible, for example because its field is
     * already filled, nothing is navigated to and the profile is saved instead.
     */
    private fun showStep() {
        advanceStep()
        val currentStep = sharedViewModel.currentStep
        if (currentStep == "complete") {
            return
        }
        val step = fragmentConfigs.firstOrNull { it.isEligible() }
        currentConfig = step
        if (step == null) {
            observeRegistration()
            return
        }
        // The stage's position in the list drives the progress bar.
        currentIndex = fragmentConfigs.indexOf(step)
        fragmentConfigs.indexOf(step)
        binding.progressPrimary.visibility = View.VISIBLE
        updateProgress(currentIndex, fragmentConfigs.size)

        // The argument factory's result is cast to Bundle?; a non-null result of another type
        // throws ClassCastException.
        if (firstNavigation) {
            childNavController.navigate(step.destinationId, step.argsProvider.invoke() as Bundle?, null)
            firstNavigation = false
        } else {
            // Later steps open single-top with slide animations, so opening the same destination
            // again reuses the top entry instead of stacking a copy.
            val navOptions = NavOptions.Builder().setLaunchSingleTop(true)
                .setEnterAnim(R.anim.slide_in_right).setExitAnim(R.anim.slide_out_left)
                .setPopEnterAnim(R.anim.slide_in_left).setPopExitAnim(android.R.anim.slide_out_right).build()
            childNavController.navigate(
                step.destinationId, step.argsProvider.invoke() as Bundle?, navOptions
            )
        }
    }


    private fun navigateToHome() {
        navController.navigate(NewOnBoardingFragmentDirections.actionToHome())
    }

    /**
     * The user id is sent as an empty string when unknown; any exception is printed and swallowed,
     * so a failed event does not interrupt the flow.
     */
    private fun logScreenEvent(eventName: String) {
        try {
            val metadata = hashMapOf("session_id" to sharedViewModel.sessionId, "device" to "AN")
            val payload = hashMapOf<String, Any>(
                "event_type" to eventName,
                "occurred_at" to AppUtils.formatUtcDate(System.currentTimeMillis()),
                "metadata" to metadata,
                "user_id" to (sharedViewModel.userId ?: "")
            )
            onboardingViewModel.submitEvent(payload)
        } catch (e: Exception) {
            println(e)
        }
    }

    /**
     * Fills the community message from server text, using defaults when a value is missing; the
     * body and footer take the first and second sub_text entries.
     */
    private fun bindPreDiscoverText() = with(binding) {
        messageTitle.text = sharedViewModel.preDiscoverScreenText?.header_text ?: "Date with intention"
        messageBody.text =
            sharedViewModel.preDiscoverScreenText?.sub_text?.get(0) ?: getString(R.string.message)
        messageFooter.text = sharedViewModel.preDiscoverScreenText?.sub_text?.get(1)
            ?: getString(R.string.message)
        retryButton.text = sharedViewModel.preDiscoverScreenText?.button_text ?: "Okay, I agree"

        contentPanel.setOnClickListener { logScreenEvent("community_message_screen_clicked") }
        retryButton.setOnClickListener {
            AppUtils.disableViewTemporarily(it)
            onCommunityMessageAgreed()
        }
    }

    private fun onCommunityMessageAgreed() {
        eventLogger.logEvent("community_message_agreed")
        // The empty observer subscribes the returned LiveData for the view lifecycle; its result
        // is not used.
        onboardingViewModel.updateJourney().observe(viewLifecycleOwner) { }
        binding.contentPanel.visibility = View.GONE
        binding.retryButton.visibility = View.GONE
        binding.loadingPanel.visibility = View.VISIBLE
        binding.loadingAnimation.playAnimation()
        // Runs on the view's lifecycle scope, so navigation home is cancelled if the view is
        // destroyed within the 4600 ms.
        viewLifecycleOwner.lifecycleScope.launch { delay(4600); navigateToHome() }
    }

    /**
     * Each listener reads currentConfig when it fires, so a result always goes to whichever stage
     * is current; arguments a stage does not need are passed as 0, "" or an empty list.
     */
    private fun registerCallbacks() {
        observeLoadingState()
        sharedViewModel.indexCallback = object : IndexCallback {
            override fun onIndexSelected(index: Int) {
                currentConfig?.action?.invoke(index, 0, "", emptyList())
            }
        }
        sharedViewModel.onSelectionListener = object : OnSelectionListener {
            override fun onSelected(selectedIndex: Int, isVisibleToMatches: Int) {
                currentConfig?.action?.invoke(selectedIndex, isVisibleToMatches, "", emptyList())
            }
        }
        sharedViewModel.indexedStringCallback = object : IndexedStringCallback {
            override fun onResult(index: Int, message: String) {
                currentConfig?.action?.invoke(index, 0, message, emptyList())
            }
        }
        sharedViewModel.languageSelectionListener = object : LanguageListener {
            override fun onLanguages(index: Int, languageList: ArrayList<String>) {
                currentConfig?.action?.invoke(index, 0, "", languageList)
            }
        }
        // The mother-tongue step reports its languages here; they go on the profile before the stage moves on
        sharedViewModel.selectionListener = object : SharedViewModel.SelectionListener {
            override fun onSelection(index: Int, items: List<MotherTongueItems>) {
                // Safe calls skip the assignment when the model or its general information is
                // null.
                sharedViewModel.profileDataLiveData.value?.data?.general_information?.languages = items.toMutableList()
                currentConfig?.action?.invoke(index, 0, "", emptyList())
            }
        }
        sharedViewModel.generalInformationListener = object : GeneralInfoListener {
            override fun onInfo(
                info: GeneralInformation?,
                isChangeWelcome: Boolean
            ) {
                // Only the full introduction stage defines generalInfo, so this does nothing
                // during other stages.
                currentConfig?.generalInfo?.invoke(info, isChangeWelcome)
            }
        }
    }

    /**
     * Resets the stage list, progress index and first-navigation flag but not stepIndex; callers
     * that restart the flow reset stepIndex themselves.
     */
    fun setSequence(sequence: List<String>) {
        this.stepKeys = sequence
        this.currentIndex = -1
        firstNavigation = true
        rebuildFragmentList()
    }

    /**
     * The binding comes first because later steps use it, and the keys are loaded before
     * observeViewModel because the journey observer passes them to setSequence.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = LoadingBinding.bind(view)
        setupChildNavigation()
        loadStepKeys()
        observeViewModel()
        bindPreDiscoverText()
        registerCallbacks()
    }

}
