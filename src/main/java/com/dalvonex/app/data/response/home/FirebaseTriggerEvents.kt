/*
 * Mutable holder for a conversation id, several counts, a refresh flag, a timestamp and message
 * content, each starting at zero, false or empty.
 */
package com.dalvonex.app.data.response.home

class FirebaseTriggerEvents {
    var conv_id: Int = 0
    var like_received_count: Int = 0
    var is_refresh: Boolean = false
    var pending_invitation_count: Int = 0
    var total_unread_count: Int = 0
    var timestamp: Long = 0
    var content: String = ""
    var created_at: String = ""
}
