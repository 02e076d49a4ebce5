/*
 * Calls producer again on every invoke and casts the result, which throws when it is null or not
 * an owner.
 */
package com.dalvonex.app.presentation.features.chat.ui

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Supplies the [ViewModelStoreOwner] returned by [producer].
 */
class ViewModelOwnerLambda(
    private val producer: () -> Any?
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = producer() as ViewModelStoreOwner
}
