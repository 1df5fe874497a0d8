/*
 * Bundles a move-in request model with billing choices, email text, island bill address parts and
 * visibility flags in one mutable value.
 */
package com.belvavex.clp_revamp.modules.moveout.models

import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel

data class BillReceiverClickModule(
    var model: MoveInRequestModel,
    var housingType: String,
    var billType: String,
    var isEditBillEmailVisible: Boolean,
    var emailText: String,
    var islandBillDistrict: String,
    var islandBillStreet: String,
    var islandBillEstate: String,
    var islandBillFloor: String,
    var islandBillUnit: String,
    var islandBillBlock: String,
    var islandBillHouse: String,
    var islandBillPhase: String,
    var isHkIslandLLVisible: Boolean,
    var region: String = "",
    var canCall: Boolean,
    var isEditMailingAddressVisible: Boolean
)
