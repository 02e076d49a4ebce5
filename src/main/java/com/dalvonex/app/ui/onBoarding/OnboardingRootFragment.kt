/*
 * Fragment that only inflates onboarding_root_fragment and adds no behaviour.
 */
package com.dalvonex.app.ui.onBoarding

import androidx.fragment.app.Fragment
import com.dalvonex.app.R

class OnboardingRootFragment : Fragment(R.layout.onboarding_root_fragment)
