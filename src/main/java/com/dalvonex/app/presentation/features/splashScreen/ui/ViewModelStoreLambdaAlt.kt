/*
 * Zero-argument function object returning the activity's viewModelStore, read at each call rather
 * than at construction.
 */
package com.dalvonex.app.presentation.features.splashScreen.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/** Returns the activity's ViewModelStore. */
class ViewModelStoreLambdaAlt(
    private val activity: ComponentActivity,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
