/*
 * Supplies a UserInfoService2 on demand: every call performs a fresh Koin lookup through the
 * component's container, forwarding the stored parameters without caching the result.
 */
package com.belvavex.clp_revamp.modules.rec.screens

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.api.UserInfoService2

class RecPurchaseFormRepositoryLazy(private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : (() -> UserInfoService2) {
    override fun invoke(): UserInfoService2 = callbacks.getKoin().get(
        UserInfoService2::class, null, parameters
    )
}
