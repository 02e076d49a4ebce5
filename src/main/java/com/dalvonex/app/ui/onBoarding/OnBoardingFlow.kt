package com.dalvonex.app.ui.onBoarding

/** The older onboarding flow that HomeViewModel holds (onBoardingFlow): a step screen reports its answer to it. */
interface OnBoardingFlow {
    /** The chosen option's position in the step's list, and the optional text answer. */
    fun onFieldSelected(position: Int, answer: String)
}
