/*
 * Describes another account by its ref, avatar and submission date string.
 */
package com.dalvonex.app.data.response.login

data class OlderAccount(
    val ref: String,
    val avatar: String,
    val submission_date: String
)
