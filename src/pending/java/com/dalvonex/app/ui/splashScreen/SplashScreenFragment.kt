package com.dalvonex.app.ui.splashScreen

import com.dalvonex.app.R

/**
 * Supplies the splash layout to LayoutBoundFragment and adds no members itself.
 */
class SplashScreenFragment : LayoutBoundFragment(R.layout.fragment_splash_screen)
