package app.coroutine

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * A [CoroutineContext.Element] that identifies a coroutine by a numeric ID.
 *
 * The ID is appended to the name of the thread that runs the coroutine.
 */
class CoroutineId(val id: Long) : AbstractCoroutineContextElement(CoroutineId), ThreadContextUpdater {
    companion object Key : CoroutineContext.Key<CoroutineId>

    /** Renames the current [Thread] to include the coroutine ID. */
    override fun renameThreadWithCoroutineId(coroutineContext: CoroutineContext): String {
        /**
         * Without a CoroutineName element, the label "coroutine" is used.
         */
        val coroutineName = coroutineContext[CoroutineName]?.name ?: "coroutine"
        val currentThread = Thread.currentThread()
        val originalName = currentThread.name
        // Cut the thread name at the separator, if it has one.
        var separatorIndex = originalName.q(PREFIX)
        /**
         * With no separator the whole name is kept as the base.
         */
        if (separatorIndex < 0) separatorIndex = originalName.length
        val baseThreadName = originalName.substring(0, separatorIndex)

        val expectedSize = coroutineName.length + baseThreadName.length + 10

        currentThread.name =
            StringBuilder(expectedSize).also {
                it.append(baseThreadName)
                it.append(PREFIX)
                it.append(coroutineName)
                it.append('#')
                it.append(id)
            }.toString()

        /**
         * The previous name is returned so it can be restored later.
         */
        return originalName
    }

    override fun toString(): String = "CoroutineId($id)"

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CoroutineId) return false
        return id == other.id
    }

    /**
     * Hashes on id alone, matching equals.
     */
    override fun hashCode(): Int = id.hashCode()
}

private const val PREFIX = " @"
