/*
 * Singleton callback for boolean API responses that hands every response, null included, to
 * onBooleanResponse, whose body is empty, so the result is dropped.
 */
package com.dalvonex.app.ui.home.matches

import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.data.response.home.BooleanResponse

public object ChatFragmentBooleanResponseDiscarder : (ApiResponse<BooleanResponse>?) -> Unit {
    override operator fun invoke(response: ApiResponse<BooleanResponse>?) {
        onBooleanResponse(response)
    }

    fun onBooleanResponse(response: ApiResponse<BooleanResponse>?) {

    }
}
