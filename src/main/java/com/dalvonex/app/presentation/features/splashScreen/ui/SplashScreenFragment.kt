/*
 * Fragment adding nothing beyond passing fragment_splash_screen's layout id to BaseFragment.
 */
package com.dalvonex.app.presentation.features.splashScreen.ui

import com.dalvonex.app.ui.BaseFragment

import com.dalvonex.app.R

class SplashScreenFragment : BaseFragment(R.layout.fragment_splash_screen)
