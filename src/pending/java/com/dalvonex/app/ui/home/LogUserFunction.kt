package com.dalvonex.app.ui.home

import com.google.firebase.auth.h_2
import com.google.firebase.auth.v_2

internal class LogUserFunction(
    private val fragment: HomeFragment,
): (h_2) -> Unit {
    override fun invoke(p1: h_2) {
        logUser(result = p1)
    }

    private fun logUser(result: h_2) {
        // Prints the value from q0(), or null when d() returns no user.
        val currentUser: v_2? = fragment.viewModel.getAuth().d()
        val uid = currentUser?.q0()
        println(uid)
    }
}
