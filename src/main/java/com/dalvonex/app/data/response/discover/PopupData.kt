/*
 * Holds a popup's name, header and description texts and two button labels, with further content
 * in a PopupMetadata.
 */
package com.dalvonex.app.data.response.discover

data class PopupData (
    val popup_name : String,
    val header_text : String,
    val description_text : String,
    val button_text_1 : String,
    val button_text_2 : String,
    val metadata : PopupMetadata
)
