/*
 * Picasso callback whose success and error handlers do nothing.
 */
package app.discover

import com.squareup.picasso.Callback
internal class IgnoringCallback : Callback {
    override fun onError(e: Exception) {}
    override fun onSuccess() {}
}
