/*
 * Holds a CA number and the emails to submit for it; equals and hashCode are written by hand so
 * the array field behaves consistently.
 */
package com.belvavex.clp_revamp.modules.profile.models

data class EBillingSubmitEmailModel(val caNumber: String,
                                    val submitEmails: Array<String>) {

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as EBillingSubmitEmailModel

        if (caNumber != other.caNumber) return false
        if (!submitEmails.contentEquals(other.submitEmails)) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the number's hash times 31 with the array's content hash, so instances that
        // compare equal also hash equally.
        return caNumber.hashCode() * 31 + submitEmails.contentHashCode()
    }

    override fun toString(): String {
        return super.toString()
    }
}
