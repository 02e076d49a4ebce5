/*
 * Shows one profile photo, chosen by the navigation index, and saves it, either as the existing
 * photo or as a newly picked image that is first uploaded. Edits are made on a Gson deep copy
 * stored in the activity-scoped SharedViewModel as profileResponse, while cachedProfileResponse
 * holds the last saved state. Saving a known photo sends a field map straight to the view model. A
 * new image first goes through a confirm dialog, then through either a pre-signed URL upload or
 * processImageUri, and only then is the profile saved. Every path reports back through LiveData
 * observers registered against viewLifecycleOwner, and a successful save copies the server result
 * into the cache, clears the edited copy and pops the screen.
 */
package com.dalvonex.app.presentation.features.editprofile.imagePrompt.ui

import app.util.EventLogger

import com.dalvonex.app.ui.BaseFragment

import args.ImagePromptSelectionArgs

import binding.ItemHeaderBinding
import app.ui.dialog.MessageDialog2
import directions.ImagePromptSelectionDirections
import app.util.compressFile
import app.util.Logger
import app.util.disableViewTemporarily
import app.util.showDialogSafely
import app.util.showTemporaryMessage
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs

import com.dalvonex.app.R
import com.dalvonex.app.data.response.home.ProfileResponse
import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.domain.model.profile.Photo
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.editprofile.imagePrompt.viewmodel.ImagePromptSelectionViewModel
import com.google.gson.Gson
import com.squareup.picasso.Picasso
import java.io.File

import javax.inject.Inject

import androidx.navigation.NavController

/**
 * Inflated with R.layout.item_header_binding and bound through ItemHeaderBinding in onViewCreated,
 * so binding must not be read before that call.
 */
class ImagePromptSelectionFragment : BaseFragment(R.layout.item_header_binding) {
    private lateinit var binding: ItemHeaderBinding
    lateinit var navController: NavController


    @Inject
    lateinit var newImageUploadDialog: MessageDialog2

    @Inject
    lateinit var uploader: EventLogger


    /**
     * Activity-scoped, so the edited copy, the cache and the uploaded image list live across the
     * screens of one edit flow.
     */
    private val sharedViewModel: SharedViewModel by activityViewModels()


    private val imageViewModel: ImagePromptSelectionViewModel by viewModels()


    private val navArgs: ImagePromptSelectionArgs by navArgs()

    private var canSubmit: Boolean = true

    private fun observeCanSubmit() {
        sharedViewModel.readyState.observe(viewLifecycleOwner) { submitEnabled ->
            canSubmit = submitEnabled
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = ItemHeaderBinding.bind(view)
        navController = NavHostFragment.findNavController(this)

        observeCanSubmit()
        observeViewModels()


        binding.backButton.setOnClickListener {
            onBackClicked(it)
        }

        // The copy is made only when no edit session is active; navigateBack and a successful save
        // set profileResponse to null, so the next entry clones the cache afresh.
        if (sharedViewModel.profileResponse == null) {
            // Deep copy the initial response using Gson (serialize, then deserialize) so the edited copy is independent of it

            val initialResponse = sharedViewModel.cachedProfileResponse
            val profileJson = Gson().toJson(initialResponse)
            val clonedResponse = Gson().fromJson(profileJson, ProfileResponse::class.java)


            sharedViewModel.profileResponse = clonedResponse

        }


        bindPhoto()
    }

    private fun onBackClicked(view: View) {
        navController.popBackStack()

    }

    private fun onNextClicked() {

        // Passes the same photo index on to the prompt picker, so the chosen prompt lands on this
        // photo in the shared edited copy.
        val action = ImagePromptSelectionDirections.factory.actionSelectPrompt(
            imageIndex = navArgs.getArgumentIndex(), closeScreen = false
        )
        navController.navigate(action)
    }

    private fun bindPhoto() {
        val response = sharedViewModel.profileResponse
        val images = response?.user?.photos
        val position = navArgs.getArgumentIndex()

        // Back press clears the edited profile and navigates up
        val backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateBack()
            }
        }
        // Registered before the index check, so the system back button clears the edited copy even
        // when the photo cannot be shown; tying it to viewLifecycleOwner removes it when the view
        // is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)

