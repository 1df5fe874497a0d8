/*
 * Lists four entrance kinds, which carry no data beyond their names.
 */
package com.belvavex.clp_revamp.modules.profile.models

enum class EBillingEntranceType {
    EBILLING, NOTIFICATION, ELECBILL, REC
}
