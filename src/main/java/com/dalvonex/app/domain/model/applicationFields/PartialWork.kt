/*
 * Holds partial work and education answers as plain strings.
 */
package com.dalvonex.app.domain.model.applicationFields

data class PartialWork(
    val work_title: String,
    val industry: String,
    val college: String,
    val graduation_year: String,
    val work: String? = null,
    val education: String? = null,
) {
    /**
     * Joins the non-empty parts: work "Nurse" with education "BA" gives "Nurse . BA ", and both
     * null or empty gives "".
     */
    val workFullText: String
        get() = "${work?.takeIf { it.isNotEmpty() }?.plus(" ") ?: ""}${
            education?.takeIf { it.isNotEmpty() }?.let { ". $it " } ?: ""
        }"
}
