package com.dalvonex.app.ui.onBoarding

/** The older onboarding flow that HomeViewModel holds (onBoardingFlow); no caller invokes a member. */
interface OnBoardingFlow
