/*
 * Top-level wrapper whose nullable data field carries the dropdown options payload; it defaults to
 * null.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

@Serializable
data class NameTitleDropdownOptionsModel(
    val data: NameTitleDropdownOptionsDataModel? = null
){
}
