/*
 * Pairs an app's display name with its package name as an immutable value.
 */
package com.dalvonex.app.domain.model

data class Apps(
    val appName: String,
    val packageName: String
)
