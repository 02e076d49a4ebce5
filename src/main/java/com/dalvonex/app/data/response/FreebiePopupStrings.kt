/*
 * Holds three Popup text sets: a base popup plus success and failure variants, each reassignable
 * since the properties are var.
 */
package com.dalvonex.app.data.response

data class FreebiePopupStrings(
    var popup: Popup,
    var popup_success: Popup,
    var popup_failure: Popup
)
