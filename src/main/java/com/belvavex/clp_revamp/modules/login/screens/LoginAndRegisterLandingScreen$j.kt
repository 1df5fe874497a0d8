/*
 * Each invoke resolves a SplashViewModel by passing its class and the parameters function to the
 * object RxUtils.getKoin returns for the callbacks; the qualifier is not kept.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.content.ComponentCallbacks
import app.splash.SplashViewModel
import u9.a_2
import kotlin.jvm.internal.Lambda
import app.rx.RxUtils

class SplashViewModelProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: a_2?,
    private val parameters: Function0<*>
) : Lambda<SplashViewModel>(0), Function0<SplashViewModel?> {
    override fun invoke(): SplashViewModel {
        return RxUtils.getKoin(this.callbacks).b.c<SplashViewModel>(SplashViewModel::class, parameters)
    }
}
