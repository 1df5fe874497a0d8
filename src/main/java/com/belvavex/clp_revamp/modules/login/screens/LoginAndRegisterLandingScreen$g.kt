/*
 * On each invoke, resolves a BiometricLoginViewModel by handing its class and the stored
 * parameters function to the object RxUtils.getKoin returns for the callbacks; the qualifier
 * argument is accepted but never stored.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.content.ComponentCallbacks
import app.login.flow.BiometricLoginViewModel
import u9.a_2
import kotlin.jvm.internal.Lambda
import app.rx.RxUtils

class BiometricLoginViewModelProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: a_2?,
    private val parameters: Function0<*>
) : Lambda<BiometricLoginViewModel>(0), Function0<BiometricLoginViewModel?> {
    override fun invoke(): BiometricLoginViewModel {
        return RxUtils.getKoin(this.callbacks).b.c<BiometricLoginViewModel>(
            BiometricLoginViewModel::class,
            parameters
        )
    }
}
