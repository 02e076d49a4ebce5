/*
 * Holds the single global action, which opens url in a web view through the Factory's openWebView
 * call and toDirections.
 */
package app.navigation

import androidx.navigation.NavDirections
import app.navigation.NavDirections.Factory as Nav
import navigation.toDirections

/** Global actions of the main graph. */
class MainGraphDirections private constructor() {
    companion object factory {
        fun actionOpenUrl(url: String): NavDirections = Nav.openWebView(url).toDirections()
    }
}
