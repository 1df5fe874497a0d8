package com.belvavex.clp_revamp.modules.common

/**
 * @Description: Business partner number service-related status
 */
object BpNumberPermission {
    /**
     * Permission has already been accepted
     */
    const val PERMISSION_ALREADY_ACCEPT = "001"
}
