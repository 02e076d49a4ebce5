package com.dalvonex.app.ui.subscriptions

import android.os.Bundle

import androidx.fragment.app.Fragment

/**
 * Resolves the fragment arguments.
 */
internal class PaymentArgumentsProvider(private val fragment: Fragment) : Function0<Bundle> {
    /** Returns arguments. */
    override fun invoke() = fragment.arguments ?: throw IllegalStateException(
        "Fragment ${fragment} has null arguments"
    )
}
