/*
 * On each invoke, resolves a ProfileViewModel by passing its class and the stored parameters
 * function to the object RxUtils.getKoin returns for the callbacks; the qualifier is ignored.
 */
package com.belvavex.clp_revamp.modules.login.screens

import android.content.ComponentCallbacks
import app.profile.ProfileViewModel
import u9.a_2
import kotlin.jvm.internal.Lambda
import app.rx.RxUtils

class ProfileViewModelProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: a_2?,
    private val parameters: Function0<*>
) : Lambda<ProfileViewModel>(0), Function0<ProfileViewModel?> {
    override fun invoke(): ProfileViewModel {
        return RxUtils.getKoin(this.callbacks).b.c<ProfileViewModel>(
            ProfileViewModel::class,
            parameters
        )
    }
}
