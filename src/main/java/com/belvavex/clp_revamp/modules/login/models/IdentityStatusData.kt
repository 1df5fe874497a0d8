/*
 * Holds a user's identity and verification state, including verified flags, contact values,
 * in-progress markers and submitted details, as one mutable record.
 */
package com.belvavex.clp_revamp.modules.login.models

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each key as optional: a missing
 * email or phoneId decodes to an empty string, and any other missing key decodes to null.
 */
@Serializable
data class IdentityStatusData(
    var profileName: String? = null,
    var firstName: String? = null,
    var emailVerified: Boolean? = null,
    var email: String = "",
    var phoneIdVerified: Boolean? = null,
    var phoneId: String = "",
    var inVerifyProcess: String? = null,
    var inVerifyProcessStatus: String? = null,
    var tag: String? = null,
    var bpVerified: Boolean? = null,
    var bpList:  List<BpList>? = null,
    var submittedIdentityInfo: SubmittedIdentityInfo? = null
) : java.io.Serializable
