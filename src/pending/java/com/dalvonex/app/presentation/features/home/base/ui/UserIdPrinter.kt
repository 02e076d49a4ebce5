package com.dalvonex.app.presentation.features.home.base.ui

import com.google.firebase.auth.h_2
import kotlin.jvm.functions.Function1

/**
 * Prints the current auth user's value to standard output.
 */
internal class UserIdPrinter(
    private val fragment: HomeFragment
) : Function1<h_2?, Unit> {

    override fun invoke(authResult: h_2?) {
        // The authResult argument is not read; a null from d() prints the text null.
        println(fragment.viewModel.auth.d()?.f0())
    }
}
