/*
 * Carries a required move-out reference ID and date, serializable with kotlinx.
 */
package com.belvavex.clp_revamp.modules.moveout.models

import kotlinx.serialization.Serializable

@Serializable
data class MoveOutSubmitData(
    var moveoutReferenceId: String,
    var moveoutDate: String,
)
