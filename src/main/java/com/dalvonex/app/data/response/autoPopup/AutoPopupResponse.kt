/*
 * Wraps an AutoPopupData payload under its single auto_pop_up_data property.
 */
package com.dalvonex.app.data.response.autoPopup

data class AutoPopupResponse(
    val auto_pop_up_data: AutoPopupData
)
