/*
 * Carries work and education strings; getWorkFullText joins whichever of work and education are
 * non-empty.
 */
package com.dalvonex.app.data.model.applicationFields

data class PartialWork(
    val work_title: String,
    val industry: String,
    val college: String,
    val graduation_year: String,
    val work: String,
    val education: String
) {
    fun getWorkFullText(): String {
        // Work "Sales" with education "BA" gives "Sales . BA "; if both are empty the result is an
        // empty string.
        return (if (work.isNotEmpty()) "$work " else "") +
               (if (education.isNotEmpty()) ". $education " else "")
    }
}
