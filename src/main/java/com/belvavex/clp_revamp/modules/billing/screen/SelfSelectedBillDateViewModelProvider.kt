package com.belvavex.clp_revamp.modules.billing.screen

import android.content.ComponentCallbacks
import di.Qualifier
import app.billing.flow.ChangeBillDateViewModel
import app.rx.RxUtils

/**
 * Supplies ChangeBillDateViewModel for by lazy. The lookup uses the injector scope tied to the
 * given component, plus any parameters.
 */
class SelfSelectedBillDateViewModelProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier? = null,
    private val parameters: Function0<*>? = null
) : Function0<ChangeBillDateViewModel> {
    override fun invoke(): ChangeBillDateViewModel =
        RxUtils.getInjector(callbacks).scope.get(ChangeBillDateViewModel::class, parameters)
}
