/*
 * Immutable pair of two non-null strings, a value and its type.
 */
package com.dalvonex.app.domain.model.profile

data class PairedStrings(
    val string: String,
    val type: String
)
