/*
 * Applies the states of the own-profile request to MenuViewModel: Loading raises the shared flag,
 * Error lowers it and stores the error, and Success stores the profile.
 */
package com.dalvonex.app.viewmodels

import com.dalvonex.app.domain.model.ApiResponse
import com.dalvonex.app.data.response.home.OwnInfo
import kotlinx.coroutines.flow.FlowCollector

internal class OwnInfoCollector(private val model: MenuViewModel) : FlowCollector<ApiResponse<OwnInfo>> {
    override suspend fun emit(value: ApiResponse<OwnInfo>) {
        when {
            value is ApiResponse.Error -> {
                // Loading is lowered before the error is set, so an error observer already sees
                // loading as false.
                model.loadingMutable.value = false
                model.errorMutable.value = value.errorResponse
            }
            value is ApiResponse.Loading -> {
                model.loadingMutable.value = true
            }
            value is ApiResponse.Success -> {
                model.ownInfoMutable.value = value.data
                model.loadingMutable.value = false
            }
        }
    }
}
