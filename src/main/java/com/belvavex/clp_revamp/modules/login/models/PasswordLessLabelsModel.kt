/*
 * Reads the JSON "data" key into labels, using a new LabelsModel() when the key is absent.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PasswordLessLabelsModel(
    @SerialName("data")
    val labelsModel: LabelsModel? = LabelsModel()
)
