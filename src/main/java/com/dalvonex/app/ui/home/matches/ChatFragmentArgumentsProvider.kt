/*
 * Returns the fragment's arguments bundle when invoked, and throws IllegalStateException naming
 * the fragment if none were set.
 */
package com.dalvonex.app.ui.home.matches

import android.os.Bundle
import androidx.fragment.app.Fragment

public class ChatFragmentArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    override operator fun invoke(): Bundle =
        fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
