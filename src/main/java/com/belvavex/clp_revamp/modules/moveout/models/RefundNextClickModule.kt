/*
 * Bundles a move-in request model with refund choices, cheque billing address parts, bank transfer
 * details and a flag into one mutable value object.
 */
package com.belvavex.clp_revamp.modules.moveout.models

import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel

/**
 * Only region and nrtDocUrl default to empty strings, so callers must pass every other property.
 * Since this is a data class, equals and copy cover all properties, including the nested model.
 */
data class RefundNextClickModule(
    var model: MoveInRequestModel,

    var refundMethod: String,

    var isHkIslandLLVisible: Boolean,
    var chequeIslandBillDistrict: String,
    var chequeIslandBillStreet: String,
    var chequeIslandBillEstate: String,
    var chequeIslandBillFloor: String,
    var chequeIslandBillUnit: String,
    var chequeIslandBillBlock: String,
    var chequeIslandBillHouse: String,
    var chequeIslandBillPhase: String,

    var selectAddressStr: String,

    var transferDepositSelectAddressId: String,
    var nameOfBankAccName: String,
    var bankCode: String,
    var bankCodeAndName: String,
    var bankAccNumber: String,

    var region: String = "",
    var nrtDocUrl: String = "",
    var canCall: Boolean,
)
