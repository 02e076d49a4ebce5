/*
 * Runs the app from SplashActivity under Robolectric and checks, through its NavController,
 * fragment managers and views, what the screens show and where they route. Each test opens a
 * BackendSession for one phone number and closes it in finally, and the session's request log
 * shows whether a call was made. The picker and crop screens never run; the test answers their
 * started intents through Robolectric's shadow activity.
 */
package com.dalvonex.app.ui.profileState

import android.os.Looper
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import com.dalvonex.app.presentation.features.waitFor
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.photo.upload.PhotoUploadFragment
import app.ui.dialog.MessageDialog2
import com.dalvonex.app.R
import com.dalvonex.app.presentation.features.BackendSession
import com.dalvonex.app.presentation.features.startProviders
import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity
import java.time.Duration
import com.yalantis.ucrop.UCrop
import java.io.File
import navigation.ProfileStateDirections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The profile-state screens as the app routes to them: the server's attempts shown, no resubmit before new photos, new photos
 * (gallery, crop, upload) submitted and the answer's state followed; a banned member's launch. */
@RunWith(RobolectricTestRunner::class)
class ImageInappropriateFlowTest {
    @Test
    fun asksForNewPhotosThenSubmitsThemAndFollowsTheAnswer() {
        startProviders()
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Granted on the shadow application, so the app's check for reading images passes with no
        // prompt to answer.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val nav = activity.getNavController()
        // Lets launch routing settle on login before the test navigates on its own.
        waitFor("welcome") { nav.currentDestination?.id == R.id.loginFragment }
        val session = BackendSession("9811144455")
        try {
            // The !! fails the test at once if the route gives no direction.
            nav.navigate(ProfileStateDirections.next("image_inappropriate", "completed", null, false)!!)
            waitFor("image screen") { nav.currentDestination?.id == R.id.imageInappropriateFragment }
            val attempts = activity.findViewById<TextView>(R.id.attemptsLeftText)
            // 3 is what every Backend account starts with in Acc.attempts, and fetch_images
            // returns it as attempts_left.
            waitFor("server's answer") { attempts.text.toString() == "Attempts Left 3" }
            // Backend.handle logs each request as the method, the path without /V1/, an arrow and
            // the status.
            assertTrue(session.log.toString().contains("GET /images/fetch_images -> 200"))

            // No new photos taken yet: the screen asks for them and sends nothing
            activity.findViewById<TextView>(R.id.submitButton).performClick()
            // The primary navigation fragment is the destination on screen, and its child manager
            // holds the dialogs that screen shows.
            val screen = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                .childFragmentManager.primaryNavigationFragment!!
            waitFor("dialog") { screen.childFragmentManager.findFragmentByTag("AddImageDialog") != null }
            val dialog = screen.childFragmentManager.findFragmentByTag("AddImageDialog") as MessageDialog2
            assertEquals("Upload new images clearly showing your face and try again.", dialog.message)
            assertTrue(!session.log.toString().contains("upload_images_v2"))
            dialog.dismiss()

            // Add photo -> gallery -> crop, as the member does; each crop uploads to the server
            val grid = screen.childFragmentManager.findFragmentById(R.id.imageContainer) as PhotoUploadFragment
            fun addPhoto(name: String) {
                // Counts only POST /images: the upload_images_v2 line goes on with a slash after
                // /images, so it never matches.
                val uploads = Regex("POST /images -> 200").findAll(session.log.toString()).count()
                val slots = grid.requireView().findViewById<RecyclerView>(R.id.photoRecyclerView)
                // This is the child whose index equals the number of photos held, so each call
                // taps one slot further along.
                slots.getChildAt(grid.photos.size).findViewById<View>(R.id.closeButton).performClick()
                waitFor("source sheet") { grid.childFragmentManager.findFragmentByTag("BottomImageDialog")?.view != null }
                // Tapping valueLabel starts the activity whose result the next lines give.
                grid.childFragmentManager.findFragmentByTag("BottomImageDialog")!!.requireView().findViewById<TextView>(R.id.valueLabel).performClick()
                val picked = File(activity.cacheDir, name).apply { outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }
                val shadow = shadowOf(activity)
                // Takes the picker's intent off Robolectric's queue and answers it with the file's
                // Uri.
                shadow.receiveResult(shadow.nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
                val crop = shadow.nextStartedActivityForResult.intent
                // UCrop carries the cropped file's destination in EXTRA_OUTPUT_URI; with no crop
                // activity running, the test writes that file itself.
                val cropped = crop.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
                picked.copyTo(File(cropped.path!!), true)
                shadow.receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped))
                // Waits for both a new upload line and isUploading false, so the next call starts
                // from a grid that is done with this photo.
                waitFor("upload of $name") { Regex("POST /images -> 200").findAll(session.log.toString()).count() > uploads && !grid.isUploading }
            }
            addPhoto("first.jpg")
            addPhoto("second.jpg")
            // One taken off again leaves too few
            grid.requireView().findViewById<RecyclerView>(R.id.photoRecyclerView).getChildAt(1).findViewById<View>(R.id.menuButton).performClick()
            activity.findViewById<TextView>(R.id.submitButton).performClick()
            waitFor("too few") { screen.childFragmentManager.findFragmentByTag("UploadMinimumImageDialog") != null }
            assertEquals("Upload at least 2 images", (screen.childFragmentManager.findFragmentByTag("UploadMinimumImageDialog") as MessageDialog2).message)
            assertTrue(!session.log.toString().contains("upload_images_v2"))

            addPhoto("third.jpg")
            activity.findViewById<TextView>(R.id.submitButton).performClick()
            // The server takes both photos and answers the member's state, which the screen follows: pending goes home
            waitFor("home") { nav.currentDestination?.id == R.id.homeFragment }
            assertTrue(session.log.toString().contains("POST /images/upload_images_v2 -> 200"))
        } finally {
            session.close()
        }
    }

    @Test
    fun aBannedMemberIsRoutedToTheBannedScreenAtLaunch() {
        val session = BackendSession("9900000007")
        try {
            val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            val nav = activity.getNavController()
            // The session exists before the build, so launch routing already finds this member.
            waitFor("banned screen") { nav.currentDestination?.id == R.id.profileBanned }
            // The ?. keeps the condition false while no view with supportButton exists yet.
            waitFor("contact support") { activity.findViewById<View>(R.id.supportButton)?.visibility == View.VISIBLE }
        } finally {
            session.close()
        }
    }
}
