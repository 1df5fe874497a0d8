/*
 * Resolves a ClpErrorHandler from the Koin container of an Android component, and can be passed
 * wherever a no-argument factory function is expected.
 */
package com.belvavex.clp_revamp.modules.moveout.screens

import org.koin.android.ext.android.getKoin
import android.content.ComponentCallbacks
import com.belvavex.clp_revamp.modules.common.errors.ClpErrorHandler
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition

class ClpErrorHandlerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ClpErrorHandler> {
    /**
     * Each call repeats the lookup, and Koin throws if no definition matches.
     */
    override fun invoke(): ClpErrorHandler = callbacks.getKoin().get(ClpErrorHandler::class, qualifier, parameters)
}
