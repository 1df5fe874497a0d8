/*
 * Holds one page of address results with a total count and the current page number. If a JSON key
 * is missing, count and currentPage become 0 and result becomes an empty list, but an explicit
 * null result stays null.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddressInfoData(
    @SerialName("count")
    var count: Int = 0,
    @SerialName("currentPage")
    var currentPage: Int = 0,
    @SerialName("result")
    var result: List<AddressInfoListModel>? = emptyList()
)
