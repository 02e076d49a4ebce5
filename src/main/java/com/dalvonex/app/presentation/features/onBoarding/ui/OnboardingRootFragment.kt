/*
 * Bare fragment that only inflates the onboarding root layout.
 */
package com.dalvonex.app.presentation.features.onBoarding.ui

import androidx.fragment.app.Fragment
import com.dalvonex.app.R

class OnboardingRootFragment : Fragment(R.layout.fragment_onboarding_root) {
}
