/*
 * On each invoke, resolves a BiometricAuthenticator by passing its class and the stored parameters
 * function to the object RxUtils.getKoin returns for the callbacks; the qualifier argument is not
 * kept.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.content.ComponentCallbacks
import app.dialog.BiometricAuthenticator
import u9.a_2
import kotlin.jvm.internal.Lambda
import app.rx.RxUtils

class BiometricAuthenticatorProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: a_2?,
    private val parameters: Function0<*>
) : Lambda<BiometricAuthenticator>(0), Function0<BiometricAuthenticator?> {
    override fun invoke(): BiometricAuthenticator {
        return RxUtils.getKoin(this.callbacks).b.c<BiometricAuthenticator>(
            BiometricAuthenticator::class,
            parameters
        )
    }
}
