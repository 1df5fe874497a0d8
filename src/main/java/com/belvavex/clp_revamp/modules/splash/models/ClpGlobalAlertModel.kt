/*
 * Serializable wrapper; its unannotated field maps to the JSON key data.
 */
package com.belvavex.clp_revamp.modules.splash.models

@kotlinx.serialization.Serializable
data class ClpGlobalAlertModel(
    val data: ClpGlobalAlertDataModel
)
