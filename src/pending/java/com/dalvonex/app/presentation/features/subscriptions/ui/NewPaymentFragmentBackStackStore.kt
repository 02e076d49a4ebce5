package com.dalvonex.app.presentation.features.subscriptions.ui

import androidx.fragment.app.V_2
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class NewPaymentFragmentBackStackStore(
    val backStackEntry: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        // backStackEntry is read only when the store is requested.
        return V_2.a(this.backStackEntry).viewModelStore
    }
}
