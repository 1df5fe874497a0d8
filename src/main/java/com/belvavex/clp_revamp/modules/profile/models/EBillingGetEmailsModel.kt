/*
 * Serializable holder for one primary email and six numbered emails, each nullable, so a reader
 * must null-check every slot.
 */
package com.belvavex.clp_revamp.modules.profile.models

import kotlinx.serialization.Serializable

@Serializable
data class EBillingGetEmailsModel(val primaryEmail : String?, val email1 : String?, val email2 : String?, val email3 : String?, val email4 : String?, val email5 : String?, val email6 : String?)
