/*
 * Holds an edge code key and two can't-find-address markers.
 */
package com.belvavex.clp_revamp.modules.common

object Edge {
    const val EDGE_CODE: String = "edge_code"

    const val CANT_FIND_ADDRESS: String = "CTFA"

    const val CANT_FIND_ADDRESS_HISTORY: String = "CAN'T FIND ADDRESS"
}
