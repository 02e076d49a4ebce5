/*
 * Holds a connect result: status, message, verification status and conversation id.
 */
package com.dalvonex.app.data.response.home

data class ConnectProfile(
    val status: Boolean,
    val message: String,
    val verification_status: String,
    val conversation_id: Int
)
