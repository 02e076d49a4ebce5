/*
 * Lets the user view one of their own profile photos, picked by the navigation index argument, and
 * either save its prompt or replace the photo by upload. onViewCreated makes a working copy of the
 * shared profile held by the activity-scoped HomeViewModel, then bindPhoto shows the photo at that
 * index and wires the clicks. A photo-card tap either saves the copy at once or, after a
 * confirmation dialog, reads encryption values from Remote Config under a timeout, uploads, writes
 * the returned URL into the copy and saves it. The save result is merged into the shared profile,
 * the copy is cleared and the back stack pops to home.
 */
package com.dalvonex.app.ui.edit

import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import com.dalvonex.app.ui.BaseFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.profile.Photo
import com.dalvonex.app.data.response.home.ProfileResponse
import app.ui.dialog.MessageDialogFragment as GenericOneButtonDialog
import args.ImagePromptSelectionArgs as ImagePromptSelectionFragmentArgs
import com.dalvonex.app.viewmodels.HomeViewModel
import com.dalvonex.app.viewmodels.ImagePromptSelectionViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentImagePromptSelectionBinding
import javax.inject.Inject
import navigation.AppDestinations
import app.util.EventLogger
import app.util.TimeUtils
import app.util.AppUtils

@AndroidEntryPoint
class ImagePromptSelectionFragment : BaseFragment(R.layout.fragment_image_prompt_selection) {

    private val navArgs by navArgs<ImagePromptSelectionFragmentArgs>()
    /**
     * Scoped to the activity, so the profile, its working copy and the refresh callback are shared
     * with the home screen.
     */
    private val homeViewModel: HomeViewModel by activityViewModels()
    private lateinit var binding: FragmentImagePromptSelectionBinding
    /**
     * Scoped to this fragment, so its LiveData observers and pending results go away with it.
     */
    private val promptViewModel: ImagePromptSelectionViewModel by viewModels({ this })
    lateinit var navController: NavController
    /**
     * Follows homeViewModel.boolLiveData for as long as the view lifecycle lasts.
     */
    private var selectionEnabled = true

    @Inject
    lateinit var uploadHelper: EventLogger

    @Inject
    lateinit var newImageUploadDialog: GenericOneButtonDialog

