/*
 * Serializable record of three nullable strings, each set to empty when the input omits it.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class GroupBillChildModel(
var date : String? = "" ,
var apiModifiedDate : String? = "" ,
var typePdf : String? = ""
    )
