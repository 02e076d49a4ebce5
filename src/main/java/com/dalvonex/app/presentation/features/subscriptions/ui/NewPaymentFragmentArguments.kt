/*
 * Returns the fragment's argument bundle, throwing rather than returning null.
 */
package com.dalvonex.app.presentation.features.subscriptions.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

class NewPaymentFragmentArguments(
    val fragment: Fragment
) : Function0<Bundle> {

    override fun invoke(): Bundle {
        val arguments = this.fragment.arguments
        if (arguments != null) {
            return arguments
        }
        // Reached when no arguments were set; the message includes the fragment's toString.
        throw IllegalStateException("Fragment " + this.fragment + " has null arguments")
    }
}
