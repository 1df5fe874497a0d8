/*
 * Pairs one entered email with its position and check status.
 */
package com.belvavex.clp_revamp.modules.profile.models

data class RegisterEmailModel(
    var index:Int,
    var inputEmail:String,
    var checkStatus: EBillingEmailCheckStatus,
    var selectionIndex: Int = 0
)
