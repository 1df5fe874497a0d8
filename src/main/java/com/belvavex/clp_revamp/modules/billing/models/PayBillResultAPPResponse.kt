/*
 * Models a JSON payload whose fields are all nullable strings, read by kotlinx.serialization and
 * also java.io.Serializable.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent JSON keys decode to the null defaults, and contractAcct maps to the key contractAccount.
 */
@Serializable
data class PayBillResultAPPResponse (

    var applicationArea: String? = null,
    var ppsRefNo: String? = null,
    var refNumber: String? = null,
    var companyCode: String? = null,
    var statusCode: String? = null,
    var lot: String? = null,
    var valueDate: String? = null,
    var paymentCategory: String? = null,
    var amount: String? = null,
    @SerialName("contractAccount")
    var contractAcct: String? = null,

    ): java.io.Serializable
