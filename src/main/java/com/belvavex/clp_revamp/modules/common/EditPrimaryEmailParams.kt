/*
 * Request values for editing the primary email: the OTP channel and the source.
 */
package com.belvavex.clp_revamp.modules.common

object EditPrimaryEmailParams {

    const val OTP_CHANNEL_EMAIL: String = "E"
    const val SOURCE_MOBILE: String = "Mob"
}
