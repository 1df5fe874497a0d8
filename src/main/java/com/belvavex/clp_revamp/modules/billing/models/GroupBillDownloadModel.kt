/*
 * Describes one group bill to download; it is serializable both by kotlinx and by Java
 * serialization.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class GroupBillDownloadModel(
    var ca: String = "",
    var fileName: String? = "",
    var printType: String? = ""
) : java.io.Serializable
