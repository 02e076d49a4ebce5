/*
 * Pairs a boolean status with a Double timer. Both fields are required and read-only.
 */
package com.dalvonex.app.data.response.home

data class ReplyResponse(
    val status: Boolean,
    val timer: Double
)
