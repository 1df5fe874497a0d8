/*
 * On each invoke, resolves a ClpCommonInteractor by handing its class and the stored parameters
 * function to the object RxUtils.getKoin returns for the callbacks; the qualifier argument is
 * accepted but never stored.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.content.ComponentCallbacks
import com.belvavex.clp_revamp.modules.common.interactor.ClpCommonInteractor
import u9.a_2
import kotlin.jvm.internal.Lambda
import app.rx.RxUtils

class ClpCommonInteractorProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: a_2?,
    private val parameters: Function0<*>
) : Lambda<ClpCommonInteractor>(0), Function0<ClpCommonInteractor?> {
    override fun invoke(): ClpCommonInteractor {
        return RxUtils.getKoin(this.callbacks).b.c<ClpCommonInteractor>(
            ClpCommonInteractor::class,
            parameters
        )
    }
}
