package com.dalvonex.app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the app's fragments, with an optional content layout. Under an activity that holds the
 * app's graph (SplashActivity, which also sets the screen's fields), the screen's view models come
 * from the graph's factory map.
 */
open class BaseFragment : Fragment, GeneratedComponentManager<Any> {
    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = if (host is GeneratedComponentManager<*>) DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
        else super.defaultViewModelProviderFactory
}
