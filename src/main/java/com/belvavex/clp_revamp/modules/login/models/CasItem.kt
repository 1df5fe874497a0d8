/*
 * Holds one record for the login models, with ID and verification fields, status, points, category
 * and several address forms; most fields are mutable and nullable.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

/**
 * The record works with both kotlinx.serialization and java.io.Serializable; since every parameter
 * has a default, a payload missing any key still decodes, leaving null or an empty string.
 */
@Serializable
data class CasItem(
    var ca:String? = null,
    var caMask:String? = null,
    val address:String = "",
    val chiAddress:String="",
    val engAddress:String="",
    val type:String = "",
    var isIDVerified:Boolean? = null,
    var idType:String? = null,
    var idNumber:String? = null,
    var status:String? = null,
    var velvivelAccountName:String? = null,
    var velvivelId:String? = null,
    var velvivelPoint:String? = null,
    var velvivelEmail:String? = null,
    var postEngAddress:String? = null,
    var postChiAddress:String? = null,
    var addressObject:AddressObject? = null,
    var isGroup:Boolean? = null,
    var hide:Boolean? = null,
    var moveOutDate: String? = null,
    val rateCategory:String? = null,
    var category:String? = null,
    val accountClass: String? = null):java.io.Serializable {

}
