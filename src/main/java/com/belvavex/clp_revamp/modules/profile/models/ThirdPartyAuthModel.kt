/*
 * Pairs a third-party auth type with a mutable bound flag.
 */
package com.belvavex.clp_revamp.modules.profile.models

data class ThirdPartyAuthModel(val type: String, var bound: Boolean)
