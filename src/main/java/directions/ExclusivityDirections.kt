package directions

import androidx.navigation.NavDirections
import app.navigation.NavDirections.Factory as Nav
import navigation.toDirections

/** The payment page of an exclusivity purchase. */
class ExclusivityDirections private constructor() {
    companion object {
        fun openWebView(url: String): NavDirections = Nav.openWebView(url).toDirections()
    }
}
