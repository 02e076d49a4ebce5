/*
 * Supplies CreationExtras on each call, using the given producer when present and otherwise the
 * activity's default view-model creation extras.
 */
package com.dalvonex.app.ui.splashScreen

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
