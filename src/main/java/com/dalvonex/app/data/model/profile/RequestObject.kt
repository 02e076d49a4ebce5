/*
 * Mutable holder of optional message fields; every property has a default, so an empty constructor
 * call is valid.
 */
package com.dalvonex.app.data.model.profile

data class RequestObject(
    var invitation_type: String? = null,
    var message: String? = null,
    var audio_note_url: String?= null,
    var reply_message: String? = null,
    var question:String? = null,
    var id:Int? = null,
    var image_url:String? = null,
    var audio_url: String? = null,
    var sent_from_for_you:Boolean = false
)
