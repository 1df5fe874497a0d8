/*
 * Outermost decoding layer over the mapping list; data stays null when the input omits it.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

@Serializable
class IdTypeMappingModelListResponse {
    var data : IdTypeMappingModelListData?=null
}
