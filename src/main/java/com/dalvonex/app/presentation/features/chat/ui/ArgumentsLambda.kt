/*
 * Returns the fragment's arguments on each call, throwing IllegalStateException that names the
 * fragment when none were set.
 */
package com.dalvonex.app.presentation.features.chat.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsLambda(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle =
        fragment.arguments
            ?: throw IllegalStateException(
                "Fragment $fragment has null arguments"
            )
}
