/*
 * Runs an onboarding wizard inside a child navigation host. Each screen comes from an ordered list
 * of steps whose conditions check the application stage and the profile being filled in. When the
 * view is created, the fragment restores the stage and any saved profile from the data store,
 * builds a first step list, and observes two profile LiveData streams; each emission shows the
 * first step whose condition holds, and if none holds it fetches application fields once and
 * rebuilds the list. Child screens send answers back through callbacks set on the activity-scoped
 * HomeViewModel. Each step's onSelected writes the answer into the shared profile model and posts
 * it, which runs the observers again. When no step applies, or after chosen steps, the profile is
 * sent for registration and the result is copied into HomeViewModel.
 */
package com.dalvonex.app.ui.onBoarding

import com.dalvonex.app.presentation.features.onBoarding.ui.Hilt_OnboardingFragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import callbacks.StepNavigator
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.domain.model.FieldSelectorFragmentArgument
import app.di.injectors.FieldSelectorFragmentArgs
import app.di.injectors.OnboardingFragmentArgs
import com.dalvonex.app.domain.model.Profile
import com.dalvonex.app.domain.model.applicationFields.ApplicationFields
import com.dalvonex.app.domain.model.profile.ProfileDataModel
import com.dalvonex.app.viewmodels.HomeViewModel
import com.dalvonex.app.viewmodels.OnboardingViewModel
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentOnboardingBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.AppDestinations
import navigation.SelectionCallback
import app.util.DeviceInfo as AppInfo
import app.util.EventLogger
import app.util.AppUtils

@AndroidEntryPoint
class OnboardingFragment : Hilt_OnboardingFragment(R.layout.onboarding_fragment) {

    /**
     * Used to persist the application stage, auth token, saved profile JSON and selfie flags
     * between sessions.
     */
    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var appInfo: AppInfo

    @Inject
    lateinit var eventLogger: EventLogger

    private lateinit var navController: NavController
    /**
     * Guards the Drinking step, so that only its first selection posts the profile and starts
     * registration; later selections still write the fields but do nothing else.
     */
    private var shouldNavigateNext = true

    /**
     * Caches the fetched fields, so the profile observers fetch them only while this is null and
     * otherwise just navigate.
     */
    private var applicationFields: ApplicationFields? = null
    /**
     * True until the first child navigation, which is made without the slide animations; every
     * later navigation uses them.
     */
    private var firstNavigation: Boolean = true
    private var _binding: FragmentOnboardingBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = _binding!!
    private val args: OnboardingFragmentArgs by navArgs()
    /**
     * Scoped to this fragment; it performs the profile update and the application-field fetch.
     */
    private val viewModel:OnboardingViewModel by viewModels()
    /**
     * Shared with the whole activity, so it outlives this view; it holds the stage, the profile
     * model and the callbacks the child screens call.
     */
    private val homeViewModel:HomeViewModel by activityViewModels()
    private lateinit var childNavController: NavController
    /**
     * The step last chosen by navigateToCurrentStep; every selection callback forwards to its
     * onSelected, so a callback firing while this is null does nothing.
     */
    private var currentStep: OnboardingStep? = null
    private var currentIndex = 1
    private var homeLoaded = true

    /**
     * Order matters: navigateToCurrentStep shows the first step whose condition holds, and a
     * step's position also sets the progress value.
     */
    private var steps = mutableListOf<OnboardingStep>()

