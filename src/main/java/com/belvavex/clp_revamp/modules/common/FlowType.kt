/*
 * Holds the two flow-type labels, None and Agent, as strings.
 */
package com.belvavex.clp_revamp.modules.common

object FlowType {
    const val None = ""
    const val Agent = "agent"
}
