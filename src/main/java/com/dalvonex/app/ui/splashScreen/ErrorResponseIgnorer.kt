/*
 * Singleton callback for ErrorResponse values whose body does nothing with them.
 */
package com.dalvonex.app.ui.splashScreen

import com.dalvonex.app.models.responses.ErrorResponse

internal object ErrorResponseIgnorer : (ErrorResponse) -> Unit {
    override fun invoke(response: ErrorResponse) {}
}
