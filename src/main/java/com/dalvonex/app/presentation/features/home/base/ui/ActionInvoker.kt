/*
 * Wraps a message dialog as a no-argument callback; each invocation dismisses that dialog, suiting
 * button or action handlers.
 */
package com.dalvonex.app.presentation.features.home.base.ui

import app.ui.dialog.MessageDialogFragment2
import kotlin.jvm.functions.Function0

/**
 * Dismisses the given dialog.
 */
internal class ActionInvoker(
    private val dialog: MessageDialogFragment2
) : Function0<Unit> {

    override fun invoke() {
        dialog.dismiss()
    }
}
