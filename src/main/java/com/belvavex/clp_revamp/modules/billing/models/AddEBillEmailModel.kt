/*
 * Serializable e-bill email form state: address, error flag, after-input flag.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class AddEBillEmailModel(
    var eBillEmail: String?,
    var isError: Boolean,
    var afterInput: Boolean
)

{
    /** afterInput under the form's name. */
    var isAfterInput: Boolean
        get() = afterInput
        /**
         * JvmName avoids clashing with afterInput's generated setAfterInput setter.
         */
        @JvmName("setIsAfterInput") set(value) { afterInput = value }
}
