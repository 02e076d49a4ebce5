/*
 * Carries a status flag together with first_name, email and gender, all non-null strings.
 */
package com.dalvonex.app.data.response.facebook

data class AutoFillResponse (
    val status: Boolean,
    val first_name: String,
    val email: String,
    val gender: String
)
