/*
 * Mutable holder of Instagram image strings and three nullable flags, all defaulting to null.
 */
package com.dalvonex.app.domain.model.profile

data class InstagramRV(
    var instagram_images: List<String>? = null,
    var lockProfile: Boolean? = null,
    var showInstagram: Boolean? = null,
    var isInstagramConnected: Boolean? = null
)
