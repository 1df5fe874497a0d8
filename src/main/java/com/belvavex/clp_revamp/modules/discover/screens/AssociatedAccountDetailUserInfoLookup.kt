package com.belvavex.clp_revamp.modules.discover.screens

import android.content.ComponentCallbacks
import app.api.UserInfoService2
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the UserInfoService2 from Koin when invoked; the qualifier is not used
class AssociatedAccountDetailUserInfoLookup(private val callbacks: ComponentCallbacks, qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<UserInfoService2> {
    /**
     * Each call asks Koin again, with a null qualifier, so only an unqualified UserInfoService2
     * definition can match; parameters are passed on unchanged.
     */
    override fun invoke(): UserInfoService2 = callbacks.getKoin().get(UserInfoService2::class, null, parameters)
}
