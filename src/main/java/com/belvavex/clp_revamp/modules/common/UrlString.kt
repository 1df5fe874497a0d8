/*
 * Fixed URL fragments used to match or build web view addresses.
 */
package com.belvavex.clp_revamp.modules.common

object UrlString {
    const val ABOUT_BLANK: String = "about:blank"

    const val MAIL_TO_COLON: String = "mailto:"

    const val NO_FOUND_ASPX: String = "404.aspx"
}
