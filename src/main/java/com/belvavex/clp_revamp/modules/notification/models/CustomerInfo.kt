/*
 * Carries a customer's account, contact and address details as an immutable value that
 * kotlinx.serialization can encode and decode.
 */
package com.belvavex.clp_revamp.modules.notification.models

import kotlinx.serialization.Serializable

/**
 * Every field is a nullable String defaulting to null, so decoding still succeeds when any key is
 * missing. The data class's equality compares all 22 fields.
 */
@Serializable
data class CustomerInfo(
    val caEmail: String? = null,
    val displayName: String? = null,
    val contractAccount: String? = null,
    val parentCA: String? = null,
    val billingClass: String? = null,
    val parentAccountFlag: String? = null,
    val disableCode: String? = null,
    val multiContractFlag: String? = null,
    val moveInDate: String? = null,
    val email: String? = null,
    val mobile: String? = null,
    val bpNumber: String? = null,
    val chineseName: String? = null,
    val englishName: String? = null,
    val rateCategory: String? = null,
    val telephone: String? = null,
    val title: String? = null,
    val language: String? = null,
    val addr: String? = null,
    val postal: String? = null,
    val chiAddress: String? = null,
    val chiPostalAddr: String? = null
)
