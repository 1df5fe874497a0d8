package com.belvavex.clp_revamp.lifecycle

import relay.ErrorRelay
import androidx.lifecycle.LifecycleObserver

/**
 * Registers no lifecycle callbacks; its only effect is constructing an ErrorRelay.
 */
class AppLifeCycleModule : LifecycleObserver {
    init {
        ErrorRelay()
    }
}
