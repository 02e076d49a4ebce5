package com.dalvonex.app.ui.subscriptions

import androidx.fragment.app.k0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kh.i_2

class PaymentOwnerExtrasProvider(
    private val extrasProducer: (Function0<CreationExtras?>)?,
    private val owner: i_2<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    /**
     * Precedence is the non-null producer result, then the owner's default extras, then
     * CreationExtras.Empty.
     */
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: k0_2.a(owner).let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        } ?: CreationExtras.Empty
    }
}
