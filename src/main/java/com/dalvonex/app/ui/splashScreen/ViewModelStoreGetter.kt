/*
 * Exposes the activity's ViewModelStore as a no-argument function that reads it again on each
 * invocation.
 */
package com.dalvonex.app.ui.splashScreen

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
