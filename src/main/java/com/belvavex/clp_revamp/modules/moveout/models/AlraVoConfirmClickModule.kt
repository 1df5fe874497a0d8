/*
 * Carries a move-in request model with the selected address text, its id and an isSameCa flag.
 */
package com.belvavex.clp_revamp.modules.moveout.models

import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel

data class AlraVoConfirmClickModule(
    var model: MoveInRequestModel,
    var selectAddressStr: String,
    var selectAddressId: String,
    val isSameCa: Boolean
)
