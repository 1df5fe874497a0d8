/*
 * Singleton predicate that is true for ON_RESUME lifecycle events and false for every other event.
 */
package app.billing.callbacks

import androidx.lifecycle.Lifecycle
import kotlin.jvm.internal.Lambda

object ResumeLifecycleFilter : Lambda<Boolean>(1), (Lifecycle.Event) -> Boolean {
    override fun invoke(p1: Lifecycle.Event): Boolean = p1 == Lifecycle.Event.ON_RESUME

    /** Java-style access to the single instance. */
    val INSTANCE get() = this
}
