/*
 * Serializable wrapper reading its single field from the JSON key globalAlertModelList.
 */
package com.belvavex.clp_revamp.modules.splash.models

import kotlinx.serialization.SerialName

@kotlinx.serialization.Serializable
data class ClpGlobalAlertDataModel(
    @SerialName("globalAlertModelList") val modelList: GlobalAlertModelList
)
