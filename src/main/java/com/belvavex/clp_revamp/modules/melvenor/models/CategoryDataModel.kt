/*
 * Wraps one nullable MelveNorCategoryModelList, serialized under its own property name.
 */
package com.belvavex.clp_revamp.modules.melvenor.models

import kotlinx.serialization.Serializable

@Serializable
data class CategoryDataModel(val melveNorCategoryModelList : MelveNorCategoryModelList?)
