package com.dalvonex.app.domain.model.applicationFields

/**
 * Wraps a list of Interests in a single field.
 */
data class UserInterests(
    val user_interests_v2: List<Interests>,
)
