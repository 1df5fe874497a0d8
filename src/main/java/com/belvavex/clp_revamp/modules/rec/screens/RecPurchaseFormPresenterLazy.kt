/*
 * Supplies a RecSubmitViewModel on demand: every call performs a new Koin lookup through the
 * component's container with the stored parameters, and nothing is cached here.
 */
package com.belvavex.clp_revamp.modules.rec.screens

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.co2.RecSubmitViewModel

class RecPurchaseFormPresenterLazy( private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : (() -> RecSubmitViewModel) {
    override fun invoke(): RecSubmitViewModel = callbacks.getKoin().get(
        RecSubmitViewModel::class, null, parameters
    )
}
