/*
 * Holds the query parameter keys refid and refer as shared constants.
 */
package com.belvavex.clp_revamp.modules.common.helper

object MoveInQuery {

    const val QUERY_REFID = "refid"
    const val QUERY_REFER = "refer"

}
