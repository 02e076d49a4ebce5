/*
 * Stateless singleton that accepts a boolean API response, possibly null, and passes it to
 * onBooleanResponse, which never reads it, so the outcome is discarded.
 */
package com.dalvonex.app.ui.home.matches

import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.data.response.home.BooleanResponse

/** no operation */
public object ChatFragmentBooleanResponseIgnorer : (ApiResponse<BooleanResponse>?) -> Unit {
    override operator fun invoke(response: ApiResponse<BooleanResponse>?) {
        onBooleanResponse(response)
    }

    fun onBooleanResponse(response: ApiResponse<BooleanResponse>?) {

    }
}
