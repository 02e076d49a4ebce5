/*
 * Plain profile header data: name and age default to empty strings, the other text fields to null.
 */
package com.dalvonex.app.domain.model.profile

data class ProfileNameRv(
    val name: String = "",
    val age: String = "",
    val verificationStatus: String?=null,
    var designation: String?=null,
    var collegeString: String?=null,
    var showReportBlock: Boolean = false
)
