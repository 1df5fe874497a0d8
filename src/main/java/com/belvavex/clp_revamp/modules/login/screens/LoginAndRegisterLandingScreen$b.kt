/*
 * On each invoke, resolves a CaptchaViewModel by passing its class and the stored parameters
 * function to the object RxUtils.getKoin returns for the callbacks; the qualifier argument is not
 * kept.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.content.ComponentCallbacks
import com.belvavex.clp_revamp.modules.common.viewmodels.CaptchaViewModel
import u9.a_2
import kotlin.jvm.internal.Lambda
import app.rx.RxUtils

class CaptchaViewModelProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: a_2?,
    private val parameters: Function0<*>
) : Lambda<CaptchaViewModel>(0), Function0<CaptchaViewModel?> {
    override fun invoke(): CaptchaViewModel {
        return RxUtils.getKoin(this.callbacks).b.c<CaptchaViewModel>(CaptchaViewModel::class, parameters)
    }
}
