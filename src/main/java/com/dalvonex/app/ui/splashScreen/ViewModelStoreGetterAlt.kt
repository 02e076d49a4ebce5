/*
 * Has the same supplier shape as ViewModelStoreGetter and returns the given activity's
 * viewModelStore on every call.
 */
package com.dalvonex.app.ui.splashScreen

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetterAlt(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
