package x2

/** Told when an onboarding step asks the flow to continue with no answer of its own. */
interface ContinueListener {
    fun onContinue()
}
