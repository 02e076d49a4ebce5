package app.ui.adapter

import android.graphics.drawable.Drawable
import imageerror.ImageLoadException
import imageload.ImageRequestListener
import imagesource.ImageDataSource
import imagetarget.ImageTarget

/**
 * Image-load callbacks that both return false.
 */
internal class ImageLoadListener : ImageRequestListener<Drawable> {

    override fun onLoadFailed(
        el: ImageLoadException?,
        any: Any?,
        target: ImageTarget<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }

    override fun onResourceReady(
        drawable: Drawable?,
        any: Any?,
        target: ImageTarget<Drawable>?,
        dataSource: ImageDataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // The drawable, model and data source must be non-null. A null one throws here before
        // handleResourceReady runs.
        return handleResourceReady(drawable!!, any!!, target, dataSource!!, isFirstResource)
    }

    fun handleResourceReady(
        drawable: Drawable,
        any: Any,
        target: ImageTarget<Drawable>?,
        dataSource: ImageDataSource,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
