/*
 * Immutable record of a name and four integers; no defaults, so every field is required.
 */
package com.dalvonex.app.domain.model.applicationFields

data class Interests(
    val name: String,
    val value: Int,
    val interest_id: Int,
    val id: Int,
    val order: Int
)