        // Validate images and position

        if (images == null || position < 0 || position >= images.size) {
            Logger.logError(
                "Invalid position: $position, list size: ${images?.size}",
                null,
                tag = "ImagePromptSelectionFragment"
            )


            // Returning here skips every listener below, so the header back button keeps
            // onBackClicked, which pops without clearing the edited copy. For example, with 3
            // photos and position 3, nothing is loaded or bound.
            return
        }

        val photo = images[position]

        Picasso.get().load(photo.photo).fit().centerCrop()
            .placeholder(R.drawable.ic_image_placeholder).into(binding.photoImage)

        // Handle cases where prompt might be missing or empty
        binding.promptText.text = if (photo.prompt.isNullOrEmpty()) {
            "Select Prompt" // Show button text if no prompt exists
        } else {
            photo.prompt // Show existing prompt
        }

        binding.saveButton.setOnClickListener { view ->
            onPhotoClicked(photo, position, view)
        }

        // Replaces the listener set in onViewCreated, so on a valid photo the header back button
        // discards edits like the system back button does.
        binding.backButton.setOnClickListener {
            onCancelClicked(it)
        }

        binding.promptText.setOnClickListener {
            onRetakeClicked(it)
        }
    }

    private fun onPhotoClicked(
        image: Photo, index: Int, view: View
    ) {
        view.disableViewTemporarily()
        // Hidden so the user cannot leave while the save is in progress; it is shown again before
        // the new-image dialog and when the save fails.
        binding.backButton.visibility = View.GONE

        // An existing photo needs no upload; only the edited fields are sent.
        if (!navArgs.isNewImage()) {
            if (this.view == null) return

            val editProfileMap = hashMapOf<String, Any?>()
            // The !! throws if the edited copy has no user.
            editProfileMap["photos"] =
                sharedViewModel.profileResponse?.user!!.photos


            // Optional fields go into the map only when non-null, so absent ones are left out
            // rather than sent as null.
            sharedViewModel.profileResponse?.user?.partial_work?.let {
                editProfileMap["partial_work"] = it
            }

            sharedViewModel.profileResponse?.user?.user_traits?.let {
                editProfileMap["user_traits"] = it
            }

            sharedViewModel.profileResponse?.user?.user_interests_v2?.let {
                editProfileMap["user_interests_v2"] = it
            }

            sharedViewModel.profileResponse?.user?.audio_prompt?.let {
                editProfileMap["audio_prompt"] = it
            }


            binding.progressBar.visibility = View.VISIBLE
            // The outcome arrives through saveResultLiveData or errorsLiveData in
            // observeViewModels.
            imageViewModel.saveProfile(editProfileMap)

        } else {
            // For a new image the photo field holds a local URI string, not a remote URL.
            val uri = Uri.parse(image.photo)
            // Show the review notice; the upload starts once the user confirms
            binding.backButton.visibility = View.VISIBLE
            showNewImageDialog(uri, true, index)
        }


    }


    private fun onCancelClicked(view: View) {
        navigateBack()
    }

    private fun onRetakeClicked(view: View) {
        onNextClicked()
    }

    private fun showNewImageDialog(uri: Uri, replaceExisting: Boolean, index: Int) {
        val dialog = newImageUploadDialog
        dialog.message = "New images uploaded will be made live automatically after review."
        dialog.buttonText = "Okay"
        dialog.onConfirm = {
            // When user confirms, we handle the image upload
            handleImageUpload(uri, replaceExisting, index)
        }
        // The dialog is shown through childFragmentManager, so it belongs to this fragment.
        showDialogSafely(dialog, childFragmentManager, "New Image Upload Dialog")
    }


    private fun observeViewModels() {
        // listen to error response from api calls & show a message

        imageViewModel.errorsLiveData.observe(viewLifecycleOwner) { error ->

            binding.progressBar.visibility = View.GONE
            // Re-shown on any error so the user can leave again after a failed save.
            binding.backButton.visibility = View.VISIBLE

            error?.let { errorResponse ->
                // show server provided error message
                if (errorResponse.is_backend_error && !errorResponse.message.isNullOrEmpty()) {

                    showTemporaryMessage(
                        requireContext(), binding.root, errorResponse.message
                    )
                } else {
                    // if server error flag is false or message is empty, show fall back error-message
                    val fallbackMessage = resources.getString(R.string.error_msg_general)
                    showTemporaryMessage(
                        requireContext(), binding.root, fallbackMessage
                    )


                }
            }
        }

        imageViewModel.saveResultLiveData.observe(viewLifecycleOwner) { data ->


            val initialResponse = sharedViewModel.cachedProfileResponse


            if (initialResponse != null) {
                // Writing the server's user into the cache makes the next edit session start from
                // the saved state.
                initialResponse.user = data!!.user
                initialResponse.user.percentage_profile_complete =
                    data.user.percentage_profile_complete
                initialResponse.intro_questions = data.intro_questions
                sharedViewModel.introQuestions = data.intro_questions




                // The first photo's URL becomes the avatar, and the old avatar is kept when that
                // URL is null.
                val photo = data.user.photos[0].photo ?: sharedViewModel.avatar

                sharedViewModel.avatar = photo
                

                // Ends the edit session so the next entry re-clones the updated cache.
                sharedViewModel.profileResponse = null

            }


            val refreshListener = sharedViewModel.refreshListener
            refreshListener?.refresh()

            binding.progressBar.visibility = View.GONE
            navController.popBackStack()

        }

    }

    /**
     * Starts only after the user confirms the dialog; the fragment's view may be gone by then, so
     * the method returns early without it.
     */
    private fun handleImageUpload(uri: Uri, replaceExisting: Boolean, index: Int) {

        if (view == null) return
        binding.backButton.visibility = View.GONE

        val photoList = mutableListOf<Photo>()

        // The list is new, but it holds the same Photo objects, so setting a field on an element
        // also changes the edited copy before the list is assigned back.
        photoList.addAll(
            sharedViewModel.profileResponse?.user?.photos!!
        )


        if (sharedViewModel.usePreSignedUrl) {


            // The !! throws if the URI has no path; the file is compressed at the shared quality
            // before upload.
            var file = File(uri.path!!)
            file = compressFile(file, sharedViewModel.compressionQuality)
            // If compression leaves no file, the upload stops and back is shown again.
            if (!file.exists()) {
                Logger.log("Empty image file", tag = "ImagePrompt")
                binding.backButton.visibility = View.VISIBLE
                return
            }
            binding.progressBar.visibility = View.VISIBLE
            if (!sharedViewModel.imageDataList.isNullOrEmpty()) {

                sharedViewModel.imageDataList?.let {
                    imageViewModel.initImageList(it)

                    // An existing list entry is reused only when the photo is not flagged
                    // is_replace and its URL is still unused. Otherwise a new pre-signed URL is
                    // fetched with true; for example, a second replacement of the same slot finds
                    // urlUsed set and fetches again.
                    if (!photoList[index].is_replace && !it[index].urlUsed) {
                        imageViewModel.uploadImages(it, file, index)
                    } else {
                        imageViewModel.fetchPreSignedUrl(file, index, true)
                    }
                }
            } else {
                imageViewModel.fetchPreSignedUrl(file, index, false)


                // Caches the fetched list in SharedViewModel, so later uploads in the flow take
                // the reuse branch above.
                imageViewModel.imageListLiveData.observe(viewLifecycleOwner) { list ->

                    sharedViewModel.imageDataList = list
                }

            }


            // Fires once the file is uploaded and a URL is known.
            imageViewModel.uploadedImageUrlLiveData.observe(viewLifecycleOwner) { url ->


                if (url != null) {
                    // fetch() only preloads the image into Picasso's cache so later screens can
                    // show it at once.
                    Picasso.get().load(url).fetch()

                    photoList[navArgs.getArgumentIndex()].photo = url
                    photoList[navArgs.getArgumentIndex()].is_replace = false

                    val list = sharedViewModel.imageDataList

                    // Marks this slot's URL as spent, which forces a fresh pre-signed URL the next
                    // time the slot is replaced.
                    list?.get(index).let { image ->
                        image?.urlUsed = true
                    }

                    sharedViewModel.profileResponse?.user?.photos = photoList

                    println(
                        "Edited Profile Response ${
                            sharedViewModel.profileResponse?.user?.photos
                        }"
                    )

                    // Clearing the value keeps the same URL from triggering another save when this
                    // LiveData is observed again.
                    imageViewModel.clearUploadedImageUrl()

                    val editProfileMap = hashMapOf<String, Any?>()
                    editProfileMap["photos"] =
                        sharedViewModel.profileResponse?.user!!.photos

                    sharedViewModel.profileResponse?.user?.partial_work?.let {
                        editProfileMap["partial_work"] = it
                    }

                    sharedViewModel.profileResponse?.user?.user_traits?.let {
                        editProfileMap["user_traits"] = it
                    }

                    sharedViewModel.profileResponse?.user?.user_interests_v2?.let {
                        editProfileMap["user_interests_v2"] = it
                    }

                    sharedViewModel.profileResponse?.user?.audio_prompt?.let {
                        editProfileMap["audio_prompt"] = it
                    }


                    // Sends the same field map as the existing-photo path, now with the uploaded
                    // URL in place.
                    imageViewModel.saveProfile(editProfileMap)
                }
            }

        } else {

            // Without pre-signed URLs, processImageUri handles the upload and reports Loading,
            // Success or Error through the LiveData it returns.
            val result = imageViewModel.processImageUri(
                requireContext(), uri, false, replaceExisting, sharedViewModel.compressionQuality
            )

            result.observe(viewLifecycleOwner) { response ->

                when (response) {
                    is ApiResponse.Loading -> {

                        binding.progressBar.visibility = View.VISIBLE

                    }


                    is ApiResponse.Success<*> -> {
                        binding.progressBar.visibility = View.GONE
                        // The unchecked cast assumes the success payload is a string-keyed map.
                        val data = response.data as HashMap<String, Any>

                        // A success map that contains "message" carries no photo, so nothing is
                        // saved. The progress bar is already hidden and back is shown again.
                        if (!data.containsKey("message")) {

                            // The "photo" entry must be a String, or the cast throws.
                            photoList[navArgs.getArgumentIndex()].photo = data["photo"] as String

                            sharedViewModel.profileResponse?.user?.photos = photoList


                            println(
                                "Edited Profile Response ${
                                    sharedViewModel.profileResponse?.user?.photos
                                }"
                            )


                            // Unlike the other paths, this sends the whole user object rather than
                            // a field map.
                            imageViewModel.saveProfile(sharedViewModel.profileResponse?.user!!)
                        } else binding.backButton.visibility = View.VISIBLE
                    }


                    is ApiResponse.Error -> {
                        binding.progressBar.visibility = View.GONE
                        binding.backButton.visibility = View.VISIBLE
                    }


                }


            }

        }


    }

    /**
     * Drops the edited copy, asks the listener to refresh, then pops, so unsaved edits are
     * discarded.
     */
    fun navigateBack() {
        sharedViewModel.profileResponse = null
        val refreshListener = sharedViewModel.refreshListener
        refreshListener?.refresh()
        navController.popBackStack()
    }

}
