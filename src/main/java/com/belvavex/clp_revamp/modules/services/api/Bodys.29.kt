package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.Serializable

/**
 * Only a namespace: MoveOutSubmitReq is nested, not inner, so no Bodys instance is needed.
 */
class Bodys {
    /**
     * Every field is a nullable String defaulting to "", so flags and amounts are sent as text.
     * Under default Json settings, fields left at "" are omitted, while an explicit null is
     * written out.
     */
    @Serializable
    data class MoveOutSubmitReq(
        val recordId: String? = "",
        val ca: String? = "",
        val moDate: String? = "",
        val deposit: String? = "",
        val isAutoPay: String? = "",
        val paymentMethod: String? = "",
        val accountHolder: String? = "",
        val accountNumber: String? = "",
        val bankCode: String? = "",
        val isEditBillAddress: String? = "",
        val billRegion: String? = "",
        val inBillDistrict: String? = "",
        val inBillStreet: String? = "",
        val inBillHouse: String? = "",
        val inBillEstate: String? = "",
        val inBillPhase: String? = "",
        val inBillBuilding: String? = "",
        val inBillFloor: String? = "",
        val inBillText1: String? = "",
        val inBillFlat: String? = "",
        val inBillText2: String? = "",
        val isByEmail: String? = "",
        val bankAccName: String? = "",
        val billEmail: String? = "",
        val nrtDocUrl: String? = "",
        val refundBy: String? = "",
        val targetCA: String? = "",
    )
}
