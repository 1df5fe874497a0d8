/*
 * Turns an Android component's Koin container into a plain function that returns UserInfoService2.
 */
package com.belvavex.clp_revamp.modules.moveout.screens

import app.api.UserInfoService2
import org.koin.android.ext.android.getKoin
import android.content.ComponentCallbacks
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition

/** Lazily resolves UserInfoService2 from the dependency container. */
class UserInfoServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<UserInfoService2> {
    /**
     * Nothing is resolved at construction; each invoke queries the container, which must hold a
     * matching definition by then.
     */
    override fun invoke(): UserInfoService2 = callbacks.getKoin().get(UserInfoService2::class, qualifier, parameters)
}
