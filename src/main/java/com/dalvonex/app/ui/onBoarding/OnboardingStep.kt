package com.dalvonex.app.ui.onBoarding

import android.os.Bundle

/**
 * One step of the older onboarding (OnboardingFragment): shown while [condition] holds, at
 * [destinationId] of its child graph with the arguments [argsProvider] gives; [onSelected] takes
 * the chosen option's position and the optional text answer.
 */
data class OnboardingStep(
    val title: String,
    val condition: () -> Boolean,
    val destinationId: Int,
    val onSelected: ((Int, String) -> Unit)? = null,
    val argsProvider: () -> Bundle? = { null }
)
