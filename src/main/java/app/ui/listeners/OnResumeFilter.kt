package app.ui.listeners

import androidx.lifecycle.Lifecycle

/**
 * Predicate that passes only ON_RESUME lifecycle events.
 */
object OnResumeFilter : Function1<Lifecycle.Event, Boolean> {
    /**
     * Every other event, ON_START included, returns false.
     */
    override fun invoke(event: Lifecycle.Event) =
        event == Lifecycle.Event.ON_RESUME

    /** The Java-style instance name the screens use. */
    val INSTANCE: OnResumeFilter get() = this
}
