/*
 * Holds an image's optional presigned and plain URLs with a mutable urlUsed flag, false by
 * default.
 */
package com.dalvonex.app.data.response.home

data class ImageData(
    val presigned_url: String?,
    val image_url: String?,
    var urlUsed: Boolean = false
)
