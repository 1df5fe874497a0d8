/*
 * Defers resolving a LinkedAccountViewModel until invoked: each call asks the Koin container
 * reached through the stored ComponentCallbacks for that type, with the stored parameters and no
 * qualifier.
 */
package com.belvavex.clp_revamp.modules.discover.screens

import android.content.ComponentCallbacks
import app.account.link.LinkedAccountViewModel
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves the LinkedAccountViewModel from Koin when invoked; the qualifier is not used
class AssociatedAccountDetailViewModelLookup(private val callbacks: ComponentCallbacks, qualifier: Qualifier?, private val parameters: ParametersDefinition?) : Function0<LinkedAccountViewModel> {
    override fun invoke(): LinkedAccountViewModel = callbacks.getKoin().get(LinkedAccountViewModel::class, null, parameters)
}
