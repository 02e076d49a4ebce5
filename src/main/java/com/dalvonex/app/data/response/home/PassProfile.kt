/*
 * Carries a boolean status, a message, verification status text and an integer conversation id.
 */
package com.dalvonex.app.data.response.home

data class PassProfile(val status: Boolean,
                       val message: String,
                       val verification_status: String,
                       val conversation_id: Int)