    // Builds the ordered onboarding steps; the first step whose condition holds is the one shown.
    private fun setupSteps(applicationFields: ApplicationFields?, profileDataModel: ProfileDataModel) {
        // Without application fields the list holds only stage-based steps, so it can be built
        // before the network fetch finishes.
        steps = mutableListOf(
            OnboardingStep(
                title = "Basic Info",
                condition = { homeViewModel.getApplicationStage() == "general_information_stage_1" },
                destinationId = R.id.basicInfoFragment
            ),
            OnboardingStep(
                title = "UnderAge",
                condition = { homeViewModel.getApplicationStage() == "underage" },
                destinationId = R.id.underAgeFragment2,
            )
        )
        // When the photo step is moved to the end it is left out here, and it is added after the
        // field steps below instead.
        if (!homeViewModel.moveImageToLastPage) {
            steps.add(
                OnboardingStep(
                    title = "Photo",
                    condition = { homeViewModel.getApplicationStage() == "photos" },
                    destinationId = R.id.photoFragment,
                )
            )
        }

        // This branch runs only once fields have arrived, because the selector steps index into
        // the field lists.
        if (applicationFields!=null) {
            // Height labels run from 4'0" to 7'11" in one-inch steps, plus a final 8'0", giving 49
            // entries; a selected slug is an index into this list, so slug 0 is 4'0" and slug 48
            // is 8'0".
            val heightList = ArrayList<String>()
            for (feet in 4..8) {
                val maxInches = if (feet == 8) 0 else 11
                for (inch in 0..maxInches) heightList.add("$feet'$inch\"")
            }

            // Assigning a new list replaces the steps built above. From here on, the list holds
            // only the steps listed here and any added below.
            steps = mutableListOf(
                OnboardingStep(
                    title = "Height",
                    condition = {
                        homeViewModel.getApplicationStage() == "general_information_stage_2" &&
                                profileDataModel.data.general_information.heightString==""
                    },
                    destinationId = R.id.fieldSelectorFragment,
                    onSelected = { slug, _ ->
                        profileDataModel.data.general_information.heightString = heightList[slug]
                        eventLogger.logEvent("height_filled")
                        homeViewModel.profileDataLiveData.postValue(profileDataModel)
                    },
                    argsProvider = {
                        FieldSelectorFragmentArgs(FieldSelectorFragmentArgument(
                            icon = R.drawable.height,
                            message = "So, how tall\nare you?",
                            listData = heightList
                        )).toBundle()
                    }
                ),


                OnboardingStep(
                    title = "Relationship Status",
                    condition = {
                        homeViewModel.getApplicationStage() == "general_information_stage_2" &&
                                profileDataModel.data.general_information.marital_status_v1==null
                    },
                    destinationId = R.id.fieldSelectorFragment,
                    onSelected = { slug, _ ->
                        profileDataModel.data.general_information.marital_status_v1 = applicationFields.marital_statuses[slug]
                        eventLogger.logEvent("relationship_status")
                        homeViewModel.profileDataLiveData.postValue(profileDataModel)
                    },
                    argsProvider = {
                        FieldSelectorFragmentArgs(FieldSelectorFragmentArgument(
                            icon = R.drawable.status_purple,
                            message = "What’s your\nstatus? ",
                            listData = applicationFields.marital_statuses.map { it.name }
                        )).toBundle()
                    }
                ),

                OnboardingStep(
                    title = "Faith",
                    condition = {
                        homeViewModel.getApplicationStage() == "general_information_stage_2" &&
                                profileDataModel.data.general_information.faith==null
                    },
                    destinationId = R.id.fieldSelectorFragment,
                    onSelected = { slug, _ ->
                        profileDataModel.data.general_information.faith = applicationFields.faiths[slug]
                        eventLogger.logEvent("faith_selected")
                        homeViewModel.profileDataLiveData.postValue(profileDataModel)
                    },
                    argsProvider = {
                        FieldSelectorFragmentArgs(FieldSelectorFragmentArgument(
                            icon = R.drawable.faith,
                            message = "What religion do\nyou follow? ",
                            listData = applicationFields.faiths.map { it.name }
                        )).toBundle()
                    }
                ),

                OnboardingStep(
                    title = "Mother tongue",
                    condition = {
                        homeViewModel.getApplicationStage() == "general_information_stage_2" &&
                                profileDataModel.data.general_information.mother_tongue==null
                    },
                    destinationId = R.id.fieldSelectorFragment,
                    onSelected = { slug, _ ->
                        profileDataModel.data.general_information.mother_tongue = applicationFields.languages[slug]
                        eventLogger.logEvent("mother_tongue_selected")
                        homeViewModel.profileDataLiveData.postValue(profileDataModel)
                    },
                    argsProvider = {
                        FieldSelectorFragmentArgs(FieldSelectorFragmentArgument(
                            icon = R.drawable.language,
                            message = "What’s your\nmother tongue?",
                            listData = applicationFields.languages.map { it.name }
                        )).toBundle()
                    }
                ),

                OnboardingStep(
                    title = "Smoking",
                    condition = {
                        homeViewModel.getApplicationStage() == "general_information_stage_2" &&
                                profileDataModel.data.general_information.smoking_v1==null
                    },
                    destinationId = R.id.fieldSelectorFragment,
                    onSelected = { slug, _ ->
                        profileDataModel.data.general_information.smoking_v1 = applicationFields.smokings[slug]
                        eventLogger.logEvent("smoking_selected")
                        homeViewModel.profileDataLiveData.postValue(profileDataModel)
                    },
                    argsProvider = {
                        FieldSelectorFragmentArgs(FieldSelectorFragmentArgument(
                            icon = R.drawable.smoke,
                            message = "Do you \nsmoke?",
                            listData = applicationFields.smokings.map { it.name }
                        )).toBundle()
                    }
                ),

                OnboardingStep(
                    title = "Drinking",
                    condition = {
                        homeViewModel.getApplicationStage() == "general_information_stage_2" &&
                                profileDataModel.data.general_information.drinking_v1==null
                    },
                    destinationId = R.id.fieldSelectorFragment,
                    onSelected = { slug, _ ->
                        profileDataModel.data.general_information.drinking_v1 = applicationFields.drinkings[slug]
                        profileDataModel.data.relationship_goal = null
                        dataStore.setValue(DataStore.APPLICATION_STAGE, "general_information_stage_4")
                        homeViewModel.setApplicationStage("general_information_stage_4")
                        eventLogger.logEvent("drinking_selected")
                        if (shouldNavigateNext) {
                            // The profile is posted only inside the guard, so a repeated Drinking
                            // selection does not run the observers again or start a second
                            // registration.
                            homeViewModel.profileDataLiveData.postValue(profileDataModel)
                            // Runs after the stage moves to general_information_stage_4 and
                            // relationship_goal has been cleared, so on the next observer pass the
                            // Relationship Goal step's condition holds.
                            observeRegistration(true)
                            shouldNavigateNext = false
                        }
                    },
                    argsProvider = {
                        FieldSelectorFragmentArgs(FieldSelectorFragmentArgument(
                            icon = R.drawable.drinking,
                            message = "Do you \ndrink?",
                            listData = applicationFields.drinkings.map { it.name }
                        )).toBundle()
                    }
                )
            )



            // Puts Relationship Goal at index 0 ahead of the stage-2 steps, so with fields loaded
            // the order is Relationship Goal, Height, Relationship Status, Faith, Mother tongue,
            // Smoking, Drinking, then Photo if it was moved to the end.
            steps = mutableListOf(
                OnboardingStep(
                    title = "Relationship Goal",
                    condition = {
                        homeViewModel.getApplicationStage() == "general_information_stage_4" &&
                                profileDataModel.data.relationship_goal==null
                    },
                    destinationId = R.id.relationshipGoalFragment,
                    onSelected = { slug, optional_Relationship_Goal_Message ->
                        if (homeViewModel.getApplicationStage() == "general_information_stage_4") {
                            // The goal is written only while the stage is still stage 4, so a late
                            // callback after the stage has moved on does not overwrite it.
                            profileDataModel.data.relationship_goal = applicationFields.relationship_goals[slug]
                            // The free-text message from the goal screen is stored on the goal
                            // just chosen; the selection callback passes an empty string here,
                            // which also picks the plain relationship_goals event below.
                            profileDataModel.data.relationship_goal?.optional_relationship_goal_message = optional_Relationship_Goal_Message
                        }

                        if (homeViewModel.moveImageToLastPage) {
                            // The stage moves to photos only when the photo step is last;
                            // otherwise the profile is not posted here, and the flow goes on only
                            // through the registration result.
                            dataStore.setValue(DataStore.APPLICATION_STAGE, "photos")
                            homeViewModel.setApplicationStage("photos")
                            homeViewModel.profileDataLiveData.postValue(profileDataModel)
                        }
                        if (optional_Relationship_Goal_Message.isEmpty())
                            eventLogger.logEvent("relationship_goals")
                        else
                            eventLogger.logEvent("relationship_goals_comment")

                        observeRegistration(true)

                    },
                    argsProvider = {
                        FieldSelectorFragmentArgs(FieldSelectorFragmentArgument(
                            icon = R.drawable.settledown,
                            message = "What are you\nlooking for?",
                            listData = applicationFields.relationship_goals.map { it.name }
                        )).toBundle()
                    }
                ),
                *steps.toTypedArray()
            )


            // Added last, so when it is present it has the highest index; navigateToCurrentStep
            // hides the progress bar for this step by its title.
            if (homeViewModel.moveImageToLastPage) {
                steps.add(
                    OnboardingStep(
                        title = "Photo",
                        condition = { homeViewModel.getApplicationStage() == "photos" },
                        destinationId = R.id.photoFragment,
                        onSelected = { _, _ ->
                            eventLogger.logEvent("applied")
                            observeRegistration(true)
                        },
                    )
                )
            }

        }

        // Replaced on every setupSteps call; it always forwards to whichever step is current when
        // the child screen reports a selection, passing an empty message.
        homeViewModel.selectionCallback = (object : SelectionCallback {
            override fun onSelected(slug: Int) {
                currentStep?.onSelected?.invoke(slug,"")
            }
        })

        // Like the selection callback, but it passes the optional relationship-goal message
        // through, so the Relationship Goal step can store it.
        homeViewModel.onBoardingFlow = (object: OnBoardingFlow {
            override fun onFieldSelected(slug: Int,optional_Relationship_Goal_Message: String) {
                currentStep?.onSelected?.invoke(slug,optional_Relationship_Goal_Message)
            }
        })
    }

