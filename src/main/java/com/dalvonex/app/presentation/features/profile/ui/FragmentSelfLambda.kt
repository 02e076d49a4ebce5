/*
 * Returns the wrapped fragment itself wherever a fragment producer is expected.
 */
package com.dalvonex.app.presentation.features.profile.ui

import androidx.fragment.app.Fragment

private class FragmentSelfLambda(
  private val fragment: Fragment
) : () -> Fragment {
  override fun invoke(): Fragment = fragment
}
