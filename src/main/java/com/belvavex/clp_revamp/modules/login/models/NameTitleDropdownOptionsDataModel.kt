/*
 * Holds an optional dropdown options list and can be encoded by kotlinx.serialization or by Java
 * serialization.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

@Serializable
data class NameTitleDropdownOptionsDataModel(
    var dropdownOptionsModelList: DropdownOptionsListModel? = null
) : java.io.Serializable
