/*
 * Exposes NavDirections2.secondAction() through a companion function, needing no instance.
 */
package com.dalvonex.app.presentation.features.login.ui

import app.navigation.NavDirections2

abstract class SessionServiceHolder {
    companion object {
        fun getSessionService() = NavDirections2.secondAction()
    }
}
