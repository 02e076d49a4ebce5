/*
 * Holds a profile's general details, mostly nullable ItemValues choices, and builds display
 * strings from them. faith_community and getGeneral_info_full join item names, skipping absent
 * fields. heightString converts the inches kept in height to and from feet'inches" text, so
 * setting it rewrites height.
 */
package com.dalvonex.app.data.response.discover

import com.dalvonex.app.domain.model.applicationFields.ItemValues
import com.dalvonex.app.domain.model.applicationFields.MotherTongueItems

data class GeneralInformation(
    var date_of_birth: String? = null,
    var date_of_birth_v1: String? = null,
    val location: Location? = null,
    var drinking_v1: ItemValues? = null,
    var drinking_v2: ItemValues? = null,
    var first_name: String? = null,
    var gender: String? = null,
    var marital_status_v1: ItemValues? = null,
    val ref_id: String = "",
    var smoking_v1: ItemValues? = null,
    var smoking_v2: ItemValues? = null,
    var sun_sign_v1: ItemValues? = null,
    var mother_tongue: ItemValues? = null,
    var languages: MutableList<MotherTongueItems>? = null,
    var faith: ItemValues? = null,
    var height: Int? = null,
    var kid: ItemValues? = null,
    var diet: ItemValues? = null,
    var workout: ItemValues? = null,
    var politics: ItemValues? = null,
    var pet: ItemValues? = null,
    var settle: ItemValues? = null,
    val age: Int? = null,
    val phone_code: String? = null,
    var mbti: ItemValues? = null,
    val mobile_number: String? = null,
    var community: ItemValues? = null,
    val email: String? = null,
    var star: ItemValues? = null,
    var personal_email: String? = null,
    var cast: ItemValues? = null,
) {
    /**
     * Gives the faith name, then ", " and the cast name when cast is set; with only cast set it
     * starts with ", ".
     */
    val faith_community: String
        get() = "${faith?.name ?: ""}${cast?.let { ", ${it.name}" } ?: ""}"

    fun getGeneral_info_full(): String {
        // Each present field adds its name plus " . " and absent ones drop out, but the height
        // segment always adds " . ", even when heightString is empty.
        return "${marital_status_v1?.let { "${it.name} . " } ?: ""}" +
                "${sun_sign_v1?.let { "${sun_sign_v1?.name} . " } ?: ""}" +
                "${heightString} . " +
                "${faith?.let { "${faith?.name} . " } ?: ""}" +
                "${community?.let { "${community?.name} . " } ?: ""}" +
                "${mother_tongue?.let { "${mother_tongue?.name} . " } ?: ""}" +
                "${drinking_v1?.let { "${drinking_v1?.name} . " } ?: ""}"
    }

    // Height is stored in inches and shown as feet'inches"
    var heightString: String
        get() = height?.let {
            // Zero or negative heights give an empty string; 70 gives 5'10".
            if (it > 0) {
                "${it / 12}'${it % 12}"+ "\""
            } else {
                ""
            }
        }?: ""
        set(value) {
        // Feet are read before the apostrophe and inches between it and the double quote, so 5'10"
        // gives 5*12+10 = 70; without both marks and integers between them, substring or toInt
        // throws.
        height = value.substring(0, value.indexOf("'")).toInt() * 12 + value.substring(value.indexOf("'")+1, value.indexOf("\"")).toInt()
    }
}
