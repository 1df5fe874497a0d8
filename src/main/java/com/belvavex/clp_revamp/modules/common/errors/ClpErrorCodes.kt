package com.belvavex.clp_revamp.modules.common.errors

/** True when the error's CLP code (getErrorCode) is one of [codes]. */
fun Throwable.isClpErrorArray(codes: List<String>): Boolean {
    var code: String? = null
    getErrorCode { c, _ -> code = c }
    return code in codes
}
