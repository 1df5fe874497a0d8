/*
 * Holds the ID type mappings in a mutable list that starts empty but may be set to null.
 */
package com.belvavex.clp_revamp.modules.login.models

import java.io.Serializable

@kotlinx.serialization.Serializable
data class IdTypeMappingModelList(
    var items : MutableList<IdTypeMappingModel>?= mutableListOf()
): Serializable
