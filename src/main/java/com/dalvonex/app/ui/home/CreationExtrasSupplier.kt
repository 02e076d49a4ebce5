/*
 * Returns the supplied creation extras when a producer is given, and falls back to the host
 * activity's default extras otherwise.
 */
package com.dalvonex.app.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

public class CreationExtrasSupplier(private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
