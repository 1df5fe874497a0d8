/*
 * Holds a child account's detail fields as a kotlinx-serializable record, with dates and amounts
 * kept as nullable strings.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when keys are absent, and information is read from the
 * personInformation key.
 */
@Serializable
data class ViewChildAccountDetailData(
    var category: String? = null,
    var type: String? = null,
    var ca: String? = null,
    var status: String? = null,
    var address: String? = null,

    var tariffType: String? = null,
    var referenceNumber: String? = null,
    var fromDate: String? = null,
    var toDate: String? = null,
    var dueDate: String? = null,
    var outstandingAmount: String? = null,
    @SerialName("personInformation")
    var information: ViewChildAccountDetailPersonInformation? = null
)
