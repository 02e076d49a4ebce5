/*
 * Holds the name and age for a profile header, plus optional designation, college and report-block
 * flags.
 */
package com.dalvonex.app.data.model.profile

data class ProfileNameRv(
    val name: String="",
    val age: String="",
    val verificationStatus: String? = null,
    var designation: String?=null,
    var collegeString: String?=null,
    var showReportBlock: Boolean=false
)
