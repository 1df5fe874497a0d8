/*
 * Supplies a ClpErrorHandler on demand: every call performs a new Koin lookup through the
 * component's container, passing the stored parameters, so the definition's scope decides whether
 * instances repeat.
 */
package com.belvavex.clp_revamp.modules.rec.screens

import android.content.ComponentCallbacks
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class RecPurchaseFormErrorHandlerLazy(
    private val callbacks: ComponentCallbacks,
    qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : (() -> ClpErrorHandler) {
    override fun invoke(): ClpErrorHandler = callbacks.getKoin().get(
        ClpErrorHandler::class, null, parameters
    )
}
