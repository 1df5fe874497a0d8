/*
 * Wraps a one-argument function as a LiveData Observer and exposes it through FunctionAdapter, so
 * equality and hashing follow the wrapped function.
 */
package app.ui.listeners

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Bridges a kotlin function to a LiveData Observer */
class FunctionObserverAdapter(val kind: Int, val function: Function1<Any?, Any?>
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Equal to any observer that is also a FunctionAdapter with an equal delegate, so two
        // wrappers of one function match.
        if (other is Observer<*> && other is FunctionAdapter) return function == other.functionDelegate
        return false
    }

    /**
     * Consistent with equals, which compares only the function.
     */
    override fun hashCode(): Int = function.hashCode()
}
