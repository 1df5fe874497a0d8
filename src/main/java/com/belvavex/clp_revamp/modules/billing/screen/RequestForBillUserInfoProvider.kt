/*
 * A Function0 used as a lazy initializer: on each call it asks the Koin container reachable
 * through the given ComponentCallbacks for the user info service. It passes a null qualifier and
 * forwards the stored parameters.
 */
package com.belvavex.clp_revamp.modules.billing.screen

import android.content.ComponentCallbacks
import app.api.UserInfoService2 as IUserInfoRepository
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition

class RequestForBillUserInfoProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier? = null,
    private val parameters: ParametersDefinition? = null
) : Function0<IUserInfoRepository> {
    /**
     * Wrapped in lazy, so this lookup runs once per owning screen.
     */
    override fun invoke(): IUserInfoRepository =
        callbacks.getKoin().get(IUserInfoRepository::class, null, parameters)
}
