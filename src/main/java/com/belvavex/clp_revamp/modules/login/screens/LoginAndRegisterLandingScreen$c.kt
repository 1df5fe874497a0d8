/*
 * On each invoke, resolves an IamSmartLauncher by passing its class and the stored parameters
 * function to the object RxUtils.getKoin returns for the callbacks; the qualifier is ignored.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.content.ComponentCallbacks
import app.social.auth.IamSmartLauncher
import u9.a_2
import kotlin.jvm.internal.Lambda
import app.rx.RxUtils

class IamSmartLauncherProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: a_2?,
    private val parameters: Function0<*>
) : Lambda<IamSmartLauncher>(0), Function0<IamSmartLauncher?> {
    override fun invoke(): IamSmartLauncher {
        return RxUtils.getKoin(this.callbacks).b.c<IamSmartLauncher>(
            IamSmartLauncher::class,
            parameters
        )
    }
}
