/*
 * Shows a front-camera preview beside the user's avatar, saves one photo to a cache file and hands
 * that file back through the activity-scoped SharedViewModel before returning to the previous
 * screen. onViewCreated binds the layout, loads the avatar, wires the back control, starts the
 * camera and wires the shutter control. startCamera fills imageCapture asynchronously, so a tap on
 * the shutter does nothing until the camera provider listener has run.
 */
package com.dalvonex.app.presentation.features.editprofile.verification.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import app.binding.CameraPreviewBinding
import app.util.getCacheFile
import app.util.Logger
import app.util.logException
import app.util.disableViewTemporarily
import com.dalvonex.app.R
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.squareup.picasso.Picasso
import java.io.File
import java.util.Calendar

class GetGestureVerifiedFragment : HiltGetGestureVerifiedFragment(R.layout.camera_preview) {

    private lateinit var binding: CameraPreviewBinding
    private val sharedViewModel: SharedViewModel by activityViewModels()
    private var imageCapture: ImageCapture? = null
    lateinit var navController: NavController


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = CameraPreviewBinding.bind(view)
        navController = findNavController()

        loadProfileImage()
        setupBackButton()
        startCamera()
        setupTakePhotoButton()

    }



    private fun loadProfileImage() {
        Picasso.get()
            .load(sharedViewModel.avatar)
            .fit()
            .centerCrop()
            .placeholder(R.drawable.circle_stroke_bg)
            .into(binding.previewImage)
    }

    private fun setupBackButton() {
        binding.topControl.setOnClickListener {
            disableViewTemporarily(it)
            findNavController().navigateUp()
        }
    }




    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        // The listener runs on the main executor once the provider future completes, which is
        // after onViewCreated has returned.
        cameraProviderFuture.addListener({
            val preview = Preview.Builder().build().apply {
                setSurfaceProvider(binding.cameraPreview.surfaceProvider)
            }
            imageCapture = ImageCapture.Builder().build()

            val cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
            try {
                val cameraProvider = cameraProviderFuture.get()
                // Unbinding first clears any use cases already bound to this provider. Binding to
                // viewLifecycleOwner ties the camera to the fragment's view rather than the
                // fragment itself.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(
                    viewLifecycleOwner, cameraSelector, preview, imageCapture
                )
            } catch (e: Exception) {
                // A binding failure is only logged, and the user is not told.
                Logger.logError("Use case binding failed", e, "TAG")
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun setupTakePhotoButton() {
        binding.bottomControl.setOnClickListener {
            disableViewTemporarily(it)
            takePhoto()
        }
    }

    private fun takePhoto() {
        // Returns early while the camera listener has not yet built the capture use case.
        val imageCapture = imageCapture ?: return
        // Names the file after the current epoch milliseconds, for example 1234567890123.jpg, so
        // each capture writes a new cache file.
        val cacheFile = getCacheFile(
            requireContext(),
            "${Calendar.getInstance().timeInMillis}.jpg"
        )

        val outputOptions = ImageCapture.OutputFileOptions.Builder(cacheFile).build()

        try {
            imageCapture.takePicture(
                outputOptions,
                ContextCompat.getMainExecutor(requireContext()),
                object : ImageCapture.OnImageSavedCallback {
                    override fun onError(exception: ImageCaptureException) {
                        Logger.logError("Photo capture failed: ${exception.message}", exception, "TAG")
                    }

                    // Stores the saved file in the shared view model for the previous screen to
                    // read, then pops back.
                    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                        Uri.fromFile(cacheFile)
                        sharedViewModel.gestureVerifyImage = cacheFile
                        navController.navigateUp()

                    }
                }
            )

        } catch (e: Exception) {
            // Catches only exceptions thrown synchronously by takePicture. Failures during the
            // capture itself arrive through onError.
            e.logException()
            Logger.logError("takePhoto: ${e.message}", e, "TAG")
        }
    }
}
