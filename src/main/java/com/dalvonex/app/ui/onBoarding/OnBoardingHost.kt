package com.dalvonex.app.ui.onBoarding

/** The older onboarding host that HomeViewModel holds (onBoardingHost); no caller invokes a member. */
interface OnBoardingHost
