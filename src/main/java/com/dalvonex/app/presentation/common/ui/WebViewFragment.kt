/*
 * Hosts a WebView screen that loads a URL taken from the navigation arguments, shows a loading bar
 * while pages load, and sends the back and close buttons through the WebView history before it
 * leaves the screen. A nested chrome client turns a page's file-input request into an accept-type
 * string and gives it to a FileChooserHandler. That handler picks a capture, content or chooser
 * intent and starts it through the fragment's result launcher, which returns the result to the
 * same handler so it can pass one Uri back to the page. JavaScript alerts and confirms are shown
 * as native dialogs titled by the page origin. When a loaded URL contains the order-verification
 * marker, its last "=" segment is posted to the shared view model and the screen closes.
 */
package com.dalvonex.app.presentation.common.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import args.WebPageArgs
import app.binding.WebPageBinding
import com.dalvonex.app.R
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import app.util.disableViewTemporarily
import app.util.logException
import java.io.File
import java.net.URL

@SuppressLint("SetJavaScriptEnabled")
class WebViewFragment : InjectableWebViewFragment(R.layout.web_page) {
    /**
     * Nullable so the view can be released in onDestroyView; callbacks that may arrive late check
     * it before touching views.
     */
    private var binding: WebPageBinding? = null
    private lateinit var navController: NavController
    private val sharedViewModel by activityViewModels<SharedViewModel>()
    private val args by navArgs<WebPageArgs>()

