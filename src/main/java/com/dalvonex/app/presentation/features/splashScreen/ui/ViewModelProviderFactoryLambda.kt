/*
 * Zero-argument function object that reads the activity's defaultViewModelProviderFactory only
 * when invoked, once per call, never at construction.
 */
package com.dalvonex.app.presentation.features.splashScreen.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** Returns the activity's default ViewModelProvider.Factory. */
class ViewModelProviderFactoryLambda(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory =
        activity.defaultViewModelProviderFactory
}
