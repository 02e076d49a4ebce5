package com.dalvonex.app.presentation.features.home.base.ui

import com.google.firebase.auth.AuthResult
import kotlin.jvm.functions.Function1

/**
 * Prints the current auth user's value to standard output.
 */
internal class UserIdPrinter(
    private val fragment: HomeFragment
) : Function1<AuthResult?, Unit> {

    override fun invoke(authResult: AuthResult?) {
        // The authResult argument is not read; a null currentUser prints the text null.
        println(fragment.sharedViewModel.firebaseAuth.currentUser?.uid)
    }
}
