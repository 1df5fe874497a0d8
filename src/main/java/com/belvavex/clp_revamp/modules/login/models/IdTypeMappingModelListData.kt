/*
 * Adds one wrapping level around the mapping list, whose field defaults to null.
 */
package com.belvavex.clp_revamp.modules.login.models

import java.io.Serializable

@kotlinx.serialization.Serializable
data class IdTypeMappingModelListData(
    var idTypeMappingModelList :IdTypeMappingModelList ?= null,
): Serializable
