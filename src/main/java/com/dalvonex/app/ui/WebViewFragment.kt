/*
 * Shows a web page from the navigation arguments in a WebView, with a progress bar during each
 * page load and either a back or a close button chosen by an argument. The WebViewClient watches
 * navigations and requests. A URL containing verify_cashfree_order hands its last '='-separated
 * piece to the shared HomeViewModel and pops this screen. Requests carrying utm_source=ig_embed
 * send the user to the com.instagram.android app or to a fallback page. BrowserChromeClient shows
 * JavaScript alerts and confirms as native dialogs and routes page file inputs into a new
 * FileUploader, whose results come back through filePickerLauncher, handleActivityResult and
 * onFileResult. The binding exists only between onViewCreated and onDestroyView, so callbacks
 * check _binding before touching views.
 */
package com.dalvonex.app.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import app.util.AppUtils

import com.dalvonex.app.R
import com.dalvonex.app.viewmodels.HomeViewModel

import java.io.File
import java.net.URL

import databinding.WebViewFragmentBinding
import args.WebPageArgs as WebViewFragmentArgs

/**
 * handleBack overrides the back handling declared by BaseLayoutFragment, and the layout passed to
 * the base constructor is the one bound in onViewCreated.
 */
class WebViewFragment : BaseLayoutFragment(R.layout.web_view_fragment) {
    /**
     * Set in onViewCreated and cleared in onDestroyView; null means the view is gone, which the
     * WebViewClient callbacks and handleBack check before touching views.
     */
    private var _binding: WebViewFragmentBinding? = null
    /**
     * Non-null accessor that throws if read before onViewCreated or after onDestroyView.
     */
    val binding: WebViewFragmentBinding
        get() = _binding!!
    private lateinit var navController: NavController

    /**
     * Scoped to the host activity, so values written here, such as cashFreeWebOrderId, stay
     * readable by other fragments of the same activity after this one is popped.
     */
    private val viewModel: HomeViewModel by activityViewModels()

    /**
     * Supplies url, loaded once in onViewCreated, and showCloseButton, which picks the visible
     * navigation button.
     */
    private val args: WebViewFragmentArgs by navArgs()

    /**
     * Filled once in onViewCreated and read on each ig_embed request to choose between opening the
     * app and loading the fallback page.
     */
    private var instagramInstalled: Boolean = false

    /**
     * Applies the settings, clears leftover history, form data and cache, and installs
     * BrowserChromeClient; the WebViewClient is attached separately in onViewCreated.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView(view: WebView) {
        view.settings.apply {
            javaScriptEnabled = true
            allowFileAccess = true
            domStorageEnabled = true
            // Pages are always fetched from the network, never served from the HTTP cache.
            cacheMode = WebSettings.LOAD_NO_CACHE

            loadWithOverviewMode = true
            // Replaces the default WebView user agent with a fixed desktop-browser string sent
            // with every request.
            userAgentString = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.93 Safari/537.36"

            setSupportZoom(true)

            // These setters are called by name through invokeMethod, so one missing on this
            // WebSettings class is logged and skipped instead of stopping the setup.
            invokeMethod(this,"setPluginsEnabled", arrayOf(Boolean::class.java), arrayOf(true))
            invokeMethod(this,"setPluginState", arrayOf(WebSettings.PluginState::class.java), arrayOf(WebSettings.PluginState.ON))
            invokeMethod(this,"setPluginsEnabled", arrayOf(Boolean::class.java), arrayOf(true))
            invokeMethod(this,"setAllowUniversalAccessFromFileURLs", arrayOf(Boolean::class.java), arrayOf(false))
            invokeMethod(this,"setAllowFileAccessFromFileURLs", arrayOf(Boolean::class.java), arrayOf(false))
        }

        view.scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY

        view.clearHistory()
        view.clearFormData()
        // Passing true also deletes cached files on disk, not only the in-memory cache.
        view.clearCache(true)

        view.webChromeClient = BrowserChromeClient()
    }

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as the
     * Activity Result API requires; every result goes to handleActivityResult.
     */
    private val filePickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { r ->
        handleActivityResult(r)
    }

