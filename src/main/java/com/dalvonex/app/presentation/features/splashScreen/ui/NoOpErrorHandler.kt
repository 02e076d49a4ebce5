/*
 * Singleton usable as an ErrorResponse callback; invoke only forwards to onError, which ignores
 * it.
 */
package com.dalvonex.app.presentation.features.splashScreen.ui

import com.dalvonex.app.models.responses.ErrorResponse

/** Error callback that ignores the error. */
internal object NoOpErrorHandler : (ErrorResponse) -> Unit {
    override fun invoke(p1: ErrorResponse) {
        onError(p1)
    }

    fun onError(response: ErrorResponse) {
    }
}
