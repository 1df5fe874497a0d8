/*
 * Holds nullable customer billing-address fields, each defaulting to an empty string, so an
 * instance can be built with no arguments.
 */
package com.belvavex.clp_revamp.modules.moveout.models

data class RefundCacheDataModel (
    //Customer
    var billRegion: String? ="",
    var inBillHouse: String? ="",
    var inBillDistrict: String? ="",
    var inBillFloor: String? ="",
    var inBillStreet: String? ="",
    var inBillFlat: String? ="",
    var inBillText1: String? ="",
    var inBillText2: String? ="",
)
