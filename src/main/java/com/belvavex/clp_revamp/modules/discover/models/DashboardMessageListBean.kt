/*
 * Holds optional English and Chinese messages, serializable through both kotlinx and Java.
 */
package com.belvavex.clp_revamp.modules.discover.models

@kotlinx.serialization.Serializable
data class DashboardMessageListBean(
    val englishMessage: String? = null,
    val chineseMessage: String? = null,
) : java.io.Serializable
