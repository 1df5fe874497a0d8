/*
 * The string value that marks the title type as enabled.
 */
package com.belvavex.clp_revamp.modules.common

object TitleNameStatus {
    const val TITLE_TYPE_ENABLE: String = "1"
}
