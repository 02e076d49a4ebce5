package com.dalvonex.app.ui

import androidx.fragment.app.Fragment

/** Base of the app's fragments, with an optional content layout. */
open class BaseFragment : Fragment {
    constructor() : super()
    constructor(contentLayoutId: Int) : super(contentLayoutId)
}
