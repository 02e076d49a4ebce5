/*
 * Pairs a list of Perks entries with a separate list of image strings.
 */
package com.dalvonex.app.data.response.subscriptions

data class ConstantText(
    val text: List<Perks>,
    val images: List<String>
)
