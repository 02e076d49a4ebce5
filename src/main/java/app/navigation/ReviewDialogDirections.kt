package app.navigation

import androidx.navigation.NavDirections
import app.navigation.NavDirections.Factory as Nav
import navigation.toDirections

/** The review dialog opens the support page. */
class ReviewDialogDirections private constructor() {
    companion object {
        fun actionToSupport(url: String): NavDirections = Nav.openWebView(url).toDirections()
    }
}
