/*
 * Holds a billing address split into parts from region down to flat. Every field defaults to
 * empty; house and phase are fixed after construction, while the rest can change.
 */
package com.belvavex.clp_revamp.modules.moveout.models

data class InBillReq(
    var inBillRegion : String = "",
    var inBillDistrict : String = "",
    var inBillStreet : String = "",
    val inBillHouse : String = "",
    var inBillEstate : String = "",
    val inBillPhase : String = "",
    var inBillBuilding : String = "",
    var inBillFloor : String = "",
    var inBillText1 : String = "",
    var inBillFlat : String = "",
    var inBillText2 : String = ""
)
