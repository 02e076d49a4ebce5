package app.ui.dialog

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Equality and hash follow the wrapped function, so two wrappers around one lambda count as the
 * same observer.
 */
internal class FunctionObserver<T>(
    private val function: Function1<T, Unit>
) : Observer<T>, FunctionAdapter {
    public override fun onChanged(value: T) {
        function.invoke(value)
    }

    public override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()
    }

    public override val getFunctionDelegate(): Function<*>
        get() = function

    public override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
