package callbacks

/** Moves the older onboarding to its next step; OnboardingFragment sets it on HomeViewModel, its steps call it. */
interface StepNavigator {
    fun navigateNext()
}
