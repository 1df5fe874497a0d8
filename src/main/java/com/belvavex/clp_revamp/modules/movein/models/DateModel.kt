/*
 * Serializable holder for one work-date string, which stays mutable after construction.
 */
package com.belvavex.clp_revamp.modules.movein.models

import kotlinx.serialization.Serializable

@Serializable
data class DateModel(
    var workDate: String
)
