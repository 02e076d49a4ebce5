package com.dalvonex.app.ui.home

import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseUser

internal class LogUserFunction(
    private val fragment: HomeFragment,
): (AuthResult) -> Unit {
    override fun invoke(p1: AuthResult) {
        logUser(result = p1)
    }

    private fun logUser(result: AuthResult) {
        // Prints the value from the uid, or null when currentUser returns no user.
        val currentUser: FirebaseUser? = fragment.viewModel.getAuth().currentUser
        val uid = currentUser?.uid
        println(uid)
    }
}
