package com.belvavex.clp_revamp.modules.billing.screen

import android.content.ComponentCallbacks
import api.IUserInfoRepository
import di.Qualifier
import app.rx.RxUtils

/**
 * Supplies IUserInfoRepository for by lazy. The lookup uses the injector scope tied to the given
 * component, plus any parameters.
 */
class RequestForBillUserInfoProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier? = null,
    private val parameters: Function0<*>? = null
) : Function0<IUserInfoRepository> {
    override fun invoke(): IUserInfoRepository =
        RxUtils.getInjector(callbacks).scope.get(IUserInfoRepository::class, parameters)
}
