/*
 * A Glide listener for Drawable loads that never consumes either the failure event or the ready
 * event.
 */
package app.ui.adapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class ImageLoadListener : RequestListener<Drawable> {

    override fun onLoadFailed(
        el: GlideException?,
        any: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide carry on with its normal failure handling.
        return false
    }

    override fun onResourceReady(
        drawable: Drawable?,
        any: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // The arguments are asserted non-null before being forwarded. The false result from
        // handleResourceReady lets Glide deliver the drawable to the target as usual.
        return handleResourceReady(drawable!!, any!!, target, dataSource!!, isFirstResource)
    }

    fun handleResourceReady(
        drawable: Drawable,
        any: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        return false
    }
}
