/*
 * String identifiers for the four login methods: email, mobile, ID and IAmSmart.
 */
package com.belvavex.clp_revamp.modules.common

object LoginMethod {
    const val LOGIN_METHOD_EMAIL = "Email"
    const val LOGIN_METHOD_MOBILE = "Mobile"
    const val LOGIN_METHOD_ID = "ID"
    const val LOGIN_METHOD_I_AM_SMART = "IAmSmart"
}
