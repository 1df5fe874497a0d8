/*
 * On each invoke, resolves a UserInfoService2 by passing its class and the stored parameters
 * function to the object RxUtils.getKoin returns for the callbacks; the qualifier is ignored.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.content.ComponentCallbacks
import app.api.UserInfoService2
import u9.a_2
import kotlin.jvm.internal.Lambda
import app.rx.RxUtils

class UserInfoServiceProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: a_2?,
    private val parameters: Function0<*>
) : Lambda<UserInfoService2>(0), Function0<UserInfoService2?> {
    override fun invoke(): UserInfoService2 {
        return RxUtils.getKoin(this.callbacks).b.c<UserInfoService2>(
            UserInfoService2::class,
            parameters
        )
    }
}
