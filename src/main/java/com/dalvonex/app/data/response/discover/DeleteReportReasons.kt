/*
 * Describes one reason by id and name; the reset-button flag defaults to false.
 */
package com.dalvonex.app.data.response.discover

data class DeleteReportReasons(
    val id: Int,
    val name: String,
    val show_reset_button:Boolean = false
)
