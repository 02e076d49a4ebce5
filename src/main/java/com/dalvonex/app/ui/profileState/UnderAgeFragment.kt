/*
 * Displays the fixed under-age layout and has no state or behavior of its own.
 */
package com.dalvonex.app.ui.profileState

import androidx.fragment.app.Fragment
import com.dalvonex.app.R

class UnderAgeFragment : Fragment(R.layout.fragment_under_age)
