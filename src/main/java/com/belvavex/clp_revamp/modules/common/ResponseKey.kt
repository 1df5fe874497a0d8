/*
 * JSON field names read from server response bodies.
 */
package com.belvavex.clp_revamp.modules.common

object ResponseKey {
    const val KEY_CODE: String = "code"

    const val KEY_ERROR_CODE: String = "error_code"

    const val KEY_STATE: String = "state"

    const val KEY_MESSAGE: String = "message"
}
