/*
 * Sealed error type for the account-transfer view model, with one fixed-message subtype.
 */
package com.belvavex.clp_revamp.modules.profile.errors

sealed class AccountTransferViewModelErrors(message: String) : Exception(message) {
    class ManualAccountTransferError : AccountTransferViewModelErrors("Manual Account Transfer Error")
}
