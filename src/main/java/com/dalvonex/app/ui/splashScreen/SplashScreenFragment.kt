package com.dalvonex.app.ui.splashScreen

import androidx.fragment.app.Fragment as LayoutBoundFragment
import com.dalvonex.app.R

/**
 * Supplies the splash layout to LayoutBoundFragment and adds no members itself.
 */
class SplashScreenFragment : LayoutBoundFragment(R.layout.fragment_splash_screen)
