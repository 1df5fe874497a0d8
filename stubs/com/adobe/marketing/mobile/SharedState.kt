// Stand-in for the Adobe Experience Platform SDK's shared state types (SharedStateResolution, SharedStateResolver, SharedStateResult, SharedStateStatus).
package com.adobe.marketing.mobile

import java.util.concurrent.ExecutionException

enum class SharedStateResolution { ANY, LAST_SET }

enum class SharedStateStatus { SET, PENDING, NONE }

/** b is the state's data. */
class SharedStateResult(@JvmField val a: SharedStateStatus, @JvmField val b: Map<String, Any?>?)

/** Resolves a pending shared state with its data. */
interface SharedStateResolver {
    @Throws(InterruptedException::class, ExecutionException::class)
    fun resolve(state: Map<String, Any?>?)

    fun a(state: Map<String, Any?>?) = resolve(state)
}
