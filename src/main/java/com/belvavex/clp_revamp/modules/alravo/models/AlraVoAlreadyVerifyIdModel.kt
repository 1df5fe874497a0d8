/*
 * Immutable identity record holding contact details and their display flags; every field defaults
 * to empty or false.
 */
package com.belvavex.clp_revamp.modules.alravo.models

data class AlraVoAlreadyVerifyIdModel(
    val hkId:String = "",
    val hkName:String = "",
    val alraVoIdType:String = "",
    val isDisplayEmail:Boolean = false,
    val isDisplayMobile:Boolean = false,
    val mobile:String = "",
    val email:String = "",
)