    /**
     * Opens the instagramUrl resource with ACTION_VIEW pinned to com.instagram.android. If no
     * activity in that package handles it, the package is cleared and the same intent goes to any
     * matching app, and a second failure propagates.
     */
    private fun openInstagramApp() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(resources.getString(R.string.instagramUrl)))

        intent.setPackage("com.instagram.android");

        try {
            startActivity(intent);
        } catch (e: ActivityNotFoundException) {
            AppUtils.logException(e)
            intent.setPackage(null);
            startActivity(intent);
        }
    }

    /**
     * Both buttons hide the keyboard and step back through handleBack, so they differ only in
     * which one showCloseButton makes visible.
     */
    private fun onNavButtonClick(view: View) {
        AppUtils.hideKeyboard(view)
        handleBack()
    }

    private fun onSecondButtonClick(view: View) {
        AppUtils.hideKeyboard(view)
        handleBack()
    }

    /**
     * Paints the status bar white and requests dark status bar icons so they stay readable against
     * it.
     */
    private fun setupStatusBar() {
        val insetsController = WindowInsetsControllerCompat(requireActivity().window, binding.root)
        insetsController.isAppearanceLightStatusBars = true
        requireActivity().window.statusBarColor = ResourcesCompat.getColor(resources, R.color.white, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = WebViewFragmentBinding.bind(view)
        navController = findNavController()

        setupStatusBar()

        // Exactly one of the two buttons is visible: close when showCloseButton is true, back
        // otherwise.
        if (args.showCloseButton) {
            binding.closeButton.setVisibility(View.VISIBLE)
            binding.backButton.setVisibility(View.GONE)
        } else {
            binding.closeButton.setVisibility(View.GONE)
            binding.backButton.setVisibility(View.VISIBLE)
        }

        binding.backButton.setOnClickListener { view -> onNavButtonClick(view) }
        binding.closeButton.setOnClickListener { view -> onSecondButtonClick(view) }

        val pm = requireActivity().packageManager

        // Checked once per view creation, so installing or removing the app while this screen is
        // open is not noticed until the view is recreated.
        instagramInstalled = AppUtils.isPackageInstalled(requireContext(), "com.instagram.android")

        val instaWebView = binding.webView
        setupWebView(binding.webView)
        instaWebView.loadUrl(args.url)

        instaWebView.webViewClient = object :WebViewClient(){

            // Swaps the spinner for the page once loading finishes; the isAdded and _binding
            // checks skip this when the callback arrives after the view is destroyed.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                if (isAdded && _binding != null) {
                    binding.progressBar.setVisibility(View.GONE)
                    binding.webView.setVisibility(View.VISIBLE)
                }
            }

            // Runs at the start of every page load, including those started from links inside the
            // page, hiding the page behind the progress bar.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                if (isAdded && _binding != null) {
                    binding.progressBar.setVisibility(View.VISIBLE)
                    binding.webView.setVisibility(View.GONE)
                }
            }

            // Returns false on every path, so each navigation, including the verify_cashfree_order
            // one, keeps loading inside this WebView.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

                println("Url:-"+url)

                if (url.contains("verify_cashfree_order")) {

                    // The value is whatever follows the last '=': for ...?order_id=123 the split
                    // gives [...?order_id, 123] and 123 is taken; trailing empty pieces are
                    // dropped first, so for a URL ending in 123= the value is still 123.
                    val strRes = url.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val firstString: String = strRes[strRes.size - 1]

                    // Published through the activity-scoped view model before leaving, so an
                    // observer on the previous screen can read it after the pop.
                    viewModel.cashFreeWebOrderId.value = firstString

                    navController.popBackStack()
                    return false; // Allow to load URL inside webview.
                }

                // In application if you want to load URL inside your webview then retuen false.
                return false;
            }

            // WebView calls this on a background thread, which is why the navigation below is
            // posted with runOnUiThread; the response is never replaced, as super's result is
            // always returned.
            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?
            ): WebResourceResponse? {
                val url = request?.url?.toString()

                if (url != null) {
                    // Matches any request, page or subresource, whose URL contains
                    // utm_source=ig_embed.
                    if( url.contains("utm_source=ig_embed")){
                        // activity is null once the fragment is detached, and then nothing is
                        // posted.
                        activity?.runOnUiThread {
                            // With the app installed, the stored reel URL, if set, is loaded here
                            // and the app is opened as well; without it the WebView shows the
                            // instagramUrl page instead.
                            if(instagramInstalled){
                                if(viewModel.instagramReelUrl != null) {
                                    instaWebView.loadUrl(viewModel.instagramReelUrl!!)
                                }

                                openInstagramApp()
                            }else{
                                instaWebView.loadUrl(instaWebView.resources.getString(R.string.instagramUrl))
                            }
                        }
                    }
                }

                return super.shouldInterceptRequest(view, request)
            }

        }
    }

    /**
     * Steps back in the WebView history while there is one and pops this destination only from the
     * first page; does nothing once the binding is cleared.
     */
    override fun handleBack() {
        _binding?.let {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                navController.popBackStack()
            }
        }
    }

    /**
     * Drops the binding so the destroyed view hierarchy is not held; callbacks that fire later see
     * null and skip their UI work.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * Looks up a public method by name and parameter types through reflection and invokes it;
         * any failure, including a missing method, is logged and printed, and null is always
         * returned, discarding the invoked method's own return value.
         */
        private fun invokeMethod(
            webView: Any,
            methodName: String,
            parameterTypes: Array<Class<*>>,
            args: Array<Any>
        ): Any? {
            try {
                val method = webView.javaClass.getMethod(methodName, *parameterTypes)

                method.invoke(webView, *args)
            } catch (e: Exception) {
                AppUtils.logException(e)
                e.printStackTrace()
            }
            return null
        }
    }

    /**
     * Results without data are passed on with a null intent, so onFileResult can complete the
     * callback.
     */
    private fun handleActivityResult(result: ActivityResult) {
        // fileUploader stays null until BrowserChromeClient has opened a chooser, and in that case
        // the result is ignored.
        if (result.data == null) {
            fileUploader?.onFileResult(result.resultCode, null)
            return
        }
        fileUploader?.onFileResult(result.resultCode, result.data)
    }

    /**
     * Holds the state of one file-input request: the page callback, the camera output path and the
     * fallback flag. It turns the accept and capture hints into an intent launched through
     * filePickerLauncher, and a new instance is created for each openFileChooser call.
     */
    inner class FileUploader(private val mController: ActivityProvider) {
        /**
         * Set by createImageCaptureIntent; onFileResult falls back to this file when the camera
         * returns an OK result with no intent.
         */
        private var cameraFilePath: String? = null
        /**
         * The page's callback; once it is set, further handleFileChooser calls on this instance
         * return without doing anything.
         */
        private var filePathCallback: ValueCallback<Uri>? = null
        private var uploadDone: Boolean = false
        /**
         * Set when the fallback chooser is started directly on the activity; a cancelled result
         * while it is set is swallowed without calling the page callback.
         */
        private var awaitingCapture: Boolean = false

        private fun createContentIntent(mediaType: String?): Intent {
            return Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = mediaType
            }
        }

        /**
         * Content picker limited through EXTRA_MIME_TYPES to images and video, wrapped in a titled
         * chooser with no extra initial intents.
         */
        private fun createFileChooserIntent(): Intent {
            val AUX_DEN = Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = "*/*"
                putExtra(
                    Intent.EXTRA_MIME_TYPES, arrayOf<String?>(
                        "image/*", "video/*"
                    )
                )
            }
            return createChooserIntent().apply {
                putExtra(Intent.EXTRA_INTENT, AUX_DEN)
            }
        }

        /**
         * Builds an ACTION_CHOOSER that offers the given intents next to the main one, which
         * callers add afterwards as EXTRA_INTENT.
         */
        private fun createChooserIntent(vararg extraIntents: Intent?): Intent {
            val chooser = Intent(Intent.ACTION_CHOOSER)
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents)
            chooser.putExtra(Intent.EXTRA_TITLE, mController.hostActivity.resources.getString(R.string.choose_upload))
            return chooser
        }

        /**
         * Creates the DCIM/browser-photos folder and sets cameraFilePath to a .jpg named by
         * System.currentTimeMillis(), such as 12345.jpg. The camera gets a content Uri for it from
         * the FileProvider whose authority is the package name plus .provider. It is called both
         * for direct capture and for the image chooser.
         */
        private fun createImageCaptureIntent(): Intent {
            val INTENT = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val PATH = (Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath
                    + File.separator + "browser-photos")
            File(PATH).mkdirs()
            cameraFilePath = PATH + File.separator + System.currentTimeMillis() + ".jpg"
            INTENT.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                mController.hostActivity, "${mController.hostActivity.packageName}.provider", File(cameraFilePath)))
            return INTENT
        }

        private fun createVideoCaptureIntent(): Intent {
            return Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        }

        private fun createAudioCaptureIntent(): Intent {
            return Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION)
        }

        /**
         * Starts the intent through filePickerLauncher. If no activity can handle it, a toast is
         * shown and the fallback chooser is started on the activity with request code 4, where a
         * second failure only produces another toast.
         */
        private fun launchIntent(intent: Intent) {
            try {
                filePickerLauncher.launch(intent)
            } catch (e: ActivityNotFoundException) {
                AppUtils.logException(e)
                Toast.makeText(mController.hostActivity, R.string.uploads_disabled, Toast.LENGTH_LONG).show()
                try {
                    awaitingCapture = true
                    this@WebViewFragment.requireActivity().startActivityForResult(createFileChooserIntent(), 4)
                } catch (e1: ActivityNotFoundException) {
                    AppUtils.logException(e1)
                    Toast.makeText(mController.hostActivity, R.string.uploads_disabled, Toast.LENGTH_LONG).show()
                }
            }
        }

        /**
         * acceptType is a ';'-joined list whose first entry picks the branch, and the capture hint
         * chooses between direct capture and a chooser that offers capture beside a content
         * picker.
         */
        fun handleFileChooser(
            callback: ValueCallback<Uri>?,
            acceptType: String, capture: String
        ) {
            if (this.filePathCallback != null) {
                return
            }
            this.filePathCallback = callback

            val acceptTypes = acceptType.split(";".toRegex()).toTypedArray()
            val mimeType = acceptTypes[0]
            var captureType = ""
            // An empty capture string is treated as filesystem.
            if (capture.length > 0) {
                captureType = capture
            } else {
                captureType = "filesystem"
            }


            if (capture == "filesystem") {
                for (type in acceptTypes) {
                    val split = type.split("=".toRegex()).toTypedArray()
                    if (split.size == 2 && "capture" == split[0]) {
                        captureType = split[1]
                    }
                }
            }
            // Cleared here; only the image branches set it again through createImageCaptureIntent,
            // so video, audio and generic requests never fall back to a camera file.
            cameraFilePath = null

            when (mimeType) {
                "image/*" -> {
                    // camera launches only the camera; any other value shows the chooser with the
                    // camera offered beside the image picker.
                    if (captureType == "camera") {
                        launchIntent(createImageCaptureIntent())
                        return
                    }
                    val chooser = createChooserIntent(createImageCaptureIntent())
                    chooser.putExtra(Intent.EXTRA_INTENT, createContentIntent("image/*"))
                    launchIntent(chooser)

                    return
                }
                "video/*" -> {
                    // camcorder launches video capture alone; other values add it to a video
                    // content chooser.
                    if (captureType == "camcorder") {
                        launchIntent(createVideoCaptureIntent())
                        return
                    }
                    val chooser = createChooserIntent(createVideoCaptureIntent())
                    chooser.putExtra(Intent.EXTRA_INTENT, createContentIntent("video/*"))
                    launchIntent(chooser)
                    return
                }
                "audio/*" -> {
                    // microphone launches the sound recorder alone; other values add it to an
                    // audio content chooser.
                    if (captureType == "microphone") {
                        launchIntent(createAudioCaptureIntent())
                        return
                    }
                    val chooser = createChooserIntent(createAudioCaptureIntent())
                    chooser.putExtra(Intent.EXTRA_INTENT, createContentIntent("audio/*"))
                    launchIntent(chooser)
                    return
                }
                else -> {
                    // This branch, like the capture and chooser branches above, uses
                    // filePickerLauncher through launchIntent.
                    launchIntent(createFileChooserIntent())
                    return
                }
            }
        }


        /**
         * Maps an activity result to the Uri given to the page. A cancel while awaitingCapture
         * returns early, and an OK result with an intent uses its data Uri. An OK result with no
         * intent uses the camera file, and anything else reports null.
         */
        fun onFileResult(resultCode: Int, intent: Intent?) {
            if (resultCode == Activity.RESULT_CANCELED && awaitingCapture) {
                awaitingCapture = false
                return
            }

            var results: Uri? = null
            // Any result code other than RESULT_OK leaves results null, which the page receives as
            // no selection.
            if (null != intent && resultCode == Activity.RESULT_OK) {
                results = intent.data
            }

            // With no returned data, the photo file written by
            // createImageCaptureIntent is used, and the media scanner is told about it.
            if (null == results && null == intent && Activity.RESULT_OK == resultCode && cameraFilePath != null) {
                val cameraFile = File(cameraFilePath)
                if (cameraFile.exists()) {
                    results = Uri.fromFile(cameraFile)
                    mController.hostActivity
                        .sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, results))
                }
            }
            // Delivers to the wrapper built in onShowFileChooser, which passes null through and
            // turns a Uri into a one-element array.
            filePathCallback!!.onReceiveValue(results)
            uploadDone = true
            awaitingCapture = false
        }
    }

    /**
     * Installed by setupWebView; handles JavaScript dialogs and file inputs for the WebView.
     */
    inner class BrowserChromeClient() : WebChromeClient() {
        private fun simplifyUrl(url: String): String {
            try {
                // Try to extract base domain for cleaner display
                val urlObj = URL(url)
                val host = urlObj.host

                if (host != null && host.isNotEmpty()) {
                    return urlObj.protocol + "://" + host
                }

                // For file URLs without a host, show the file path
                if (url.startsWith("file:")) {
                    val path = urlObj.file
                    if (path != null && !path.isEmpty()) {
                        return path
                    }
                }
            } catch (e: Exception) {
                AppUtils.logException(e)
                // If URL parsing fails, just return original
            }


            return url
        }

        /**
         * Returning true tells WebView the app shows the dialog itself; the page's alert() waits
         * until OK calls result.confirm(), and setCancelable(false) keeps the dialog from being
         * dismissed without it.
         */
        override fun onJsAlert(
            view: WebView,
            url: String,
            message: String,
            result: JsResult
        ): Boolean {
            val displayUrl: String? = simplifyUrl(url)

            AlertDialog.Builder(this@WebViewFragment.requireContext())
                .setTitle(displayUrl)
                .setMessage(message)
                .setPositiveButton(
                    android.R.string.ok,
                     { _: DialogInterface?, _: Int -> result.confirm() })
                .setCancelable(false)
                .create()
                .show()

            return true
        }

        /**
         * Like onJsAlert, but Cancel calls result.cancel(), so the page's confirm() returns false,
         * while OK makes it return true.
         */
        override fun onJsConfirm(
            view: WebView,
            url: String,
            message: String,
            result: JsResult
        ): Boolean {
            val displayUrl: String? = simplifyUrl(url)

            AlertDialog.Builder(this@WebViewFragment.requireContext())
                .setTitle(displayUrl)
                .setMessage(message)
                .setPositiveButton(
                    android.R.string.ok,
                    { _: DialogInterface?, _: Int -> result.confirm() })
                .setNegativeButton(
                    android.R.string.cancel,
                    { _: DialogInterface?, _: Int -> result.cancel() })
                .setCancelable(false)
                .create()
                .show()

            return true
        }

        /**
         * Always claims the request by returning true; the page is answered later through
         * filePathCallback once onFileResult runs.
         */
        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // Wrap the callback so a single Uri is passed on as an array
            val fileUploadCallback: ValueCallback<Uri> = object : ValueCallback<Uri> {
                override fun onReceiveValue(uri: Uri?) {
                    // Convert single Uri to array and pass to original callback
                    val uris: Array<Uri>? = if (uri == null) null else arrayOf(uri)
                    filePathCallback.onReceiveValue(uris)
                }
            }

            // Get MIME types from fileChooserParams
            // The accept types are joined with semicolons, as handleFileChooser splits them on ";".
            val acceptTypes = fileChooserParams.acceptTypes
            val mimeTypesBuilder = StringBuilder()
            for (type in acceptTypes) {
                if (type != null && type.isNotEmpty()) {
                    mimeTypesBuilder.append(type).append(";")
                }
            }
            var mimeTypes: String =  mimeTypesBuilder.toString()

            if (mimeTypes.isEmpty()) {
                mimeTypes = "*/*"
            }

            // Use existing openFileChooser to handle file selection
            this.openFileChooser(fileUploadCallback, mimeTypes, "filesystem")

            return true
        }


        /**
         * Its capture argument is ignored: the request always goes out with an empty accept type
         * and filesystem capture, which ends in the generic image and video chooser.
         */
        fun openFileChooser(callback: ValueCallback<Uri>?, capture: String? = "") {
            this.openFileChooser(callback, "", "filesystem")
        }

        /**
         * Replaces fileUploader with a fresh FileUploader on every call, so a previous request's
         * pending callback and camera path are dropped.
         */
        override fun openFileChooser(callback: ValueCallback<Uri>?, acceptType: String, capture: String) {
            this@WebViewFragment.fileUploader = FileUploader(ActivityProvider())
            this@WebViewFragment.fileUploader!!.handleFileChooser(callback, acceptType, capture)
        }

        fun openFileChooser(uploadMsg: ValueCallback<Uri>?) {
            // The named argument selects the overload with the default second parameter
            openFileChooser(callback = uploadMsg)
        }
    }

    /**
     * Written by BrowserChromeClient.openFileChooser and read by handleActivityResult; stays null
     * until the first file request.
     */
    var fileUploader: FileUploader? = null

    /**
     * Resolves the activity through requireActivity() on each access, so it throws once the
     * fragment is detached rather than returning an activity it kept.
     */
    inner class ActivityProvider {
        val hostActivity: Activity
            get() = this@WebViewFragment.requireActivity()
    }
}
