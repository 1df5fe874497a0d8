/*
 * Wraps a Koin lookup of MoveInSummaryViewModel in a no-argument function, so the lookup is put
 * off until the function is called.
 */
package com.belvavex.clp_revamp.modules.moveout.screens

import app.alravo.MoveInSummaryViewModel
import org.koin.android.ext.android.getKoin
import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition

class MoveInSummaryViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<MoveInSummaryViewModel> {
    /**
     * A null qualifier selects the unqualified definition, and null parameters pass no injection
     * arguments.
     */
    override fun invoke(): MoveInSummaryViewModel =
        callbacks.getKoin().get(MoveInSummaryViewModel::class, qualifier, parameters)
}
