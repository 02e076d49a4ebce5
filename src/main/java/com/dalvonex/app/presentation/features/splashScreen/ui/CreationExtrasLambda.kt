package com.dalvonex.app.presentation.features.splashScreen.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Returns the CreationExtras from [function] when it yields some,
 * else the activity's default CreationExtras.
 */
class CreationExtrasLambda(
    private val function: Function0<CreationExtras>?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    /**
     * Without a function, the activity's default extras are used; otherwise the function's result
     * wins.
     */
    override fun invoke(): CreationExtras =
        function?.invoke() ?: activity.defaultViewModelCreationExtras
}
