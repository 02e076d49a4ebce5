/*
 * Fragment without logic of its own that inflates the new onboarding layout.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import androidx.fragment.app.Fragment
import com.dalvonex.app.R

class NewOnBoardingRootFragment : Fragment(R.layout.fragment_new_on_boarding)
