package com.belvavex.clp_revamp.modules.moveout.screens

import app.api.UserInfoService2
import Z2.f
import android.content.ComponentCallbacks
import u9.a_2

/** Lazily resolves UserInfoService2 from the dependency container. */
class UserInfoServiceProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: a_2?,
    private val parameters: Function0<*>?
) : Function0<UserInfoService2> {
    /**
     * Nothing is cached here, so every invoke repeats the lookup and forwards parameters
     * unchanged, even when null.
     */
    override fun invoke(): UserInfoService2 = f.m(callbacks).b.c(UserInfoService2::class, parameters)
}
