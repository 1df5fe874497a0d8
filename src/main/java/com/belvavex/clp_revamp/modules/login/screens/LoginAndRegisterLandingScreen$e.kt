/*
 * Each invoke resolves a KeychainModule by passing its class and the parameters function to the
 * object RxUtils.getKoin returns for the callbacks; the qualifier is not kept.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.content.ComponentCallbacks
import u9.a_2
import app.keychain.KeychainModule
import kotlin.jvm.internal.Lambda
import app.rx.RxUtils

class KeychainModuleProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: a_2?,
    private val parameters: Function0<*>
) : Lambda<KeychainModule>(0), Function0<KeychainModule?> {
    override fun invoke(): KeychainModule {
        return RxUtils.getKoin(this.callbacks).b.c<KeychainModule>(KeychainModule::class, parameters)
    }
}