    private fun uploadImage(uri: Uri, isEditMode: Boolean) {
        var makeApiCall = true
        // Races the Remote Config fetch: whichever finishes first uploads, and the makeApiCall
        // flag stops the other. If the fetch is late, its result is ignored.
        var timer = object : CountDownTimer(TimeUtils.remoteConfigTimeoutMillis(), 1000) {
            override fun onTick(l: Long) {}
            // On timeout, the upload uses the fixed key and IV strings, with noFace passed as
            // true.
            override fun onFinish() {
                makeApiCall = false
                uploadPhoto(
                    uri,
                    "YOUR_AES_KEY",
                    "YOUR_AES_IV",
                    true,
                    isEditMode
                )
            }
        }
        timer.start()
        val mFirebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings: FirebaseRemoteConfigSettings =
            FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build()
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (makeApiCall) {
                // The fetch won the race, so the timer is stopped to prevent a second upload.
                timer.cancel()
                // Both "aes" and "iv" must be non-empty; if either is empty or the fetch failed,
                // the fixed strings are used instead.
                if (task.isSuccessful&& mFirebaseRemoteConfig.getString("aes").isNotEmpty()&& mFirebaseRemoteConfig.getString("iv").isNotEmpty()) {
                    uploadPhoto(
                        uri,
                        mFirebaseRemoteConfig.getString("aes"),
                        mFirebaseRemoteConfig.getString("iv"),
                        false,
                        isEditMode
                    )
                }
                else{
                    uploadPhoto(
                        uri,
                        "YOUR_AES_KEY",
                        "YOUR_AES_IV",
                        true,
                        isEditMode
                    )
                }
            }
        }
    }

    private fun observeSelection() {
        homeViewModel.boolLiveData.observe(viewLifecycleOwner) { isLive -> selectionEnabled = isLive }
    }

    fun exitToHome() {
        // Clearing the working copy makes the next visit rebuild it from profileResponse, so
        // unsaved edits are dropped.
        homeViewModel.ownProfileResponse = null
        homeViewModel.refreshCallback?.onRefresh()

        // inclusive is false, so the home destination stays on the stack.
        navController.popBackStack(R.id.homeFragment, false)
    }

    private fun navigateToPhotoEdit() {
        val action =
            AppDestinations.actionToPhotoEdit(navArgs.getArgumentIndex(), false)
        navController.navigate(action)
    }

    private fun bindPhoto() {
        val photos = homeViewModel.ownProfileResponse?.user?.photos
        // This index selects both the photo shown here and the slot that a successful upload
        // overwrites.
        val position = navArgs.getArgumentIndex()

        // Register back press handler
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                exitToHome()
            }
        })
        // A guard against a bad index. For example, with 3 photos only 0 to 2 bind, and position 3
        // is only logged, leaving the view empty and the default home button.
        if (photos != null && position in photos.indices) {
            val data = photos[position]
            Picasso.get()
                .load(data.photo)
                .fit()
                .centerCrop()
                .placeholder(R.drawable.gesture_image_background_10_radius)
                .into(binding.photoImage)
            val prompt = data.prompt
            binding.promptText.text =
                if (prompt.isNullOrEmpty()) "Select Prompt" else prompt

            binding.photoCard.setOnClickListener(View.OnClickListener {
                AppUtils.disableViewTemporarily(it)
                // The argument's value decides the branch: false saves the working copy as it is,
                // true asks to confirm an upload of this photo's URI.
                val isEditMode = navArgs.isNewImage()
                if (!isEditMode) {
                    if (view != null) {
                        // The !! throws if the working copy has no user. The result arrives
                        // through the saveProfileResult observer.
                        promptViewModel.saveSelfProfile(
                            homeViewModel.ownProfileResponse?.user!!
                        )
                    }
                } else {
                    val imageUri = Uri.parse(data.photo)

                    showUploadConfirmation(imageUri, true)
                }
            })

            // Replaces the listener set in onViewCreated, so a valid photo's home button also
            // clears the copy and triggers a refresh.
            binding.homeButton.setOnClickListener {
                exitToHome()
            }

            binding.promptText.setOnClickListener {
                navigateToPhotoEdit()
            }
        } else {
            Log.e(
                "ImagePromptSelectionFragment",
                "Invalid position: $position, list size: ${photos?.size}"
            )
        }
    }

    private fun showUploadConfirmation(uri: Uri, upload: Boolean) {

        newImageUploadDialog.messagetext = "New images uploaded will be made live automatically after review."
        newImageUploadDialog.buttonText = (
            "Okay"
        )
        // The upload starts only when the dialog button is pressed, and the flag is passed on as
        // isEditMode.
        newImageUploadDialog.onButtonClick = {
            uploadImage(uri, upload)
        }
        AppUtils.showDialogSafely(newImageUploadDialog, childFragmentManager, "New Image Upload Dialog")


    }

    private fun observeViewModels() {
        promptViewModel.error.observe(viewLifecycleOwner) { apiError ->
            binding.progressLayout.visibility = View.GONE
            apiError?.let {
                val message = it.message
                // A server message is shown only when it is flagged as a backend error and is
                // non-empty. Any other error shows the generic string.
                if (it.is_backend_error && !message.isNullOrEmpty()) {
                    AppUtils.showTemporaryMessage(requireContext(), binding.root, message)
                } else {
                    AppUtils.showTemporaryMessage(
                        requireContext(), binding.root,
                        resources.getString(R.string.something_went_wrong)
                    )
                }
            }

        }

        promptViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.progressLayout.visibility =
                if (isLoading) View.VISIBLE else View.GONE
        }


        promptViewModel.saveProfileResult.observe(viewLifecycleOwner) { result ->

            val profileResponse = homeViewModel.profileResponse
            if (profileResponse != null) {
                // result!! throws if the result is null. The user from the save result replaces
                // the shared profile's user, and the intro questions are copied to both the
                // profile and icebreakerQuestions.
                profileResponse.user = result!!.user

                profileResponse.user.percentage_profile_complete =
                    result.user.percentage_profile_complete

                profileResponse.user.profile_complete_without_selfie =
                    result.user.profile_complete_without_selfie

                profileResponse.intro_questions = result.intro_questions

                homeViewModel.icebreakerQuestions = result.intro_questions
                // The working copy has been merged, so it is cleared for a fresh copy on the next
                // visit.
                homeViewModel.ownProfileResponse = null

            }
            homeViewModel.refreshCallback?.onRefresh()
            navController.popBackStack(R.id.homeFragment, false)
        }
    }

    private fun uploadPhoto(
        uri: Uri,
        aes: String,
        iv: String,
        noFace: Boolean,
        isEditMode: Boolean
    ) {
        // requireContext and viewLifecycleOwner both need a live view, so an upload that finishes
        // after the view is gone does nothing.
        if (view == null)
            return
        // noFace is passed as encryptRequired and isEditMode as skipEncryption. Each call
        // registers a new observer on the returned LiveData.
        promptViewModel.uploadImage(
            context = requireContext(),
            imageUri = uri,
            compress = false,
            aes,
            iv,
            encryptRequired = noFace,
            skipEncryption = isEditMode
        ).observe(viewLifecycleOwner) { response ->
            when (response) {
                is ApiResponse.Error -> {
                    binding.progressLayout.visibility = View.GONE
                }

                is ApiResponse.Loading -> {
                    binding.progressLayout.visibility = View.VISIBLE
                }

                is ApiResponse.Success -> {
                    binding.progressLayout.visibility = View.GONE
                    val data = response.data!!
                    // A response that contains a "message" key only hides the progress layout, and
                    // the profile is not saved.
                    if (!data.containsKey("message")) {
                        val url = data["photo"] as String
                        val text = mutableListOf<Photo>()
                        // The list is new, but its Photo entries are the same objects, so the
                        // assignment below also changes the Photo in the working copy's original
                        // list.
                        text.addAll(homeViewModel.ownProfileResponse?.user?.photos!!)
                        val position = navArgs.getArgumentIndex()

                        text[position].photo = url

                        homeViewModel.ownProfileResponse?.user?.photos = text

                        println("Edited Profile Response ${homeViewModel.ownProfileResponse?.user?.photos}")

                        // Saving triggers the saveProfileResult observer, which merges the result
                        // and returns to home.
                        promptViewModel.saveSelfProfile(
                            homeViewModel.ownProfileResponse?.user!!
                        )
                    }
                }

            }
        }
    }

    /**
     * binding is not cleared here. onViewCreated binds it again for each new view.
     */
    override fun onDestroyView() {

        super.onDestroyView()

    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        binding = FragmentImagePromptSelectionBinding.bind(view)
        navController = findNavController()
        observeSelection()
        observeViewModels()

        // A basic home action that is replaced in bindPhoto when the index is valid.
        binding.homeButton.setOnClickListener { navController.popBackStack(R.id.homeFragment, false) }

        if (homeViewModel.ownProfileResponse == null) {
            // A Gson round trip builds a separate ProfileResponse, so edits to the working copy do
            // not touch profileResponse until a save result is merged.
            val jsonResponse =
                Gson().toJson(homeViewModel.profileResponse)
            homeViewModel.ownProfileResponse =
                Gson().fromJson(
                    jsonResponse,
                    ProfileResponse::class.java
                )
        }

        // Runs after the copy exists, because bindPhoto reads its photos.
        bindPhoto()

    }

}
