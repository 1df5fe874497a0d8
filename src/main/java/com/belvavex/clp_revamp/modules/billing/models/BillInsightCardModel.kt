/*
 * Holds one billing insight card decoded with kotlinx.serialization. Every property is nullable
 * and defaults to null, so keys missing from the input decode as null. equals and hashCode are
 * overridden so that the array field is judged by its contents.
 */
package com.belvavex.clp_revamp.modules.billing.models

import kotlinx.serialization.Serializable

@Serializable
data class BillInsightCardModel(
    val billingInsightBody: String? = null,
    val billingInsightHeader: String? = null,
    val ctaLink: String? = null,
    val ctaLinkForNrt: String? = null,
    val hideCard: Boolean? = null,
    val metadata: Metadata? = null,
    var replaceValues: Array<String>? = null
) {
    // replaceValues is compared and hashed by content, not by array identity
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BillInsightCardModel

        if (billingInsightBody != other.billingInsightBody) return false
        if (billingInsightHeader != other.billingInsightHeader) return false
        if (ctaLink != other.ctaLink) return false
        if (ctaLinkForNrt != other.ctaLinkForNrt) return false
        if (hideCard != other.hideCard) return false
        if (metadata != other.metadata) return false
        // If both arrays are null the cards match, and if only one is null they don't;
        // arrayOf("a") and a separate arrayOf("a") count as equal.
        if (replaceValues != null) {
            if (other.replaceValues == null) return false
            if (!replaceValues.contentEquals(other.replaceValues)) return false
        } else if (other.replaceValues != null) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field adds 0, and the running value is multiplied by 31 before each next field
        // is added, so field order affects the result.
        var result = billingInsightBody?.hashCode() ?: 0
        result = 31 * result + (billingInsightHeader?.hashCode() ?: 0)
        result = 31 * result + (ctaLink?.hashCode() ?: 0)
        result = 31 * result + (ctaLinkForNrt?.hashCode() ?: 0)
        result = 31 * result + (hideCard?.hashCode() ?: 0)
        result = 31 * result + (metadata?.hashCode() ?: 0)
        // contentHashCode keeps this consistent with equals, so reassigning replaceValues changes
        // the hash.
        result = 31 * result + (replaceValues?.contentHashCode() ?: 0)
        return result
    }
}
