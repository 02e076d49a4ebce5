package util

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import app.util.AppUtils
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.Profile

// View and profile helpers of the discover tab.

/** Fades the view out and leaves it GONE. */
fun View.fadeOutView(durationMs: Long = 300) {
    val view = this
    startAnimation(AlphaAnimation(1f, 0f).apply {
        duration = durationMs
        setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                view.visibility = View.GONE
            }
        })
    })
}

fun getWindowDisplayMetrics(fragment: Fragment): DisplayMetrics = fragment.resources.displayMetrics

fun dpToPx(dp: Int, context: Context): Int = AppUtils.dpToPixels(dp, context)

@JvmName("intDpToPx")
fun Int.dpToPx(context: Context): Int = dpToPx(this, context)

/**
 * The basics row of a profile card, one (icon, text) pair for each detail the profile holds. The
 * mother tongue is listed here only when languages are not shown in their own list.
 */
fun buildProfileDetails(profile: Profile, distance: String?, showLanguages: Boolean): List<Pair<Int, String>> {
    val info = profile.general_information
    val icon = R.drawable.ic_global_profile
    val details = ArrayList<Pair<Int, String>>()
    info.height?.let { details.add(icon to AppUtils.formatHeight(it)) }
    if (!distance.isNullOrEmpty()) details.add(icon to "$distance km away")
    listOf(
        info.faith, info.diet, info.drinking_v2 ?: info.drinking_v1, info.smoking_v2 ?: info.smoking_v1,
        info.workout, info.kid, info.sun_sign_v1, info.politics, info.pet
    ).forEach { value -> value?.name?.let { details.add(icon to it) } }
    if (!showLanguages) info.mother_tongue?.name?.let { details.add(icon to it) }
    return details
}
