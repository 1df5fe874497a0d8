/*
 * Converts the lifecycle callbacks of any owner this observer is registered with into a stream of
 * Lifecycle.Event values. Each of the six DefaultLifecycleObserver callbacks runs the default
 * handling first and then pushes its matching event into one relay. The events property exposes
 * that same relay to subscribers, so they see events in the order the owner dispatches callbacks,
 * from the moment they subscribe onward.
 */
package com.belvavex.clp_revamp.lifecycle

import app.relay.ErrorRelay
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.reactivex.Observable

class LifeCycleModule : DefaultLifecycleObserver {

    val lifecycleEvents: ErrorRelay<Lifecycle.Event> = ErrorRelay.create()

    /**
     * The same relay as lifecycleEvents, upcast to Observable for code that only subscribes.
     */
    val events: Observable<Lifecycle.Event> get() = lifecycleEvents

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        lifecycleEvents.accept(Lifecycle.Event.ON_CREATE)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)

        lifecycleEvents.accept(Lifecycle.Event.ON_DESTROY)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)

        lifecycleEvents.accept(Lifecycle.Event.ON_PAUSE)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        lifecycleEvents.accept(Lifecycle.Event.ON_RESUME)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        lifecycleEvents.accept(Lifecycle.Event.ON_START)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        lifecycleEvents.accept(Lifecycle.Event.ON_STOP)
    }
}
