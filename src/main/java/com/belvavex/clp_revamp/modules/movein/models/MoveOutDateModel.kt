/*
 * Holds one move-out work date as a string, serializable with kotlinx.serialization.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

@Serializable
data class MoveOutDateModel (
    var moveoutWorkDate: String
)
