package com.dalvonex.app.ui.splashScreen

import androidx.fragment.app.Fragment
import com.dalvonex.app.R

/**
 * Supplies the splash layout to Fragment and adds no members itself.
 */
class SplashScreenFragment : Fragment(R.layout.fragment_splash_screen)
