/*
 * Lifecycle observer with no callbacks; constructing it only calls ErrorRelay.create.
 */
package com.belvavex.clp_revamp.lifecycle

import app.relay.ErrorRelay
import androidx.lifecycle.LifecycleObserver

class AppLifeCycleModule : LifecycleObserver {
    init {
        ErrorRelay.create<Any>()
    }
}
