/*
 * Serializable wrapper whose items list becomes null when input omits it.
 */
package com.belvavex.clp_revamp.modules.rec.models

import kotlinx.serialization.Serializable

@Serializable
data class HallOfFameAndOtherModelList(
    val items: List<HallOfFameItems>? = null
)
