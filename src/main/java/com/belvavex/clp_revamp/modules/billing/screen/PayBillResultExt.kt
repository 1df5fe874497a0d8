package com.belvavex.clp_revamp.modules.billing.screen

import androidx.lifecycle.Lifecycle
import com.belvavex.clp_revamp.lifecycle.LifeCycleModule
import io.reactivex.Observable

/** The screen's lifecycle events (callers keep ON_RESUME by a filter). */
val LifeCycleModule.resume: Observable<Lifecycle.Event> get() = events

/** The feedback form's submit button. */
val app.ui.binding.FeedbackViewBinding.feedbackBtn: android.widget.TextView get() = btnSubmit
