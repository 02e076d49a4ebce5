/*
 * Offers the welcome screen's one navigation action, to the phone-login destination, with no
 * arguments attached.
 */
package com.dalvonex.app.ui.login

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dalvonex.app.R

/** Actions out of the welcome screen (nav_graph.xml). */
class LoginFragmentDirections private constructor() {
    companion object {
        fun actionLoginFragmentToPhoneLogin(): NavDirections = ActionOnlyNavDirections(R.id.actionLoginFragmentToPhoneLogin)
    }
}
