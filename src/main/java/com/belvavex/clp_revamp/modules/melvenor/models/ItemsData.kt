/*
 * Serializable holder for an optional article list, which is left null when absent from decoded
 * input.
 */
package com.belvavex.clp_revamp.modules.melvenor.models

import kotlinx.serialization.Serializable

@Serializable
data class ItemsData(val articleList: List<MelveNorArticleList>? = null)
