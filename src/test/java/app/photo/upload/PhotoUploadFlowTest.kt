package app.photo.upload

import android.Manifest
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import com.dalvonex.app.presentation.features.waitFor
import android.net.Uri
import android.os.Looper
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import com.dalvonex.app.R
import com.dalvonex.app.domain.model.profile.Photo
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.BackendSession
import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity
import java.io.File
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The onboarding photo grid: a photo handed to it uploads to stubs/backend and the grid then holds the server's https URL. */
@RunWith(RobolectricTestRunner::class) @GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoUploadFlowTest {
    @Test
    fun aPickedPhotoUploadsAndTakesTheServersUrl() {
        val launched = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val activity = launched.get()
        waitFor("welcome") { activity.getNavController().currentDestination?.id == R.id.loginFragment }
        val session = BackendSession("9811122233")
        try {
            val picked = File(activity.cacheDir, "picked.jpg")
            picked.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            // As the image picker queues a selection in multi-select mode; the grid adds and uploads it when it resumes
            ViewModelProvider(activity)[SharedViewModel::class.java].pendingPhotos
                .add(Photo(photo = Uri.fromFile(picked).toString(), original_image_path = "picked.jpg"))
            var changed: List<Photo>? = null
            val grid = PhotoUploadFragment().apply {
                isMultiSelectMode = true
                photosChangedCallback = { changed = it }
            }
            val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
            host.childFragmentManager.beginTransaction().add(host.requireView().id, grid).commitNow()

            waitFor("upload answered") { changed != null }
            val url = grid.photos.single().photo!!
            assertTrue(url, url.matches(Regex("https://127\\.0\\.0\\.1:\\d+/V1/files/.+")))
            assertEquals("picked.jpg", grid.photos.single().original_image_path)
            assertTrue(session.log.toString().contains("POST /images -> 200"))
            // The server serves the uploaded photo back from that URL
            assertTrue(URL(url).readBytes().isNotEmpty())
            // and the grid loads it from there in place of its placeholder
            waitFor("photo loaded") { grid.requireView().findViewById<RecyclerView>(R.id.photoRecyclerView).getChildAt(0)
                ?.findViewById<ImageView>(R.id.bodyImage)?.drawable is BitmapDrawable }
            // The camera row, with the permission granted, hands the camera a file of the app's to write the picture to
            shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
            launched.pause().resume()
            grid.showImageSourceDialog()
            waitFor("source sheet") { grid.bottomImageDialog.view != null }
            grid.bottomImageDialog.requireView().findViewById<View>(R.id.titleLabel2).performClick()
            val camera = shadowOf(activity).nextStartedActivity
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
            assertEquals("com.dalvonex.app.provider", (camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java))!!.authority)
        } finally {
            session.close()
        }
    }
}
