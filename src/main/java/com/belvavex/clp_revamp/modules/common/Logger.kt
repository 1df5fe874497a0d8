/*
 * Tag strings for log output, one general tag and one config tag.
 */
package com.belvavex.clp_revamp.modules.common

object Logger {
    const val CLPTag = "CLP_LOGGER"
    const val ConfigTag = "Config"
}
