/*
 * Decodes the applyForServiceConfigurationByPath JSON key into sectionModelByPath, leaving it null
 * when that key is absent.
 */
package com.belvavex.clp_revamp.modules.home.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApplyForServiceData(
    @SerialName("applyForServiceConfigurationByPath")
    val sectionModelByPath: ApplyForServiceSectionModelByPath? = null
)
