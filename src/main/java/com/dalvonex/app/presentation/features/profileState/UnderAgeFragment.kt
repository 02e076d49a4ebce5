/*
 * Shows the under_age_fragment layout, with no behavior of its own.
 */
package com.dalvonex.app.presentation.features.profileState

import androidx.fragment.app.Fragment
import com.dalvonex.app.R

class UnderAgeFragment : Fragment(R.layout.under_age_fragment)
