package com.belvavex.clp_revamp.modules.moveout.screens

import Z2.f
import android.content.ComponentCallbacks
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import u9.a_2

class ClpErrorHandlerProvider(
    private val callbacks: ComponentCallbacks,
    qualifier: a_2?,
    private val parameters: Function0<*>?
) : Function0<ClpErrorHandler> {
    /**
     * Each invoke repeats the lookup, and parameters is forwarded as given, including null.
     */
    override fun invoke(): ClpErrorHandler = f.m(callbacks).b.c(ClpErrorHandler::class, parameters)
}
