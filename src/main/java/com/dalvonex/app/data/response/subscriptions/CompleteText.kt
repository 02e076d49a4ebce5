/*
 * Wraps a single list of Perks entries, exposed under the field text.
 */
package com.dalvonex.app.data.response.subscriptions

data class CompleteText(
    val text: List<Perks>
)