    /**
     * Finds the step to show, sets the progress bar and navigates the child host to that step's
     * destination with that step's arguments.
     */
    private fun navigateToCurrentStep() {
        val navOptions = NavOptions.Builder()
            .setLaunchSingleTop(true)
            .setEnterAnim(R.anim.slide_in_from_right)
            .setExitAnim(R.anim.slide_out_to_left)
            .setPopEnterAnim(R.anim.slide_in_from_left)
            .setPopExitAnim(R.anim.slide_out_to_right)
            .build()

        // Conditions are checked again on every call, so a changed stage or a newly filled field
        // moves the flow forward without tracking any index.
        currentStep = steps.find { it.condition() }

        // With no step left to show, the profile is sent for registration, and the registration
        // observer decides what happens next.
        if (currentStep==null){
            observeRegistration(loadImage = true)
            return
        }
        currentIndex = steps.indexOf(currentStep)

        // The first three positions show the bar without changing its progress value.
        if (currentIndex < 3){
            binding.progressBar.visibility = View.VISIBLE
        }
        else if (currentStep!!.title == "Photo") {
            binding.progressBar.visibility = View.GONE
        } else {
            binding.progressBar.visibility = View.VISIBLE
            // Integer percentage of the position in the list; for example, index 3 of 7 steps
            // gives 300 / 7 = 42, and index 4 of 8 steps gives 50.
            binding.progressBar.progress = (currentIndex * 100 / steps.size)
        }

        if (firstNavigation){
            // No animations here, so the first screen appears in place.
            childNavController.navigate(currentStep!!.destinationId, currentStep!!.argsProvider())
            firstNavigation = false
        }
        else childNavController.navigate(currentStep!!.destinationId, currentStep!!.argsProvider(), navOptions)
    }

