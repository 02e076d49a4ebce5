/*
 * Pairs an id with a name, and has no selection flag, unlike Country and Statuse.
 */
package com.dalvonex.app.data.response.subscriptions.concierge

data class State(
    val id: Int,
    val name: String
)
