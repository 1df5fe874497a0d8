/*
 * Serializable floor and unit pair; premiseNo defaults to null, so decoding still succeeds when it
 * is absent.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

@Serializable
data class PremiseListModel(
	var floor: String,
	var unit: String,
	var premiseNo: String? = null
)
