/*
 * Wraps a claim payload together with a status kept as a string.
 */
package com.dalvonex.app.data.response.discover

data class FreeForFemaleClaimResponse(
    val data: FreeForFemaleClaimSuccessResponse,
    val status: String
)
