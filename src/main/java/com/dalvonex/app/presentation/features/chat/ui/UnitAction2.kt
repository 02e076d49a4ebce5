package com.dalvonex.app.presentation.features.chat.ui

/** Action that does nothing. */
internal object UnitAction2 : () -> Unit {
    /**
     * A stateless singleton, so one shared instance serves every caller.
     */
    override fun invoke() {}
}
