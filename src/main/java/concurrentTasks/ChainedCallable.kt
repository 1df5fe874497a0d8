/*
 * Runs curr in one of two ways chosen by t. With t 0, curr runs while the result of prev's
 * makeCurrent() is open, and that result is closed afterwards. Any other t stores curr's result on
 * prev.
 */
package concurrentTasks

import iamsmart.IAmSmartTriggerHandler
import java.util.concurrent.Callable

internal class ChainedCallable<I : Any?>(
    private val prev: Any,
    private val curr: Callable<I?>,
    private val t: Int,
) : Callable<I?> {
    override fun call(): I? {
        when (t) {
            0 -> {
                prev as AccountCheckState
                prev.makeCurrent().use {
                    return curr.call()
                }
            }
            else -> {
                prev as IAmSmartTriggerHandler
                try {
                    prev.result = curr.call()
                } finally {
                    prev.latch?.countDown()
                }
                return null
            }
        }
    }
}
