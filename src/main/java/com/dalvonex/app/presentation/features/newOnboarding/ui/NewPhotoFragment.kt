/*
 * Hosts an injected photo-upload child fragment during onboarding, keeps the shared profile's
 * photo list in step with it, and lets the user continue only with at least two uploaded photos.
 * onViewCreated binds the view, seeds the child from the shared profile, adds it to the container,
 * and wires the header to the tips sheet and the preview image to continue. Each change in the
 * child passes through updateAddPhotoIcon, which copies the photos into the profile and swaps the
 * preview icon. Continuing saves the profile, logs an event and stores the next application stage
 * in both the data store and the shared view model.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import app.util.EventLogger

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.FragmentHostBinding
import com.dalvonex.app.R
import com.dalvonex.app.data.dataStore.DataStore
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.onBoarding.viewmodel.OnboardingViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.dialog.PhotoTipsBottomSheet
import javax.inject.Inject
import app.navigation2.NewMultiFieldSelectorFragmentArgs
import app.photo.upload.PhotoUploadFragment
import app.util.formatUtcDate
import app.util.disableViewTemporarily
import app.util.showDialogSafely
import app.util.showTemporaryMessage
@AndroidEntryPoint
class NewPhotoFragment : NewPhotoFragmentBase(R.layout.fragment_host) {

    @Inject
    lateinit var imagesFragment: PhotoUploadFragment

    @Inject
    lateinit var photoTipsBottomDialog: PhotoTipsBottomSheet

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var eventLogger: EventLogger

    private val onboardingViewModel by viewModels<OnboardingViewModel>()

    private val sharedViewModel by activityViewModels<SharedViewModel>()
    private val fragmentArgs by navArgs<NewMultiFieldSelectorFragmentArgs>()

    private var binding: FragmentHostBinding? = null
    private lateinit var navController: NavController
    /**
     * Starts true so continuing works before readyState first emits; after that it mirrors the
     * latest emitted value.
     */
    private var canContinue = true

    /**
     * Counts only photos whose URL begins with "https": three photos with one not starting with
     * "https" give a count of 2 and pass. A photo with a null URL throws here.
     */
    private fun validatePhotos(): Boolean {
        println("Photos:-${imagesFragment.photos.isEmpty()}")
        // Only photos with an https URL count toward the minimum
        if (imagesFragment.photos.count { it.photo!!.startsWith("https") } < 2) {
            requireContext().showTemporaryMessage(binding!!.root, "Add at least 2 photos to continue.")
            return false
        }

        return true
    }

    private fun observeCanContinue() {
        // Bound to viewLifecycleOwner, so the observer is removed with the view and added again on
        // the next onViewCreated.
        sharedViewModel.readyState.observe(viewLifecycleOwner) {
            canContinue = it
        }
    }

    private fun onTipsClicked(titlePhotonTipsList: List<String>, textPhotonTipsList: List<String>, view: View) {
        eventLogger.trackEvent("opened_onboarding_photo_tips")
        trackTipsEvent(false)
        photoTipsBottomDialog.apply {
            button1_text = "Next"
            button2_text = "Close"
            primaryItems = titlePhotonTipsList
            secondaryItems = textPhotonTipsList
            gender = sharedViewModel.gender
            onNextListener = {
                eventLogger.trackEvent("next_onboarding_photo_tips")
                trackTipsEvent(true)
            }
            onDoneListener = {
                photoTipsBottomDialog.dismiss()
            }
            showDialogSafely(this@NewPhotoFragment.childFragmentManager, "photo_tips")
        }
    }

    /**
     * Runs only while canContinue is true; every later step runs only when validatePhotos passes.
     */
    private fun onContinueClicked(view: View) {
        if (canContinue) {
            view.disableViewTemporarily()
            if (validatePhotos()) {
                val profile = sharedViewModel.profileLiveData.value!!

                // toList takes a snapshot, so later edits in the child do not change the list
                // stored on the profile.
                profile.photos = imagesFragment.photos.toList()
                onboardingViewModel.saveProfile(sharedViewModel.profileDataLiveData.value!!)
                onboardingViewModel.profileResult.observe(viewLifecycleOwner){

                }
                eventLogger.trackEvent("photos_uploaded")
                    // Assigning the value again makes profileLiveData notify its observers with
                    // the updated photos.
                    sharedViewModel.profileLiveData.value = profile
                // moveImageToLastPage chooses the stage: false stores general_information_stage_2,
                // true stores general_information_stage_5. The data store and the shared view
                // model always receive the same string.
                if(!sharedViewModel.moveImageToLastPage) {
                    dataStore.setValue(DataStore.APPLICATION_STAGE, "general_information_stage_2")
                    sharedViewModel.applicationStage = "general_information_stage_2"
                }else{
                    dataStore.setValue(DataStore.APPLICATION_STAGE, "general_information_stage_5")
                    sharedViewModel.applicationStage = "general_information_stage_5"
                }
            }
        }
    }

    /**
     * Builds the event for the onboarding view model, with event_type chosen by next. Any
     * exception is printed and swallowed, so tracking does not stop the tips dialog.
     */
    private fun trackTipsEvent(next: Boolean) {
        try {
            val metadata = hashMapOf(
                "session_id" to (sharedViewModel.sessionId),
                "device" to "AN",
                "photo_uploads" to imagesFragment.photos.size
            )
            val payload = hashMapOf<String, Any?>(
                "event_type" to if (next) "next_onboarding_photo_tips" else "opened_onboarding_photo_tips",
                "occurred_at" to System.currentTimeMillis().formatUtcDate(),
                "metadata" to metadata
            )
            // Added after construction so the value stays typed as Any? in the payload map.
            payload["user_id"] = (sharedViewModel.userId ?: "")
            onboardingViewModel.sendEvent(payload)
        } catch (e: Exception) {
            println(e)
        }
    }

    /**
     * Writes the photos to the profile only when profileLiveData already holds one. Then it shows
     * the check icon for two or more https photos and the upload icon otherwise.
     */
    private fun updateAddPhotoIcon() {
        sharedViewModel.profileLiveData.value?.apply {
            photos = imagesFragment.photos
        }
        val image1 = binding!!.previewImage
        if (imagesFragment.photos.count { it.photo!!.startsWith("https") } >= 2) {
            image1.setImageResource(R.drawable.add_photo_check)
        } else {
            image1.setImageResource(R.drawable.upload_icon)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding with the view; any later binding!! call would throw.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentHostBinding.bind(view)
        navController = findNavController()
        observeCanContinue()

        imagesFragment.apply {
            isUploading = false
            isMultiSelectMode = true
            // A mutable copy, so the removals in positionSelectedCallback act on the child's list,
            // not on the profile's.
            photos = sharedViewModel.profileLiveData.value!!.photos.toMutableList()
            isFaceDetectionEnabled = sharedViewModel.useFirebaseFaceRecognition
            photosChangedCallback = { updateAddPhotoIcon() }
            positionSelectedCallback = { position ->
                if (photos.isNotEmpty()) {
                    photos.removeAt(position)
                }
                updateAddPhotoIcon()
            }
        }

        updateAddPhotoIcon()

        val transaction = childFragmentManager.beginTransaction()
        // Adds the child only when none is attached yet, for example so a restored child is not
        // added twice. The transaction is committed either way, even when it is empty.
        if (childFragmentManager.fragments.isEmpty()) {
            transaction.add(binding!!.fragmentContainer.id, imagesFragment)
        }
        transaction.commit()

        // listData1 feeds the sheet's primaryItems and listData2 feeds its secondaryItems.
        val listData1 = fragmentArgs.newMultiFieldSelectorArgument.listData1
        val listData2 = fragmentArgs.newMultiFieldSelectorArgument.listData2

        binding!!.headerLayout.setOnClickListener { onTipsClicked(listData1, listData2, it) }

        binding!!.previewImage.setOnClickListener(this::onContinueClicked)
    }
}
