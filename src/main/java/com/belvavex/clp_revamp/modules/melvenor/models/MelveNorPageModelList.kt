/*
 * Serializable wrapper for an optional list of ItemsData, each holding its own article list.
 */
package com.belvavex.clp_revamp.modules.melvenor.models

import kotlinx.serialization.Serializable

@Serializable
data class MelveNorPageModelList(val items: List<ItemsData>? = null)
