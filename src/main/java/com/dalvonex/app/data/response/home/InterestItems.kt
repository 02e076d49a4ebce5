/*
 * Plain value pairing a numeric interest_id with its name.
 */
package com.dalvonex.app.data.response.home

data class InterestItems(
    val interest_id: Int,
    val name: String
)
