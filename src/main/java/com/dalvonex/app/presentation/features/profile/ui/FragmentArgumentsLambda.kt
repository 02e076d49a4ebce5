/*
 * Returns the fragment's argument Bundle, and throws IllegalStateException when none was set, so
 * missing arguments fail immediately.
 */
package com.dalvonex.app.presentation.features.profile.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

private class FragmentArgumentsLambda(
  private val fragment: Fragment
) : () -> Bundle {
  override fun invoke(): Bundle =
    fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
