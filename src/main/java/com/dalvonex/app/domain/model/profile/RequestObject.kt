/*
 * Mutable bag of request fields; all default to null except sent_from_for_you (false), so callers
 * set only the fields they use.
 */
package com.dalvonex.app.domain.model.profile

data class RequestObject(
    var invitation_type: String? = null,
    var message: String? = null,
    var audio_note_url: String? = null,
    var reply_message : String? =null,
    var question : String? =null,
    var id : Int? =null,
    var image_url : String? =null,
    var audio_url : String? =null,
    var sent_from_for_you : Boolean = false

)
