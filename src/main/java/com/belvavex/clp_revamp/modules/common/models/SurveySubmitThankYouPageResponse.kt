/*
 * Serializable response wrapper whose data becomes a new DataModule when the JSON leaves out that
 * key.
 */
package com.belvavex.clp_revamp.modules.common.models

import kotlinx.serialization.Serializable

@Serializable
data class SurveySubmitThankYouPageResponse(
    val data: DataModule? = DataModule()
)
