package com.belvavex.clp_revamp.modules.moveout.screens

import app.api.UserInfoService2
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.movein.models.MoveInRequestModel
import org.koin.android.ext.android.inject

/**
 * Base of the move-out steps that take an address (refund cheque address, final-bill address):
 * the typed address fields, whether each is valid, and the move request they end up in.
 */
abstract class AddressFormSuperScreen : BaseScreen() {
    @get:JvmName("userInfoServiceV2Property")
    val userInfoServiceV2: UserInfoService2 by inject()

    fun getUserInfoServiceV2(): UserInfoService2 = userInfoServiceV2

    val moveInRequest: MoveInRequestModel
        get() = userInfoServiceV2.moveInRequest
    val moveRequest: MoveInRequestModel
        get() = moveInRequest

    /** The screen's name in analytics. */
    var screenName = ""
    /** Refund or FinalBill: which address this form takes. */
    var refundType = ""
    val billFlow: String
        get() = refundType

    var district = ""
    var street = ""
    var houseStreet = ""
    var estate = ""
    var phase = ""
    var block = ""
    var floor = ""
    var room = ""
    var districtValid = true
    var streetValid = true
    var houseStreetValid = true
    var estateValid = true
    var phaseValid = true
    var blockValid = true
    var floorValid = true
    var roomValid = true

    var blockText: String
        get() = block
        set(value) { block = value }
    var isBlockValid: Boolean
        get() = blockValid
        @JvmName("setIsBlockValid") set(value) { blockValid = value }
}
