/*
 * Picasso callback that ignores both load success and load errors.
 */
package app.discover

import com.squareup.picasso.Callback
internal class EmptyCallback : Callback {
    override fun onError(e: Exception) {}
    override fun onSuccess() {}
}
