/*
 * Shows the login screen: a looping, cropped background video, a consent sentence whose Terms and
 * Privacy Policy words open a web view, and a continue button. Firebase Remote Config is fetched
 * on three separate paths, each of which sets the minimum fetch interval to zero first. One path
 * checks whether this app version is deprecated and shows a non-cancelable update dialog. Another
 * reads the policy URLs. The third, started by the continue button, reads the aes and iv keys for
 * viewModel.login and races a CountDownTimer, falling back to built-in keys if the timer wins.
 */
package com.dalvonex.app.ui.login

import com.dalvonex.app.ui.BaseFragment
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.ContextThemeWrapper
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.dalvonex.app.R
import app.ui.dialog.ConfirmDialog
import com.dalvonex.app.presentation.features.login.viewmodel.LoginViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import dagger.hilt.android.AndroidEntryPoint
import databinding.LoginBinding
import javax.inject.Inject
import app.navigation.NavDirections
import navigation.toDirections
import app.util.DeviceInfo
import app.util.EventLogger
import app.util.TimeUtils
import app.util.AppUtils

@AndroidEntryPoint
class LoginFragment : BaseFragment(R.layout.login_fragment) {

    private val viewModel: LoginViewModel by viewModels()
    private var binding: LoginBinding? = null
    /**
     * Throws if read before onViewCreated binds the view, so helpers that use it must only run
     * after binding.
     */
    private val requireBinding get() = binding!!
    
    /**
     * Assigned in onViewCreated; the async config callbacks and the click handler depend on it
     * being set by then.
     */
    lateinit var navController: NavController

    @Inject
    lateinit var eventLogger: EventLogger

    @Inject
    lateinit var appInfo: DeviceInfo

    @Inject
    lateinit var updateAppDialog: ConfirmDialog

    /**
     * The super call receives the themed wrapper, so the fragment's context resolves attributes
     * from PaymentPageTheme.
     */
    override fun onAttach(context: Context) {
        // Wrap the context with the payment page theme
        val contextThemeWrapper = ContextThemeWrapper(context, R.style.PaymentPageTheme)
        super.onAttach(contextThemeWrapper)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = LoginBinding.bind(view)
        navController = findNavController()

        checkAppVersion()
        hideSystemUi()
        // An android.resource URI is built from the package name and the raw resource id, so the
        // video plays from inside the APK.
        val videoUri = "android.resource://${requireContext().packageName}/${R.raw.train_2_1_opt}".toUri()
        requireBinding.videoView.setVideoURI(videoUri)

        requireBinding.videoView.setOnPreparedListener { player ->
            onVideoPrepared(player)
        }

        requireBinding.videoView.start()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // AUDIOFOCUS_NONE lets the background video play without taking audio focus, so it
            // does not pause audio from other apps.
            requireBinding.videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
        }

