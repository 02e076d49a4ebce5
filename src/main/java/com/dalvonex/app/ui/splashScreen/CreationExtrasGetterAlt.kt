/*
 * When invoked, returns the non-null producer's extras, or the activity's
 * defaultViewModelCreationExtras if no producer was given.
 */
package com.dalvonex.app.ui.splashScreen

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetterAlt(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
