/*
 * An onboarding step that hosts an injected photo picker as a child fragment and lets the user
 * continue only once at least two photos have https URLs. onViewCreated loads the shared profile's
 * photos into the picker and wires the picker's callbacks to refreshPhotoPreview. That method
 * writes the list back to the profile and swaps the continue image between active and inactive
 * drawables. Tapping the image runs onContinueClicked, which checks the shared ready flag and the
 * photo count, then either saves the profile and sets the application stage or, in edit mode,
 * notifies the edit listener.
 */
package com.dalvonex.app.presentation.features.onBoarding.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.onBoarding.viewmodel.OnboardingViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.binding.HomeContainerBinding
import app.photo.upload.PhotoUploadFragment
import javax.inject.Inject
import app.util.EventLogger
import app.util.disableViewTemporarily
import app.util.showToast
@AndroidEntryPoint
class PhotoFragment : Hilt_PhotoFragment(R.layout.home_container) {

    private var navController: NavController? = null

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var eventLogger: EventLogger

    private val sharedViewModel: SharedViewModel by activityViewModels()

    private val onboardingViewModel: OnboardingViewModel by viewModels()

    /**
     * Mirrors sharedViewModel.readyState, and continue taps are ignored while it is false; it
     * starts true, so taps work before the first emission.
     */
    private var enabled = true

    @Inject
    lateinit var imagesFragment: PhotoUploadFragment

    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    private fun validatePhotos(): Boolean {

        println("Photos:-${imagesFragment.photos.isEmpty()}")

        // Only photos with an https URL count towards the minimum
        val photoCount = imagesFragment.photos.count {
            // For example, three photos where one URL does not start with https give a count of 2,
            // which passes; a photo with a null URL throws here.
            it.photo!!.startsWith("https")
        }
        if (photoCount < 2) {
            showToast(requireContext(), "Add at least 2 photos to continue.")
            return false
        }
        return true
    }

    private fun observeEnabled() {
        sharedViewModel.readyState.observe(viewLifecycleOwner) {
            enabled = it!!
        }
    }

    private fun onContinueClicked(view: View) {
        if (!enabled) return
        view.disableViewTemporarily()
        if (!validatePhotos()) return

        val currentProfile = sharedViewModel.profileLiveData.value!!
        // toList stores a snapshot, so later picker edits do not change the profile being saved.
        currentProfile.photos = imagesFragment.photos.toList()
        if (!sharedViewModel.isEditMode) {
            onboardingViewModel.saveProfile(sharedViewModel.profileDataLiveData.value!!)
            onboardingViewModel.profileResult.observe(viewLifecycleOwner) {
            }
            dataStore.setValue(
                DataStore.APPLICATION_STAGE, "general_information_stage_2"
            )
            sharedViewModel.applicationStage = "general_information_stage_2"
            eventLogger.logEvent("applied")
            sharedViewModel.profileLiveData.setValue(currentProfile)
        }

        // Edit mode skips the save and the stage change and only notifies the edit listener, if
        // one is set.
        if (sharedViewModel.isEditMode) {
            view.disableViewTemporarily()
            sharedViewModel.profileEditListener?.onProfileEdited()
        }

    }

    private fun refreshPhotoPreview() {
        val currentProfile = sharedViewModel.profileLiveData.value
        currentProfile?.photos = imagesFragment.photos
        val imageView = binding.imageView
        // Uses the same https count as validatePhotos, so the image looks active exactly when a
        // tap would pass validation.
        if (imagesFragment.photos.count {
                it.photo!!.startsWith("https")
            } >= 2) {
            imageView.setImageResource(R.drawable.img_onboarding_pic_upload_container)
        } else {
            imageView.setImageResource(R.drawable.btn_primary_inactive)
        }
    }

    private var _binding: HomeContainerBinding? = null

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = HomeContainerBinding.bind(view)
        navController = findNavController()

        observeEnabled()
        imagesFragment.isUploading = false
        imagesFragment.isMultiSelectMode = true
        // The profile must already be loaded. toMutableList gives the picker its own editable
        // list, so removals reach the profile only through refreshPhotoPreview.
        imagesFragment.photos = sharedViewModel.profileLiveData.value!!.photos.toMutableList()
        imagesFragment.isFaceDetectionEnabled = sharedViewModel.useFirebaseFaceRecognition
        imagesFragment.photosChangedCallback = {
            refreshPhotoPreview()
        }
        // The callback's argument is the index to remove; the empty check avoids removeAt on an
        // empty list.
        imagesFragment.positionSelectedCallback = {
            if (imagesFragment.photos.isNotEmpty()) {
                imagesFragment.photos.removeAt(it)
            }
            refreshPhotoPreview()
        }

        refreshPhotoPreview()

        val transaction = childFragmentManager.beginTransaction()
        // Attach the photo picker only once
        if (!imagesFragment.isAdded) {
            transaction.replace(binding.fragmentContainer.id, imagesFragment)
        }
        transaction.commit()

        binding.imageView.setOnClickListener {
            onContinueClicked(it)
        }

    }
}
