package com.dalvonex.app.ui.profileState

import android.os.Looper
import com.dalvonex.app.presentation.features.waitFor
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.ui.dialog.MessageDialog2
import com.dalvonex.app.R
import com.dalvonex.app.presentation.features.BackendSession
import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity
import java.time.Duration
import navigation.ProfileStateDirections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The profile-state screens as the app routes to them: the server's attempts shown and no resubmit before new photos; a banned member's launch. */
@RunWith(RobolectricTestRunner::class)
class ImageInappropriateFlowTest {
    @Test
    fun showsTheServersAttemptsAndAsksForNewPhotosBeforeResubmitting() {
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val nav = activity.getNavController()
        waitFor("welcome") { nav.currentDestination?.id == R.id.loginFragment }
        val session = BackendSession("9811144455")
        try {
            nav.navigate(ProfileStateDirections.next("image_inappropriate", "completed", null, false)!!)
            waitFor("image screen") { nav.currentDestination?.id == R.id.imageInappropriateFragment }
            val attempts = activity.findViewById<TextView>(R.id.attemptsLeftText)
            waitFor("server's answer") { attempts.text.toString() == "Attempts Left 3" }
            assertTrue(session.log.toString().contains("GET /images/fetch_images -> 200"))

            // No new photos taken yet: the screen asks for them and sends nothing
            activity.findViewById<TextView>(R.id.submitButton).performClick()
            val screen = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment!!
            waitFor("dialog") { screen.childFragmentManager.findFragmentByTag("AddImageDialog") != null }
            val dialog = screen.childFragmentManager.findFragmentByTag("AddImageDialog") as MessageDialog2
            assertEquals("Upload new images clearly showing your face and try again.", dialog.message)
            assertTrue(!session.log.toString().contains("upload_images_v2"))
        } finally {
            session.close()
        }
    }

    @Test
    fun aBannedMemberIsRoutedToTheBannedScreenAtLaunch() {
        val session = BackendSession("9900000007")
        try {
            val nav = Robolectric.buildActivity(SplashActivity::class.java).setup().get().getNavController()
            waitFor("banned screen") { nav.currentDestination?.id == R.id.profileBanned }
        } finally {
            session.close()
        }
    }
}
