/*
 * Wraps the list of Traits records under the user_traits field.
 */
package com.dalvonex.app.data.model.applicationFields

data class UserTraits(
    val user_traits : List<Traits>
)
