/*
 * Wraps a single token string as an immutable value with data-class equality.
 */
package com.dalvonex.app.domain.model

data class AblyToken(
    val token: String
)
