/*
 * Supplies creation extras: the producer's result when a producer exists and returns non-null,
 * otherwise the host activity's default extras, which needs an attached fragment.
 */
package com.dalvonex.app.ui.home.matches

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

public class ChatFragmentCreationExtrasProvider(private val extrasProducer: (() -> CreationExtras?)?, private val fragment: Fragment) : () -> CreationExtras {
    override operator fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
