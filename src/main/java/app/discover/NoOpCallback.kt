/*
 * Picasso callback that discards both success and error notifications.
 */
package app.discover

import com.squareup.picasso.Callback
internal class NoOpCallback : Callback {
    override fun onError(e: Exception) {}
    override fun onSuccess() {}
}
