/*
 * Serializable wrapper whose items field holds the decoded list of GlobalAlertDataModelItem
 * entries.
 */
package com.belvavex.clp_revamp.modules.splash.models

import kotlinx.serialization.Serializable

@Serializable
data class GlobalAlertModelList(
val items: List<GlobalAlertDataModelItem>
)
