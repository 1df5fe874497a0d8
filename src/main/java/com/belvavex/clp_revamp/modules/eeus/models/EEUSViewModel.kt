/*
 * Pairs a key with an untyped value; Java serialization of an instance succeeds only if that value
 * is serializable too.
 */
package com.belvavex.clp_revamp.modules.eeus.models

data class EEUSViewModel(
    val key: String? = null,
    val value: Any? = null
):java.io.Serializable