        val termsClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                fetchPolicyLinks(true)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }

        val privacyPolicyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                fetchPolicyLinks(false)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }

        // Make "Terms" and "Privacy Policy" clickable in the text view
        val spannableString = SpannableString("By signing up, you agree to our Terms. See how we use your data in our Privacy Policy.")
        // Span ends are exclusive, so offsets 32 to 38 cover "Terms." with its period, and 71 to
        // 86 below cover "Privacy Policy" without the final period. The offsets are hard-coded, so
        // any edit to the sentence means counting them again.
        spannableString.setSpan(termsClick, 32, 38, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        spannableString.setSpan(privacyPolicyClick, 71, 86, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        val text = requireBinding.textView
        text.text = spannableString
        // Without a LinkMovementMethod the ClickableSpans would draw but not receive taps.
        text.movementMethod = LinkMovementMethod()

        requireBinding.button.setOnClickListener { onContinueClicked(it) }
    }

    private fun hideSystemUi() {
        // These flags let the layout draw behind the status bar; showStatusBar later resets them
        // to 0.
        requireActivity().window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

        // A light appearance makes the status bar icons dark, so they stay visible over the
        // transparent bar.
        WindowInsetsControllerCompat(requireActivity().window, requireBinding.root).isAppearanceLightStatusBars = true
        requireActivity().window.statusBarColor = ResourcesCompat.getColor(resources, android.R.color.transparent, null)
    }

    private fun showStatusBar() {
        requireActivity().window.decorView.systemUiVisibility = 0
        WindowInsetsControllerCompat(requireActivity().window, requireBinding.root).isAppearanceLightStatusBars = true
        // Called on continue, before navigating, so the next screen gets a visible semi-opaque
        // status bar again.
        requireActivity().window.statusBarColor = ResourcesCompat.getColor(resources, R.color.white_blur_opacity_60, null)
    }

    private fun fetchRemoteConfigWithTimeout() {
        // Shared by the timer and the fetch callback, both of which run on the main thread, so
        // whichever fires first wins. The timer clears it so a late fetch result is ignored. A
        // fetch that finishes first cancels the timer instead.
        var makeApiCall: Boolean = true
        // Falls back to the built-in keys if remote config does not answer in time
        val timer = object : CountDownTimer(TimeUtils.remoteConfigTimeoutMillis(), 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                makeApiCall = false
                // The timeout path always passes the built-in keys with true as the third
                // argument.
                viewModel.login(aes = "YOUR_AES_KEY_16B", iv = "YOUR_IV_16_CHARS", true)
            }
        }.start()

        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings =
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build()
        remoteConfig.setConfigSettingsAsync(configSettings)

        remoteConfig
            .fetchAndActivate()
            .addOnCompleteListener { task ->
                if (!makeApiCall) {
                    return@addOnCompleteListener
                }

                try {
                    timer.cancel()
                    if (task.isSuccessful) {
                        val aes = remoteConfig.getString("aes")
                        val iv = remoteConfig.getString("iv")
                        // Empty strings are what Remote Config returns for unset keys; if either
                        // key is empty, the code falls through to the built-in keys.
                        if (aes.isNotEmpty() && iv.isNotEmpty()) {
                            viewModel.login(
                                aes = aes,
                                iv = iv,
                                false
                            )
                            return@addOnCompleteListener
                        }
                    }
                    // Reached when the fetch fails or a key is empty, so exactly one login call
                    // happens on every path.
                    viewModel.login(aes = "YOUR_AES_KEY_16B", iv = "YOUR_IV_16_CHARS", true)

                } catch (e: Exception) {
                    // Exceptions are logged and swallowed, so no login call is made on this path
                    // when one is thrown.
                    AppUtils.logException(e)
                    e.printStackTrace()
                }
            }
    }

    private fun onContinueClicked(it: View) {
        AppUtils.hideKeyboard(it)
        showStatusBar()
        // The fetch runs in the background; navigation below does not wait for login to be called.
        fetchRemoteConfigWithTimeout()
        eventLogger.logEvent("login_phone")
        navController.navigate(LoginFragmentDirections.actionLoginFragmentToPhoneLogin())
    }

    private fun showUpdateDialog() {
        // The config callback arrives asynchronously, and by then the fragment may no longer be
        // shown.
        if (!isVisible) {
            return
        }

        updateAppDialog.setCancelable(false)
        // Uses the dialog's own context to resolve the link and start the browser activity.
        updateAppDialog.onConfirm = {
            val url = updateAppDialog.getString(R.string.one_link)
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            updateAppDialog.startActivity(i)
        }
        AppUtils.showDialogSafely(updateAppDialog, childFragmentManager, "UpdateAppDialog")

    }

    private fun checkAppVersion() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings =
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build()
        remoteConfig.setConfigSettingsAsync(configSettings)

        remoteConfig
            .fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val deprecatedAndroidVersion = remoteConfig.getString("deprecated_android_version")
                    val shouldUpdate = appInfo.appVersion

                    if (shouldUpdate.isNotEmpty() && deprecatedAndroidVersion.isNotEmpty()
                        && shouldUpdate.toFloat() <= deprecatedAndroidVersion.toFloat()) {
                        showUpdateDialog()
                    }
                }
            }
    }

    private fun onVideoPrepared(player: MediaPlayer) {
        player.isLooping = true

        // Scale to fill while preserving aspect ratio
        val videoWidth = player.videoWidth
        val videoHeight = player.videoHeight
        val videoRatio = videoWidth.toFloat() / videoHeight
        val viewRatio = requireBinding.videoView.width.toFloat() / requireBinding.videoView.height
        // Example: a 16:9 video (1.78) in a 9:16 view (0.5625) gives a scale of about 3.16, which
        // widens X. A 1:1 video in a 16:9 view gives 0.5625, so Y is stretched by 1/0.5625, about
        // 1.78. Either way the view overflows on one axis and is cropped instead of letterboxed.
        val scale = videoRatio / viewRatio

        if (scale >= 1.0f) {
            // Scale up horizontally
            requireBinding.videoView.scaleX = scale
        } else {
            // Scale up vertically
            requireBinding.videoView.scaleY = 1.0f / scale
        }

    }

    private fun fetchPolicyLinks(terms: Boolean) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings =
            FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0)
                .build()
        remoteConfig.setConfigSettingsAsync(configSettings)

        remoteConfig
            .fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    if (terms) {
                        val termsUrl = remoteConfig.getString("termsofuse")
                        navController.navigate(NavDirections.openWebView(url = termsUrl).toDirections())
                    } else {
                        val policyUrl = remoteConfig.getString("privacy_policy")
                        navController.navigate(NavDirections.openWebView(url = policyUrl).toDirections())
                    }
                } else {
                    // When the fetch fails, the config key names themselves are passed as the url
                    // argument.
                    if (terms) {
                        navController.navigate(NavDirections.openWebView("termsofuse").toDirections())
                    } else {
                        navController.navigate(NavDirections.openWebView("privacy_policy").toDirections())
                    }
                }
            }
    }
}
