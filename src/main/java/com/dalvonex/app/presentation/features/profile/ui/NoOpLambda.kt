/*
 * Callback that does nothing, for places that require an action but need none.
 */
package com.dalvonex.app.presentation.features.profile.ui

/**
 * No-op lambda.
 */
private object NoOpLambda : () -> Unit {
  override fun invoke() {}
}
