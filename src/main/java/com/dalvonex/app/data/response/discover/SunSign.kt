/*
 * Pairs an id with a name; both must be given at construction.
 */
package com.dalvonex.app.data.response.discover

data class SunSign(
    val id: Int,
    val name: String
)
