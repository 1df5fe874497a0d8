/*
 * Wraps a nullable Config, which defaults to a fresh Config() when the config key is absent.
 */
package com.belvavex.clp_revamp.modules.common.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DataModule(
    @SerialName("config")
    val config: Config? = Config()
)
