package com.dalvonex.app.ui.home

import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseUser
import com.dalvonex.app.presentation.features.home.base.ui.HomeFragment

internal class LogUserFunction(
    private val fragment: HomeFragment,
): (AuthResult) -> Unit {
    override fun invoke(p1: AuthResult) {
        logUser(result = p1)
    }

    private fun logUser(result: AuthResult) {
        // Prints the value from the uid, or null when currentUser returns no user.
        val currentUser: FirebaseUser? = fragment.sharedViewModel.firebaseAuth.currentUser
        val uid = currentUser?.uid
        println(uid)
    }
}
