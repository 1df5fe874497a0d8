package com.belvavex.clp_revamp.modules.profile.screen

import androidx.lifecycle.Lifecycle
import app.profile.callbacks.ResumeEventPredicate
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.errors.BaseErrorHandler
import com.belvavex.clp_revamp.lifecycle.LifeCycleModule
import io.reactivex.Observable
import io.reactivex.functions.Consumer

/** The screen's resume events. */
val LifeCycleModule.onResumeEvent: Observable<Lifecycle.Event> get() = events.filter { it == Lifecycle.Event.ON_RESUME }

/** The shared predicate instance (Java-style access). */
val ResumeEventPredicate.Companion.INSTANCE get() = instance

/** The screen errors are shown on. */
var BaseErrorHandler.screen: BaseScreen?
    get() = currentScreen
    set(value) { currentScreen = value }

/** Shows an error message (the view model's errors are texts). */
fun BaseErrorHandler.getHandleError(): Consumer<String> = Consumer { handleError.accept(Throwable(it)) }
