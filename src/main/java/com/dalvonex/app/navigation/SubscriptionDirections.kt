/*
 * Never instantiated; the companion turns the factory's buy-new-subscription destination, with its
 * plan and source arguments, into NavDirections.
 */
package com.dalvonex.app.navigation

import androidx.navigation.NavDirections
import app.navigation.NavDirections.Factory as Nav
import navigation.toDirections

/** The subscription screen. */
class SubscriptionDirections private constructor() {
    companion object {
        fun buyNewSubscription(plan: Int, boughtFrom: String): NavDirections = Nav.buyNewSubscription(plan, boughtFrom).toDirections()
    }
}
