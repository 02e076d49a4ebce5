/*
 * Wraps a list of PhoneCode entries; @Parcelize generates the Parcelable implementation.
 */
package com.dalvonex.app.data.response.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhoneCodeResponse(
    val phonecodes: List<PhoneCode>
) : Parcelable
