/*
 * Holds two query parameter names as shared string constants.
 */
package com.belvavex.clp_revamp.modules.common.utils

object MoveInQuery {

    const val QUERY_REFER = "refer"
    const val QUERY_REFID = "refid"
}
