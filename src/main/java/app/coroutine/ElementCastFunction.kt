/*
 * Casts a coroutine context element to AddServiceMapper, returning null for any other element
 * type.
 */
package app.coroutine

import kotlin.coroutines.CoroutineContext

object ElementCastFunction : (CoroutineContext.Element) -> AddServiceMapper? {
    override fun invoke(element: CoroutineContext.Element): AddServiceMapper? {
        return element as? AddServiceMapper
    }
}