    /**
     * Registered as a property initializer, so it exists before the fragment starts, as the
     * Activity Result API requires. Each result goes to whichever handler is current at that
     * moment.
     */
    private val filePickerLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        fileChooserHandler?.onFileChooserResult(result.resultCode, result.data)
    }

    /**
     * Replaced with a new handler on every chooser request, so a result always goes to the handler
     * that launched the intent.
     */
    var fileChooserHandler: FileChooserHandler? = null

    // ----- Reflection Helper ----- //

    companion object ReflectionHelper {

        /**
         * Invokes the named setter taking a single boolean on the target; failures are logged.
         */
        private operator fun invoke(
            target: Any,
            methodName: String,
            parameterTypes: Array<Class<*>?>,
            args: Array<Any?>,
        ): Any? {
            // Called as ReflectionHelper(...) through the operator invoke. It looks up a public
            // method by name that takes a primitive boolean, then invokes it with args. Any
            // exception, including a missing method, is logged and printed, and the result is
            // always null.
            try {
                val method = target::class.java.getMethod(methodName, java.lang.Boolean.TYPE)
                method.invoke(target, *args)
            } catch (exception: Exception) {
                exception.logException()
                exception.printStackTrace()
            }
            return null
        }
    }

    // ----- File Chooser Handler ----- //

    inner class FileChooserHandler(
        private val controller: ActivityProvider,
    ) {
        /**
         * Holds the page callback for one request. The check at the start of openChooser makes
         * each handler instance serve only its first request.
         */
        private var filePathCallback: ValueCallback<Uri>? = null
        /**
         * Set by createImageCaptureIntent so a camera result that comes back with no data intent
         * can still be resolved to the file it wrote.
         */
        private var cameraImagePath: String? = null
        /**
         * Set only before the fallback startActivityForResult launch. A cancelled result while it
         * is set is swallowed without calling the page callback.
         */
        private var awaitingChooserResult = false
        private var callbackDelivered = false

        fun openChooser(
            filePathCallback: ValueCallback<Uri>?,
            acceptTypeList: String,
            capture: String,
        ) {
            // A handler accepts one callback; later calls on the same instance are ignored.
            if (this.filePathCallback != null) {
                return
            }
            this.filePathCallback = filePathCallback
            val acceptTypes = acceptTypeList.split(";").toTypedArray()
            val acceptType = acceptTypes[0]
            var captureAttribute =
                if (capture.isNotEmpty()) capture else "filesystem"
            // An explicit capture value wins. With "filesystem", a "capture=X" entry in the accept
            // list can override it, so the example above gives captureAttribute "camera" and opens
            // the camera directly.
            if (capture == "filesystem") {
                for (type in acceptTypes) {
                    val segment = type.split("=").toTypedArray()
                    if (segment.size == 2 && "capture" == segment[0]) {
                        captureAttribute = segment[1]
                    }
                }
            }

            // Cleared first so a path left from an earlier request is not used when the non-image
            // branches run.
            cameraImagePath = null
            when (acceptType) {
                "image/*" -> if (captureAttribute == "camera") {
                    launchFileIntent(createImageCaptureIntent())
                } else {
                    // The capture intent becomes an initial chooser option, and the GET_CONTENT
                    // intent is the chooser's main target, so the user can capture or pick. The
                    // image branch still sets cameraImagePath here.
                    val intent = createChooserIntent(createImageCaptureIntent())
                    intent.putExtra(Intent.EXTRA_INTENT, createGetContentIntent("image/*"))
                    launchFileIntent(intent)
                }

                "video/*" -> if (captureAttribute == "camcorder") {
                    launchFileIntent(createVideoCaptureIntent())
                } else {
                    val intent = createChooserIntent(createVideoCaptureIntent())
                    intent.putExtra(Intent.EXTRA_INTENT, createGetContentIntent("video/*"))
                    launchFileIntent(intent)
                }

                "audio/*" -> if (captureAttribute == "microphone") {
                    launchFileIntent(createAudioCaptureIntent())
                } else {
                    val intent = createChooserIntent(createAudioCaptureIntent())
                    intent.putExtra(Intent.EXTRA_INTENT, createGetContentIntent("audio/*"))
                    launchFileIntent(intent)
                }

                else -> launchFileIntent(createContentIntent())
            }
        }

        fun onFileChooserResult(resultCode: Int, intent: Intent?) {
            // Returns without calling the page callback, so a cancel from the fallback launch
            // leaves the page request unanswered.
            if (resultCode == Activity.RESULT_CANCELED && awaitingChooserResult) {
                awaitingChooserResult = false
                return
            }
            var uri: Uri? = null
            if (intent != null && resultCode == Activity.RESULT_OK) {
                uri = intent.data
            }
            // Camera apps that write to EXTRA_OUTPUT may return OK with no intent. In that case
            // the saved path is used if the file exists, and a media scan broadcast is sent for
            // it.
            if (uri == null && intent == null && resultCode == Activity.RESULT_OK && cameraImagePath != null) {
                val file = File(cameraImagePath)
                if (file.exists()) {
                    uri = Uri.fromFile(file)
                    controller.getActivity().sendBroadcast(
                        Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            uri
                        )
                    )
                }
            }
            // Needs a callback stored by openChooser; the !! throws otherwise. A cancel or failed
            // pick delivers null.
            filePathCallback!!.onReceiveValue(uri)
            callbackDelivered = true
            awaitingChooserResult = false
        }

        private fun createAudioCaptureIntent(): Intent {
            return Intent(MediaStore.Audio.Media.RECORD_SOUND_ACTION)
        }

        private fun createImageCaptureIntent(): Intent {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val publicImages =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
            // Photos go to a "browser-photos" folder under public DCIM, named by the current
            // millisecond time, for example 1700000000000.jpg.
            val photoDirectory = File(publicImages.absolutePath + File.separator + "browser-photos")
            photoDirectory.mkdirs()
            val filePath = photoDirectory.absolutePath + File.separator + System.currentTimeMillis() + ".jpg"
            // The content Uri comes from the FileProvider whose authority is the package name plus
            // ".provider". That provider must be declared for this path or getUriForFile throws.
            val imageUri = FileProvider.getUriForFile(
                controller.getActivity(),
                "${controller.getActivity().packageName}.provider",
                File(filePath)
            )
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            cameraImagePath = filePath
            return intent
        }

        private fun createContentIntent(): Intent {
            val contentIntent = Intent(Intent.ACTION_GET_CONTENT)
            contentIntent.addCategory(Intent.CATEGORY_OPENABLE)
            contentIntent.type = "*/*"
            contentIntent.putExtra(
                Intent.EXTRA_MIME_TYPES,
                arrayOf("image/*", "video/*"),
            )
            // Called with no extra intents, so the chooser offers only the content intent put in
            // EXTRA_INTENT.
            val result = createChooserIntent()
            result.putExtra(Intent.EXTRA_INTENT, contentIntent)
            return result
        }

        private fun createChooserIntent(vararg extraIntents: Intent): Intent {
            val chooser = Intent(Intent.ACTION_CHOOSER)
            // The varargs array becomes the extra options shown next to the chooser's main
            // EXTRA_INTENT, which callers add afterwards.
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents)
            chooser.putExtra(Intent.EXTRA_TITLE, controller.getActivity().resources.getString(R.string.choose_images))
            return chooser
        }

        private fun createGetContentIntent(accept: String): Intent {
            return Intent(Intent.ACTION_GET_CONTENT).apply {
                addCategory(Intent.CATEGORY_OPENABLE)
                type = accept
            }
        }

        private fun createVideoCaptureIntent(): Intent {
            return Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        }

        private fun launchFileIntent(intent: Intent) {
            try {
                // If the launcher cannot resolve an activity, the generic content chooser is tried
                // next.
                filePickerLauncher.launch(intent)
            } catch (e: ActivityNotFoundException) {
                e.logException()
                Toast.makeText(
                    controller.getActivity(),
                    R.string.no_filepicker_found,
                    Toast.LENGTH_LONG,
                ).show()
                try {
                    // Set before the launch so a later cancel is recognised. A second
                    // ActivityNotFoundException only shows the toast again.
                    awaitingChooserResult = true
                    requireActivity().startActivityForResult(createContentIntent(), 4)
                } catch (ex: ActivityNotFoundException) {
                    ex.logException()
                    Toast.makeText(
                        controller.getActivity(),
                        R.string.no_filepicker_found,
                        Toast.LENGTH_LONG,
                    ).show()
                }
            }
        }
    }

    // ----- Browser Chrome Client ----- //

    inner class BrowserChromeClient : WebChromeClient() {

        /**
         * Creates a new file chooser handler and opens the chooser for the given accept types and capture mode.
         */
        override fun openFileChooser(
            filePathCallback: ValueCallback<Uri>?,
            acceptTypeList: String,
            capture: String
        ) {
            // A fresh handler per request drops any state from the previous pick, such as
            // cameraImagePath or a delivered callback.
            fileChooserHandler = FileChooserHandler(ActivityProvider())
            fileChooserHandler!!.openChooser(filePathCallback, acceptTypeList, capture)
        }

        /**
         * File picker overload: delegates with an empty accept type.
         */
        fun openFileChooser(filePathCallback: ValueCallback<Uri>?) {
            // Resolves to the two-argument overload below, which then calls the three-argument
            // version with "" and "filesystem". An empty accept list splits to [""], so the else
            // branch opens the generic picker.
            this.openFileChooser(filePathCallback, "")
        }

        /**
         * File picker overload: delegates with an empty accept type and filesystem capture.
         */
        fun openFileChooser(filePathCallback: ValueCallback<Uri>?, acceptTypeList: String?) {
            // The acceptTypeList argument is not passed on; the call always uses "" and
            // "filesystem".
            this.openFileChooser(
                filePathCallback,
                "",
                "filesystem",
            )
        }

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams,
        ): Boolean {
            val acceptTypesBuilder = StringBuilder()
            for (acceptType in fileChooserParams.acceptTypes) {
                if (acceptType != null && acceptType.isNotEmpty()) {
                    acceptTypesBuilder.append(acceptType).append(";")
                }
            }

            val acceptTypes = acceptTypesBuilder.toString().ifEmpty { "*/*" }
            // Adapts the single-Uri handler callback to the array form the WebView expects. A null
            // Uri becomes a null array, which the WebView treats as a cancelled pick.
            val singleCallback = ValueCallback<Uri> { uri ->
                filePathCallback.onReceiveValue(if (uri != null) arrayOf(uri) else null)
            }

            openFileChooser(singleCallback, acceptTypes, "filesystem")
            // Returning true tells the WebView this client handles the chooser and will call
            // filePathCallback.
            return true
        }

        override fun onJsAlert(
            view: WebView,
            url: String,
            message: String,
            result: JsResult,
        ): Boolean {
            val displayTitle = toDisplayTitle(url)
            // The dialog cannot be cancelled, so the OK button is the only way to confirm the
            // JsResult the page is waiting on.
            AlertDialog.Builder(requireContext()).setTitle(displayTitle).setMessage(message)
                .setPositiveButton(
                    android.R.string.ok,
                ) { _, _ -> result.confirm() }.setCancelable(false).create()
                .show()
            // Returning true tells the WebView the alert is handled here and it must not show its
            // own.
            return true
        }

        override fun onJsConfirm(
            view: WebView,
            url: String,
            message: String,
            result: JsResult,
        ): Boolean {
            val displayTitle = toDisplayTitle(url)
            // Both buttons settle the JsResult and back-dismiss is disabled, so exactly one of
            // confirm or cancel runs.
            AlertDialog.Builder(requireContext()).setTitle(displayTitle).setMessage(message)
                .setPositiveButton(
                    android.R.string.ok,
                ) { _, _ -> result.confirm() }
                .setNegativeButton(
                    android.R.string.cancel,
                ) { _, _ -> result.cancel() }.setCancelable(false).create().show()
            return true
        }

        private fun toDisplayTitle(url: String): String {
            try {
                val parsedUrl = URL(url)
                parsedUrl.host?.let {
                    if (it.isNotEmpty()) {
                        return parsedUrl.protocol + "://" + it
                    }
                }
                if (url.startsWith("file:")) {
                    val path = parsedUrl.file
                    if (path != null) {
                        if (path.isEmpty()) {
                            return url
                        }
                        return path
                    }
                }
            } catch (e: java.lang.Exception) {
                e.logException()
            }
            return url
        }
    }

    // ----- Activity Provider ----- //

    inner class ActivityProvider {
        /**
         * requireActivity throws if the fragment is not attached, so handlers must only use this
         * while the fragment is attached.
         */
        fun getActivity(): Activity {
            return requireActivity()
        }
    }

    // ----- Configure WebView ----- //

    @SuppressLint("SetJavaScriptEnabled")
    private fun configureWebView(webView: WebView) {
        val settings = webView.settings

        settings.javaScriptEnabled = true
        settings.allowFileAccess = true
        settings.domStorageEnabled = true
        // Along with the clear calls below, every configuration starts with no cached pages,
        // history or form data.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.loadWithOverviewMode = true
        settings.userAgentString =
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.93 Safari/537.36"
        settings.setSupportZoom(true)

        // Each ReflectionHelper call can fail only with a logged exception, so none of these calls
        // stops the rest of the configuration.
        ReflectionHelper(
            settings,
            "setPluginsEnabled",
            arrayOf(Boolean::class.java),
            arrayOf<Any?>(true)
        )

        ReflectionHelper(
            settings,
            "setPluginState", arrayOf<Class<*>?>(
                WebSettings.PluginState::class.java
            ), arrayOf<Any?>(WebSettings.PluginState.ON)
        )

        ReflectionHelper(
            settings,
            "setPluginsEnabled",
            arrayOf(Boolean::class.java),
            arrayOf<Any?>(true)
        )

        ReflectionHelper(
            settings,
            "setAllowUniversalAccessFromFileURLs", arrayOf(
                Boolean::class.java
            ), arrayOf<Any?>(false)
        )

        ReflectionHelper(
            settings,
            "setAllowFileAccessFromFileURLs", arrayOf(
                Boolean::class.java
            ), arrayOf<Any?>(false)
        )

        webView.scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
        webView.clearHistory()
        webView.clearFormData()
        webView.clearCache(true)
        // Only the chrome client is set here; the WebViewClient is assigned in onViewCreated.
        webView.webChromeClient = BrowserChromeClient()
    }

    // ----- Button click handlers -----//

    private fun onBackButtonClicked(view: View) {
        // Disabled briefly to stop repeated taps from navigating more than once.
        view.disableViewTemporarily()
        navigateBack()
    }

    private fun onCloseButtonClicked(view: View) {
        view.disableViewTemporarily()
        navigateBack()
    }

    // ----- Navigation utils ----- //

    fun getBinding(): WebPageBinding {
        // Valid only between onViewCreated and onDestroyView; the !! throws outside that window.
        return binding!!
    }

    fun navigateBack() {
        // Does nothing once the view is destroyed. Otherwise it steps back in the page history
        // first and leaves the screen only when the history is empty.
        binding?.let {
            if (getBinding().webView.canGoBack()) {
                getBinding().webView.goBack()
            } else {
                navController.navigateUp()
            }
        }

    }

    // ----- Lifecyle overrides ----- //

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view hierarchy is not kept alive by the
        // fragment.
        binding = null
    }

    @SuppressLint("setJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = WebPageBinding.bind(view)
        navController = findNavController()
        // Must run after the binding is set, because configureStatusBar reads the binding root.
        configureStatusBar()

        // Only one of the close and back icons is shown, depending on the navigation argument;
        // both run the same navigateBack.
        if (args.showCloseButton) {
            getBinding().closeImage.visibility = View.VISIBLE
            getBinding().backImage.visibility = View.GONE
        } else {
            getBinding().closeImage.visibility = View.GONE
            getBinding().backImage.visibility = View.VISIBLE
        }

        getBinding().backImage.setOnClickListener { onBackButtonClicked(it) }
        getBinding().closeImage.setOnClickListener { onCloseButtonClicked(it) }

        val webView = getBinding().webView
        configureWebView(webView)

        webView.loadUrl(args.url)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Page callbacks can arrive after the view is destroyed, so both the attached
                // state and the binding are checked.
                if (isAdded && binding != null) {
                    getBinding().loadingBar.visibility = View.GONE
                    getBinding().webView.visibility = View.VISIBLE
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (isAdded && binding != null) {
                    getBinding().loadingBar.visibility = View.VISIBLE
                    // The WebView is hidden during each load and shown again in onPageFinished.
                    getBinding().webView.visibility = View.GONE
                }
            }

            override fun shouldInterceptRequest(
                view: WebView?,
                request: WebResourceRequest?,
            ): WebResourceResponse? {
                // Returning the default lets the WebView fetch each resource itself.
                return super.shouldInterceptRequest(view, request)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // For example, a URL ending "?id=42" splits to [..., "42"] and posts "42". A URL
                // ending "?id=" loses its empty last part and posts the segment before it.
                if (url.contains("verify_cashfree_order")) {
                    val result = url.split("=".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray().last()
                    sharedViewModel.cashFreeLiveData.postValue(result)
                    // Returning true stops the WebView from loading the URL, and the screen
                    // closes.
                    navController.navigateUp()
                    return true
                }
                // False lets the WebView load every other URL itself.
                return false
            }
        }
    }

    private fun configureStatusBar() {
        val windowInsetsController =
            WindowInsetsControllerCompat(requireActivity().window, getBinding().root)
        // Make the status bar text dark (for light backgrounds)
        windowInsetsController.isAppearanceLightStatusBars = true
        // Paired with the light status bar flag above, so dark icons sit on the app background
        // colour.
        requireActivity().window.statusBarColor = (ResourcesCompat.getColor(
            resources,
            R.color.app_background,
            null,
        ))
    }
}
