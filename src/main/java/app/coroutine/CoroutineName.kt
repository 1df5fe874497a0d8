/*
 * Context element carrying a coroutine's name. Equality and hash depend only on the name text, so
 * instances with equal names match.
 */
package app.coroutine

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class CoroutineName(
    val name: String,
) : AbstractCoroutineContextElement(CoroutineName) {
    /**
     * Key used to store and look up this element in a context.
     */
    companion object Key : CoroutineContext.Key<CoroutineName>

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CoroutineName) return false
        if (name != other.name) return false
        return true
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String {
        return "CoroutineName($name)"
    }
}
