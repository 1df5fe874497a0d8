package com.belvavex.clp_revamp.modules.billing.screen

import android.content.ComponentCallbacks
import di.Qualifier
import app.billing.flow.BillExtensionViewModel
import app.rx.RxUtils

/**
 * Supplies BillExtensionViewModel for by lazy. The lookup uses the injector scope tied to the
 * given component, plus any parameters.
 */
class RequestForBillViewModelProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier? = null,
    private val parameters: Function0<*>? = null
) : Function0<BillExtensionViewModel> {
    override fun invoke(): BillExtensionViewModel =
        RxUtils.getInjector(callbacks).scope.get(BillExtensionViewModel::class, parameters)
}
