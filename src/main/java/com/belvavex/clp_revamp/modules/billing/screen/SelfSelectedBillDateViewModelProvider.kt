/*
 * A Function0 that resolves ChangeBillDateViewModel from the Koin container reachable through the
 * given ComponentCallbacks. Both the stored qualifier and the parameters are passed to the lookup,
 * and SelfSelectedBillDateScreen uses it as a lazy initializer.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import app.billing.flow.ChangeBillDateViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

class SelfSelectedBillDateViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Function0<ChangeBillDateViewModel> {
    /**
     * Each call performs a new Koin lookup; the screen's lazy delegate makes sure it runs once.
     */
    override fun invoke(): ChangeBillDateViewModel =
        callbacks.getKoin().get(ChangeBillDateViewModel::class, qualifier, parameters)
}
