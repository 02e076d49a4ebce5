/*
 * Returns the activity's defaultViewModelProviderFactory when invoked, so view-model lookup code
 * can take a factory supplier of function type.
 */
package com.dalvonex.app.ui.splashScreen

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryGetterAlt(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
