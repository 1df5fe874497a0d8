/*
 * Holds email provider name fragments as string constants, with no logic of their own.
 */
package com.belvavex.clp_revamp.modules.common.utils

object EmailDomain {
    const val YAHOO = "yahoo"
    const val I_COULD = "icould"
    const val HOTMAIL = "hotmail"
    const val GMAIL = "gmail"
    const val AA_MAIL = "aamail"
}
