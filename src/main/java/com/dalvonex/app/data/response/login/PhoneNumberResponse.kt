/*
 * Holds a mobile number and its phone code, plus an error flag.
 */
package com.dalvonex.app.data.response.login

data class PhoneNumberResponse(
    val mobile_number: String,
    val phone_code: String,
    val error: Boolean
)
