/*
 * Shows a live front-camera preview next to a stored gesture image. When the user taps retake, it
 * captures a photo, hands the file to the activity-scoped view model and navigates back.
 * onViewCreated binds the layout and caches the NavController. setupViews then loads the reference
 * image, wires the close and retake buttons and starts the camera asynchronously. The camera
 * provider's listener later binds the preview and capture use cases to the view lifecycle, and
 * only then does imageCapture become non-null, so capture works only after that binding completes.
 */
package com.dalvonex.app.ui.edit.verification

import com.dalvonex.app.ui.BaseFragment

import android.net.Uri
import android.os.Bundle
import android.util.Log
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
import app.util.getCacheFile
import app.util.AppUtils
import com.dalvonex.app.R
import com.dalvonex.app.viewmodels.HomeViewModel
import com.squareup.picasso.Picasso
import databinding.GetGestureVerifiedFragmentBinding
import java.io.File
import java.util.Calendar

class GetGestureVerifiedFragment : BaseFragment(R.layout.get_gesture_verified_fragment) {
    private lateinit var binding: GetGestureVerifiedFragmentBinding

    /**
     * Stays null until bindCameraUseCases runs on the main executor. takePhoto returns early while
     * it is null, so a retake tap before the camera is bound does nothing.
     */
    private var imageCapture: ImageCapture? = null

    lateinit var navController: NavController

    /**
     * Scoped to the activity, so selfieGesture read here and gestureVerifyImage written after
     * capture are shared with the screen that navigated to this one.
     */
    private val viewModel: HomeViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = GetGestureVerifiedFragmentBinding.bind(view)
        navController = findNavController()

        setupViews()
    }

    private fun setupViews() {
        loadPreviewImage()

        setupCloseListener()

        startCamera()

        setupRetakeListener()
    }

    private fun loadPreviewImage() {
        Picasso.get()
            .load(viewModel.selfieGesture)
            .fit()
            .centerCrop()
            .placeholder(R.drawable.gesture_image_background_10_radius)
            .into(binding.image)
    }

    private fun setupCloseListener() {
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
    }

    private fun onCloseClicked(view: View) {
        AppUtils.disableViewTemporarily(view)
        findNavController().navigateUp()
    }

    private fun setupRetakeListener() {
        binding.retakeButton.setOnClickListener { onRetakeClicked(it) }
    }

    private fun onRetakeClicked(view: View) {
        AppUtils.disableViewTemporarily(view)
        takePhoto()
    }

    private fun startCamera() {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        // The listener runs on the main thread once the provider future completes, so get()
        // returns without waiting. Any failure is only logged, and imageCapture then stays null.
        cameraProviderFuture.addListener({
            try {
                bindCameraUseCases(cameraProviderFuture.get())
            } catch (exc: Exception) {
                Log.e("TAG", "Camera provider failed", exc)
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun bindCameraUseCases(cameraProvider: ProcessCameraProvider) {
        val preview = Preview.Builder().build().also {
            it.setSurfaceProvider(binding.previewView.surfaceProvider)
        }

        imageCapture = ImageCapture.Builder().build()

        val cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA

        try {
            // Clearing earlier use cases first keeps a repeated bind to the front camera from
            // conflicting with one already attached to the lifecycle.
            cameraProvider.unbindAll()
            // Binding to viewLifecycleOwner ties the camera to the fragment's view, so it is
            // released when the view is destroyed.
            cameraProvider.bindToLifecycle(
                viewLifecycleOwner, cameraSelector, preview, imageCapture
            )
        } catch (exc: Exception) {
            Log.e("TAG", "Use case binding failed", exc)
        }
    }

    private fun takePhoto() {
        val imageCapture = imageCapture ?: return

        val context = requireContext()

        // The name is the current time in milliseconds plus .jpg, so a time of 123456 ms gives
        // 123456.jpg. Each capture gets a new name unless two land in the same millisecond.
        val name: String = (Calendar.getInstance().timeInMillis).toString() + ".jpg"
        val file: File = getCacheFile(context, name)

        val outputOptions = ImageCapture.OutputFileOptions.Builder(file).build()

        try {
            imageCapture.takePicture(
                outputOptions,
                ContextCompat.getMainExecutor(requireContext()),
                object : ImageCapture.OnImageSavedCallback {
                    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                        val savedUri = Uri.fromFile(file).toString()

                        // Only a successful save hands the file to the view model. On error the
                        // screen stays open and nothing is stored.
                        viewModel.gestureVerifyImage = file

                        navController.navigateUp()
                    }

                    override fun onError(exception: ImageCaptureException) {
                        Log.e("TAG", "Photo capture failed: ${exception.message}", exception)
                    }
                }
            )  // closes takePicture()
        } catch (e: Exception) {
            AppUtils.logException(e)
            Log.e("TAG", "takePhoto: ${e.message}", )
        }
    }  // closes takePhoto()
}
