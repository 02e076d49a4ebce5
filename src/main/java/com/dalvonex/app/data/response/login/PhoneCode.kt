/*
 * Describes one dialling code with its country, a blocking flag and allowed number lengths.
 */
package com.dalvonex.app.data.response.login

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhoneCode(
    val code: String,
    val country_short_name: String,
    val id: Int,
    val is_blocked: Boolean,
    val name: String,
    // Allowed phone-number length range for this dialling code.
    val min_length: Int,
    val max_length: Int,
    val consent_required: Boolean = false
) : Parcelable
