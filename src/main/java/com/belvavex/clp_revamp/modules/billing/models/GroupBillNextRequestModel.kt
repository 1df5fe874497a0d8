/*
 * Holds a group bill request as a kotlinx-serializable value whose fields are all nullable,
 * default to null and are vars, so an instance can start empty and be filled in piece by piece.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GroupBillNextRequestModel(
    var cutOffDate: String? = null,
    var contractPerson: String? = null,
    var contractMobile: String? = null,
    var contractLandline: String? = null,
    var emailOfRegistered: String? = null,
    var primaryEmail: String? = null,
    var otherEmail: String? = null,
    var eBillEmailList: List<String>? = null,
    @SerialName("customerAccount")
    var customerAcct: String? = null,
    @SerialName("customerAccountList")
    var customerAcctList: List<String>? = null,
    var remarks: String? = null
)
