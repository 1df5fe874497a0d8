package com.belvavex.clp_revamp.modules.common

/**
 * Request values for language (cn, en), card brand (VISA, MasterCard) and purchase type; the
 * one-off type is sent as onetime.
 */
object RECParams {
    const val LANGUAGE_TYPE_CN = "cn"
    const val LANGUAGE_TYPE_EN = "en"
    const val CREDIT_CARD_TYPE_VISA = "VISA"
    const val CREDIT_CARD_TYPE_MASTER_CARD = "MasterCard"
    const val PURCHASE_TYPE_MONTHLY = "monthly"
    const val PURCHASE_TYPE_ONE_OFF = "onetime"
}
