package com.belvavex.clp_revamp.modules.services.api

import kotlinx.serialization.Serializable

/**
 * Every field has a default, so callers may set only some; strings start empty, while navitem and
 * fileUrls start null, not empty.
 */
@Serializable
data class EEUSAddApplicationReq(
    val ca:String? = "",
    val contactName:String? = "",
    val contactNo:String? = "",
    val emailID : String?="",
    val sec88:String? = "",
    val preferChannel:String? = "",
    val paymentMethod:String? = "",
    val purchaseFrom:String? = "",
    val natureofBusiness:String? = "",
    val navitem:List<Bodys.EEUSNavItemBody>?=null,
    val fileUrls: List<String>? = null,
    val bpName:String = "",
    val inputType: String = "",
    val inputValue: String = "",
)
