package com.dalvonex.app.domain.model.applicationFields

/**
 * Wraps a list of Traits in a single field.
 */
data class UserTraits(
    val user_traits: List<Traits>,
)
