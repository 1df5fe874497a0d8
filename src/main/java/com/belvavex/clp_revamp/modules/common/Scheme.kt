/*
 * URI scheme names, without colons, for matching or building links.
 */
package com.belvavex.clp_revamp.modules.common

object Scheme {
    const val MAIL_TO: String = "mailto"

    const val TEL: String = "tel"

    const val HTTPS: String = "https"

    const val CLP_HK: String = "clphk"
}
