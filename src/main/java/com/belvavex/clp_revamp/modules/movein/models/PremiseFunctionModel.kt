/*
 * Serializable wrapper that holds a list of PremiseFunction entries, each with en, zh and code
 * strings.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

@Serializable
data class PremiseFunctionModel(
	var premiseFunction: List<PremiseFunction>
)
