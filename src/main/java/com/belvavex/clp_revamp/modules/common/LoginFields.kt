/*
 * Key strings for login extras, plus SecondaryCA, which is a value rather than a key.
 */
package com.belvavex.clp_revamp.modules.common

object LoginFields {
    const val IS_UPDATE = "isUpdate"
    const val IS_FROM_INSTEAD = "isFromInstead"
    const val FROM_VALUE_SECONDARY_CA = "SecondaryCA"
    const val IS_PASSWORD_LESS = "is_password_less"
    const val DELIVER_ID = "deliverId"
    const val DELIVER_VALUE = "deliverValue"
}
