/*
 * Runs the onboarding step where the user picks profile photos in an embedded image list fragment.
 * Photos are copied from the activity-scoped HomeViewModel profile into that child fragment, and
 * every change is written back to the profile and redraws the next button. Pressing next does
 * nothing unless at least two photos have a URL containing "https". It then either submits the
 * profile through OnboardingViewModel and advances the stored application stage, or, when editing,
 * moves to the next step. imagesFragment must be assigned before onViewCreated, and dataStore and
 * eventLogger before next is pressed.
 */
package com.dalvonex.app.ui.onBoarding

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import app.photo.upload.PhotoUploadFragment as ImageListFragment
import com.dalvonex.app.ui.BaseFragment
import com.dalvonex.app.viewmodels.HomeViewModel
import com.dalvonex.app.viewmodels.OnboardingViewModel
import databinding.PhotoFragmentBinding
import app.util.EventLogger
import app.util.AppUtils

class PhotoFragment : BaseFragment(R.layout.photo_fragment) {

    lateinit var imagesFragment: ImageListFragment
    private var _binding: PhotoFragmentBinding? = null
    private val binding get() = _binding!!
    /**
     * Mirrors homeViewModel.boolLiveData and starts true, so clicks are accepted before the first
     * emission.
     */
    private var nextEnabled = true
    private var navController: NavController? = null
    lateinit var dataStore: DataStore
    lateinit var eventLogger: EventLogger

    private val onboardingViewModel: OnboardingViewModel by viewModels()
    private val homeViewModel: HomeViewModel by activityViewModels()

    override fun onViewCreated(view: View, bundle: Bundle?) {
        _binding = PhotoFragmentBinding.bind(view)
        this.navController = findNavController()

        // Observe next enabled state from shared VM
        observeNextEnabled()

        imagesFragment.isUploading = false
        imagesFragment.isMultiSelectMode = true
        // A new mutable copy lets the child remove items. It throws if the profile has not been
        // loaded yet.
        imagesFragment.photos = homeViewModel.profileLiveData.value!!.photos.toMutableList()
        imagesFragment.isFaceDetectionEnabled = homeViewModel.useFirebaseFaceRecognition

        imagesFragment.photosChangedCallback = { updateNextButton() }
        // Removes the photo at the selected position, then refreshes the button and the profile's
        // photo list.
        imagesFragment.positionSelectedCallback = { pos ->
            if (imagesFragment.photos.isNotEmpty()) {
                imagesFragment.photos.removeAt(pos)
            }
            updateNextButton()
        }

        updateNextButton()

        // Attach the image list only if no child fragment is present yet
        val fm = childFragmentManager
        val ft = fm.beginTransaction()
        // After recreation the child manager already holds the restored list fragment, so adding
        // it again would stack a second copy.
        if (fm.fragments.isEmpty()) {
            ft.add(binding.photosContainer.id, imagesFragment)
        }
        ft.commit()
        binding.nextButton.setOnClickListener { onNextClicked(it) }
    }

    private fun validatePhotos(): Boolean {
        println("Photos:-" + imagesFragment.photos.isEmpty())
        // Only URLs containing "https" count. For example, three photos where one has a plain
        // local path give 2, which passes. A null photo throws.
        val photoCount = imagesFragment.photos.count {
            it.photo!!.contains("https")
        }
        return if (photoCount < 2) {
            AppUtils.showToast(
                requireContext(),
                "Add at least 2 photos to continue."
            )
            false
        } else true
    }

    private fun observeNextEnabled() {
        homeViewModel.boolLiveData.observe(viewLifecycleOwner) {
            nextEnabled = it
        }
    }

    private fun onNextClicked(view: View) {
        if (nextEnabled) {
            AppUtils.hideKeyboard(view)
            if (validatePhotos()) {
                val profile = homeViewModel.profileLiveData.value!!
                profile.photos = imagesFragment.photos.toList()
                if (!homeViewModel.isEditingProfile) {
                    onboardingViewModel.updateProfile(homeViewModel.profileDataLiveData.value!!)
                    // The stage moves on once the server has saved the profile.
                    onboardingViewModel.registration.observe(viewLifecycleOwner) {
                        dataStore.setValue(
                            DataStore.APPLICATION_STAGE,
                            "general_information_stage_2"
                        )
                        homeViewModel.setApplicationStage("general_information_stage_2")
                    }

                    eventLogger.logEvent("applied")

                    // Republishes the profile so observers receive the new photo list.
                    homeViewModel.profileLiveData.setValue(profile)
                }

                // The editing path skips the submission and just advances the step navigator.
                if (homeViewModel.isEditingProfile) {
                    AppUtils.hideKeyboard(view)
                    homeViewModel.stepNavigator?.navigateNext()
                }
            }
        }
    }

    private fun updateNextButton() {
        homeViewModel.profileLiveData.value?.apply {
            // This assigns the child's own list instance, so later removals also show up in the
            // profile.
            photos = imagesFragment.photos
        }
        val iv: ImageView = binding.nextButton
        val photoCount = imagesFragment.photos.count {
            it.photo!!.contains("https")
        }
        // Uses the same threshold of two as validatePhotos, so a grey button means next will only
        // show the toast.
        if (photoCount >= 2) {
            iv.setImageResource(R.drawable.next_button)
        } else {
            iv.setImageResource(R.drawable.grey_next_button)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Any use of binding after this throws, because the getter force-unwraps the field.
        _binding = null
    }
}
