package navigation

import androidx.navigation.NavDirections
import app.navigation.NavDirections.Factory as Nav

/** The payment page of a checkout. */
class PaymentDirections private constructor() {
    companion object {
        fun openWebView(url: String): NavDirections = Nav.openWebView(url).toDirections()
    }
}
