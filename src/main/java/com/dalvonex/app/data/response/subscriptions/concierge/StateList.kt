/*
 * Wraps exactly one Country, so its regions come through that country's regions list.
 */
package com.dalvonex.app.data.response.subscriptions.concierge

data class StateList(
    val country: Country
)
