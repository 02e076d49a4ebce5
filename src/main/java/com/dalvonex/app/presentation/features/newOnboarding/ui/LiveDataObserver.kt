/*
 * Observes Boolean LiveData and passes each value unchanged to the wrapped function.
 */
package com.dalvonex.app.presentation.features.newOnboarding.ui

import androidx.lifecycle.Observer

class LiveDataObserver(private val function: (Boolean) -> Unit) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        function(value)
    }
}
