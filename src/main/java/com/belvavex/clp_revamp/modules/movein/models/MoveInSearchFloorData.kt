/*
 * Serializable page of results: count and currentPage default to zero, and result defaults to
 * null.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

@Serializable
data class MoveInSearchFloorData(
	var count: Int? = 0,
	var currentPage: Int? = 0,
	var result: List<MoveInSearchFloorResult>? = null,
)
