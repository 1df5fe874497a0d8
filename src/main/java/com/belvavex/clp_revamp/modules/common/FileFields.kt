package com.belvavex.clp_revamp.modules.common

/**
 * Bare file names with no directory, so the reader must supply the location. Names are snake_case
 * and end in ".json".
 */
object FileFields {

    /** bank code json string */
    const val BANK_CODE_JSON: String = "bank_code.json"

    /** billing payment json string */
    const val BILLING_PAYMENT_JSON: String = "billing_payment.json"

    /** move in json string */
    const val MOVE_IN_JSON: String = "move_in.json"

    /** move out json string */
    const val MOVE_OUT_JSON: String = "move_out.json"

    /** premise function string */
    const val PREMISE_FUNCTION_JSON: String = "premise_function.json"

    /** prfile creation string */
    const val PROFILE_CREATION_JSON: String = "profile_creation.json"

    /** trade class */
    const val TRADE_CLAZZ_JSON: String = "trade_clazz.json"
}
