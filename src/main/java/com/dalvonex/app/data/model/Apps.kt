/*
 * Pairs an app's name with its package name as a value type.
 */
package com.dalvonex.app.data.model

data class Apps(val appName: String, val packageName: String) {

}
