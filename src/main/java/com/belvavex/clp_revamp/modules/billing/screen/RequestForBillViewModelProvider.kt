/*
 * A Function0 that resolves BillExtensionViewModel from the Koin container of the given
 * ComponentCallbacks. It passes a null qualifier and the stored parameters, and is meant to serve
 * as a lazy initializer.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import app.billing.flow.BillExtensionViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

class RequestForBillViewModelProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Function0<BillExtensionViewModel> {
    /**
     * Every invoke performs a new Koin lookup; caching comes only from the lazy delegate that
     * wraps it.
     */
    override fun invoke(): BillExtensionViewModel =
        callbacks.getKoin().get(BillExtensionViewModel::class, null, parameters)
}
