/*
 * Serializable response in which code and message must be present, while the floor list defaults
 * to empty.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

@Serializable
data class MoveInAddressFloorResponse(
    val code:Int,
    val data:List<FloorDataModel> = emptyList(),
    val message: String
)
