/*
 * Wraps a function as a LiveData Observer whose equality and hash follow the wrapped function, so
 * adapters around the same function compare equal.
 */
package app.discover

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Adapts a function to the Observer interface. */
internal class ObserverFunctionAdapter(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(o: Any?) = function(o)
    override fun getFunctionDelegate(): Function<*> = function

    final override fun equals(obj: Any?): Boolean {
        // Only another Observer that is also a FunctionAdapter can match.
        return if ((obj is Observer<*>) && obj is FunctionAdapter) (getFunctionDelegate() == obj.getFunctionDelegate()) else false
    }

    override fun hashCode() = getFunctionDelegate().hashCode()
}
