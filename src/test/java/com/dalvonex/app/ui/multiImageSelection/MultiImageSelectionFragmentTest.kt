package com.dalvonex.app.ui.multiImageSelection

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.dalvonex.app.R
import com.dalvonex.app.presentation.common.viewmodel.SharedViewModel
import com.dalvonex.app.presentation.features.splashScreen.ui.SplashActivity
import com.dalvonex.app.presentation.features.waitFor
import databinding.MultiImageSelectionBinding
import java.io.File
import java.time.Duration
import listener.ImageSelectionListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The older image picker (which no destination opens) under the app's graph: the device's photos, at most maxCount picked, and their square crops handed on in the order picked. */
@RunWith(RobolectricTestRunner::class) @GraphicsMode(GraphicsMode.Mode.NATIVE)
class MultiImageSelectionFragmentTest {
    /** The device's photo library: files served as MediaStore serves them (newest first), each with its album and name. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            if (uri.lastPathSegment != "media") return MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf(photos[uri.lastPathSegment!!.toInt()].second)) }
            val cursor = MatrixCursor(projection)
            photos.forEachIndexed { id, (album, _) ->
                if (args?.size != 2 || args[0] == album) cursor.addRow(projection!!.map { if (it == MediaStore.Images.Media._ID) id else album })
            }
            return cursor
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(
            File(RuntimeEnvironment.getApplication().cacheDir, photos[uri.lastPathSegment!!.toInt()].second), ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "image/jpeg"
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun showsTheDevicesPhotosPicksAtMostMaxCountAndHandsOnTheCropsInOrder() {
        photos.forEachIndexed { i, (_, name) ->
            File(RuntimeEnvironment.getApplication().cacheDir, name).outputStream().use {
                Bitmap.createBitmap(300 + 10 * i, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(80 * i, 0, 0)) }
                    .compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
        }
        Robolectric.setupContentProvider(Gallery::class.java, "media")
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("welcome") { activity.getNavController().currentDestination?.id == R.id.loginFragment }
        var handedOn: Pair<List<Uri>, List<String>>? = null
        ViewModelProvider(activity)[SharedViewModel::class.java].imageSelectionListener = object : ImageSelectionListener {
            override fun onImagesSelected(imageUris: List<Uri>, imageNames: List<String>) { handedOn = imageUris to imageNames }
        }
        // Shown in the nav host, over the welcome screen, sharing the activity's view models
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val picker = MultiImageSelectionFragment().apply { arguments = bundleOf("maxCount" to 2, "multiSelect" to true) }
        host.childFragmentManager.beginTransaction().add(host.requireView().id, picker).commitNow()
        val b = MultiImageSelectionBinding.bind(picker.requireView())
        assertEquals(3, b.imageRecyclerView.adapter!!.itemCount)
        assertEquals(3, b.folderRecyclerView.adapter!!.itemCount) // All Photos, Camera and Screenshots

        // Newest first: rows 0, 1 and 2 are c.jpg, b.jpg and a.jpg; the third pick is one too many
        waitFor("grid laid out") { b.imageRecyclerView.findViewHolderForAdapterPosition(2) != null }
        for (row in listOf(2, 0, 1)) {
            b.imageRecyclerView.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        assertEquals("2/2 Selected", b.selectedCountText.text.toString())

        b.doneButton.performClick()
        val (uris, names) = handedOn!!
        assertEquals(listOf("a.jpg", "c.jpg"), names)
        // Each crop is the photo's square, scaled to 1024 px, and as red as the photo it came from
        val crops = uris.map { BitmapFactory.decodeFile(it.path) }
        assertEquals(listOf(1024, 1024), crops.map { it.width })
        assertEquals(listOf(true, false), crops.map { Color.red(it.getPixel(512, 512)) > 120 })
    }

    // The on-screen back while the album list is open brings the grid back, with no loading overlay left over it
    @Test
    fun backFromTheAlbumListShowsTheGridWithoutTheLoadingOverlay() {
        Robolectric.setupContentProvider(Gallery::class.java, "media")
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor("welcome") { activity.getNavController().currentDestination?.id == R.id.loginFragment }
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        val picker = MultiImageSelectionFragment().apply { arguments = bundleOf("maxCount" to 2, "multiSelect" to true) }
        host.childFragmentManager.beginTransaction().add(host.requireView().id, picker).commitNow()
        val b = MultiImageSelectionBinding.bind(picker.requireView())
        b.folderNameText.performClick()
        b.backButton.performClick()
        assertEquals(View.VISIBLE, b.imageRecyclerView.visibility)
        assertEquals(View.GONE, b.loadingView.visibility)
    }

    companion object {
        /** Album and file name of each photo, by MediaStore id; the grid lists them newest first. */
        val photos = listOf("Camera" to "c.jpg", "Screenshots" to "b.jpg", "Camera" to "a.jpg")
    }
}
