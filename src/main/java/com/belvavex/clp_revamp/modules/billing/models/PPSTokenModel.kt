/*
 * Four mutable string fields, serializable by kotlinx.serialization; each property name becomes
 * its encoded key.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class PPSTokenModel(
    var msgid: String,
    var rescode: String,
    var resmsg: String,
    var uniquetoken: String
)