    /**
     * Mirrors boolLiveData into homeLoaded for as long as the view lives.
     */
    private fun observeHomeState(){
        homeViewModel.boolLiveData.observe(viewLifecycleOwner) {
            homeLoaded = it

        }
    }

    /**
     * Sends the current profile model to the update call and then reacts to the registration
     * result; the model must be non-null when this is called.
     */
    private fun observeRegistration(loadImage: Boolean) {

        viewModel.updateProfile(homeViewModel.profileDataLiveData.value!!)

        // Any observer added by an earlier call is removed first, so only one observer runs on
        // each emission.
        viewModel.registration.removeObservers(viewLifecycleOwner)
        // Runs on each registration emission; a null result only hides the loading indicator.
        viewModel.registration.observe(viewLifecycleOwner) { profileItem ->
            binding.loadingOnboarding.visibility = View.GONE
            if (profileItem != null) {
                homeViewModel.userId = profileItem.id
                homeViewModel.authToken = profileItem.auth_token
                // A missing token is stored as an empty string, so the stored value is never null.
                dataStore.setValue(DataStore.AUTH_TOKEN, profileItem.auth_token ?: "")
                homeViewModel.ref = profileItem.ref
                homeViewModel.firstName = profileItem.first_name
                homeViewModel.age = profileItem.age
                homeViewModel.gender = profileItem.gender
                homeViewModel.avatar = profileItem.avatar
                homeViewModel.verificationStatus = profileItem.verification_status
                homeViewModel.setPercentageProfileComplete(profileItem.percentage_profile_complete)
                homeViewModel.hasSubscription = profileItem.has_subscription
                homeViewModel.profileState = profileItem.profile_state
                homeViewModel.selfieVerificationAllowed = profileItem.selfie_verification_allowed
                homeViewModel.selfieVerificationMessage = profileItem.selfie_verification_message
                homeViewModel.canMakeVideoCall = profileItem.can_make_video_call
                homeViewModel.canMakeAudioCall = profileItem.can_make_audio_call
                homeViewModel.canPlayTrivia = profileItem.can_play_trivia
                homeViewModel.instagramReelUrl = profileItem.instagram_reel_webpage_url
                homeViewModel.selfieGesture = profileItem.selfie_gesture
                homeViewModel.videoInformation = profileItem.video_information_urls
                homeViewModel.showVideo = profileItem.display_watch_clip
            }
            // The image-inappropriate state is checked before the completed stage, so a profile in
            // both states goes to the image screen.
            if (profileItem!=null) {
                if (profileItem.profile_state == "image_inappropriate"){
                    val action =
                        AppDestinations.toImageInappropriate(
                            args.useFirebaseFaceRecognition
                        )
                    // Uses the outer controller, because this destination lies outside the child
                    // onboarding graph.
                    navController.navigate(action)
                }
                else if (profileItem.application_stage == "completed") {
                    eventLogger.logEvent("applied_full")
                    // The saved profile JSON is cleared, so the next onViewCreated does not
                    // restore a finished profile.
                    dataStore.setValue(DataStore.USER_PROFILE,"")
                    dataStore.setValue(
                        DataStore.SELFIE_VERIFICATION_ALLOWED,
                        profileItem.selfie_verification_allowed
                    )
                    dataStore.setValue(
                        DataStore.SELFIE_VERIFICATION_MESSAGE,
                        profileItem.selfie_verification_message
                    )
                    // Shows the completion background; continueButton is the way on to home.
                    binding.splashBg.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * The calls here must stay in order: the binding and controllers first, then the callbacks and
     * steps, and the observers last, since their first emission can navigate at once.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FragmentOnboardingBinding.bind(view)

        navController = findNavController()

        observeHomeState()

        // Stored on the shared view model, so later screens can read the flag without these
        // arguments.
        homeViewModel.useFirebaseFaceRecognition = args.useFirebaseFaceRecognition

        lifecycleScope.launch {
            // A stage already in the view model takes priority; the stored value, or stage 1 by
            // default, is used only when none is set.
            if (homeViewModel.getApplicationStage()==null){
                homeViewModel.setApplicationStage(dataStore.getValue(DataStore.APPLICATION_STAGE, "general_information_stage_1"))
            }
            homeViewModel.moveImageToLastPage = (dataStore.getValue(DataStore.MOVE_IMAGE_TO_LAST_PAGE, false))
            val savedProfileJson = dataStore.getValue(DataStore.USER_PROFILE, "")
            // A saved profile is restored only if none is loaded yet, so one already in memory is
            // not overwritten by the stored copy.
            if (savedProfileJson != "" && homeViewModel.profileLiveData.value==null) {
                homeViewModel.profileLiveData.value = Gson().fromJson(savedProfileJson, Profile::class.java)
            }
        }

        val navHostFragment = childFragmentManager.findFragmentById(R.id.child_nav_host_fragment) as NavHostFragment
        childNavController = navHostFragment.findNavController()

        val graph = childNavController.graph
        // The start destination is set on the graph and the graph assigned again, so the child
        // host opens at the root screen before any step navigates.
        graph.setStartDestination(R.id.onboardingRootFragment)
        childNavController.graph = graph

        // Child screens call this to advance; it shows the loading indicator and selects index 0
        // on the current step.
        homeViewModel.stepNavigator = (object : StepNavigator {
            override fun navigateNext() {
                binding.loadingOnboarding.visibility = View.VISIBLE
                currentStep?.onSelected?.invoke(0,"")
            }
        })

        // The shared profile model must already be set by this point; the assertion throws if it
        // is not.
        val profileDataModel = homeViewModel.profileDataLiveData.value!!

        // Builds the stage-only steps and installs the callbacks, so a step can be shown before
        // application fields exist.
        setupSteps(null, profileDataModel)

        // When no step applies and fields are not yet loaded, the fields are fetched, the full
        // list is built, and navigation follows; otherwise it navigates straight away, which with
        // no matching step starts registration.
        homeViewModel.profileDataLiveData.observe(viewLifecycleOwner) { profileDataModel ->
            val hasConditionTrue = steps.any { it.condition() }
            if (hasConditionTrue) navigateToCurrentStep()
            else if (applicationFields==null) {
                viewModel.getApplicationFields()

                // This is registered inside the outer observer, so any earlier observer is removed
                // first to keep only one.
                viewModel.applicationFields.removeObservers(viewLifecycleOwner)
                viewModel.applicationFields.observe(viewLifecycleOwner) { applicationFields ->
                    if (applicationFields!=null) {
                        setupSteps(
                            applicationFields,
                            homeViewModel.profileDataLiveData.value!!
                        )
                        // Caching the fields here stops later emissions from fetching them again.
                        this.applicationFields = applicationFields
                        navigateToCurrentStep()
                    }
                }
            }
            else navigateToCurrentStep()
        }

        // Same decision as the profile-data observer, but triggered when the profile itself
        // changes, for example when the copy restored from the data store is set.
        homeViewModel.profileLiveData.observe(viewLifecycleOwner) { profile ->
            val hasConditionTrue = steps.any { it.condition() }
            if (hasConditionTrue) navigateToCurrentStep()
            else if (applicationFields == null) {
                viewModel.getApplicationFields()

                viewModel.applicationFields.removeObservers(viewLifecycleOwner)
                viewModel.applicationFields.observe(viewLifecycleOwner) { applicationFields ->
                    if (applicationFields!=null) {
                        setupSteps(
                            applicationFields,
                            homeViewModel.profileDataLiveData.value!!
                        )
                        this.applicationFields = applicationFields
                        navigateToCurrentStep()
                    }
                }
            } else navigateToCurrentStep()
        }

        binding.continueButton.setOnClickListener {
            AppUtils.hideKeyboard(it)
           // Navigates the outer controller to home after the keyboard is hidden.
           navController.navigate(AppDestinations.toHome())
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The shared view model outlives this view, so the navigator is swapped for a no-op;
        // otherwise a later call would reach a released binding and throw.
        homeViewModel.stepNavigator = (object : StepNavigator {
            override fun navigateNext() {}
        })
        _binding = null
    }

}
