package app.movein.callbacks

// The library branches of ScreenActionLambda2 (the coroutine flow collector's context check, a
// main-thread list update), moved out of the app's hub. No app code creates these kinds; this file
// stays out of the build (notes/left-out.md).

import app.lists.ListUpdateAction
import app.threading.MainThreadDispatcher
import kotlin.coroutines.CoroutineContext

class LibraryScreenActionLambda2(
    val receiver: Any,
    val branch: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (branch) {
            8 -> {
                val count = p1 as Int
                val element = p2 as CoroutineContext.Element
                val key = element.key
                // The receiver's own context element under the same key is the reference for the
                // comparisons below.
                val originalElement = (receiver as Q7.k_2).b.get(key)
                if (key === N7.z_2.b) {
                    val parent = originalElement as N7.k0_2?
                    // Walk up through scope coroutines until the collector's job or a non-scope job is reached
                    var emissionJob: N7.k0_2? = element as N7.k0_2
                    var actualJob: N7.k0_2? = null
                    while (emissionJob != null) {
                        if (emissionJob === parent || emissionJob !is kotlinx.coroutines.internal.u_2) {
                            actualJob = emissionJob
                            break
                        }
                        emissionJob = (emissionJob as kotlinx.coroutines.internal.u_2).x()?.parent
                    }
                    // Also fails when the receiver has no element for this key but the emission
                    // resolves to a job outside the scope chain.
                    if (actualJob !== parent) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n" +
                                "\t\tEmission from another coroutine is detected.\n" +
                                "\t\tChild of $actualJob, expected child of $parent.\n" +
                                "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'",
                        )
                    }
                    // One is counted only when the receiver's context actually holds an element
                    // for this key.
                    if (parent != null) count + 1 else count
                } else {
                    // A mismatch yields Int.MIN_VALUE, so the running count stays far below any
                    // real element count even if later elements add to it.
                    if (element !== originalElement) Int.MIN_VALUE else count + 1
                }
            }
            11 -> {
                val index = p2 as Int?
                MainThreadDispatcher.post(
                    ListUpdateAction(26, index, receiver as List<*>),
                )
                Unit
            }
            else -> Unit
        }
    }
}
