/*
 * A no-op ErrorResponse handler: invoking it discards the response.
 */
package com.dalvonex.app.ui.splashScreen

import com.dalvonex.app.models.responses.ErrorResponse

internal object ErrorResponseQuietIgnorer : (ErrorResponse) -> Unit {
    override fun invoke(response: ErrorResponse) {}
}
