/*
 * Accepts invite status updates as an observer callback but takes no action for null, error,
 * loading or success states; every branch is empty.
 */
package com.dalvonex.app.presentation.features.home.base.ui

import com.dalvonex.app.domain.model.ApiResponse
import kotlin.jvm.functions.Function1

/**
 * Observer that ignores every response state.
 */
internal object ResponseTypeChecker : Function1<ApiResponse<*>?, Unit> {

    override fun invoke(inviteStatusResponse: ApiResponse<*>?) {
        if (inviteStatusResponse is ApiResponse.Error) { }
        else if (inviteStatusResponse is ApiResponse.Loading) { }
        else if (inviteStatusResponse is ApiResponse.Success<*>) { }
    }
}
