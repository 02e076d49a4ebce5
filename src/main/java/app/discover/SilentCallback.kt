/*
 * Picasso callback that reacts to neither a successful load nor an error.
 */
package app.discover

import com.squareup.picasso.Callback
internal class SilentCallback : Callback {
    override fun onError(e: Exception) {}
    override fun onSuccess() {}
}
