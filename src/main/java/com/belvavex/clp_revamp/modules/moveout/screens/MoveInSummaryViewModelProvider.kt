package com.belvavex.clp_revamp.modules.moveout.screens

import app.alravo.MoveInSummaryViewModel
import Z2.f
import android.content.ComponentCallbacks
import u9.a_2

/**
 * Implements Function0, so an instance can be passed wherever a no-argument factory for this view
 * model is expected.
 */
class MoveInSummaryViewModelProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: a_2?,
    private val parameters: Function0<*>?,
) : Function0<MoveInSummaryViewModel> {
    override fun invoke(): MoveInSummaryViewModel =
        f.m(callbacks).b.c(
            MoveInSummaryViewModel::class,
            parameters,
        )
}
