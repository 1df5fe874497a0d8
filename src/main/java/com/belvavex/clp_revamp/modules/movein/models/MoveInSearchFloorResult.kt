/*
 * Serializable record whose mutable, nullable string fields all default to empty, so keys missing
 * on decode come out as empty strings.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

@Serializable
data class MoveInSearchFloorResult (
    var premiseNo: String? = "",
    var floor: String? = "",
    var unit: String? = "",
    var strErg2: String? = "",
    var chiStrErg2: String? = "",
)
