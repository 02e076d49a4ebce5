package com.dalvonex.app.ui.subscriptions

import androidx.fragment.app.activityViewModels
import com.dalvonex.app.ui.BaseFragment
import com.dalvonex.app.viewmodels.HomeViewModel

/** Base of the older paywall screens: the activity's HomeViewModel, shared with the screens around them. */
open class BaseSubscriptionFragment(contentLayoutId: Int) : BaseFragment(contentLayoutId) {
    private val sharedHomeViewModel: HomeViewModel by activityViewModels()

    // Under another JVM name: the paywall's own homeViewModel property has the JVM getter getHomeViewModel().
    @JvmName("sharedHomeViewModel")
    fun getHomeViewModel(): HomeViewModel = sharedHomeViewModel
}
