/*
 * Pairs an email with an index; valid starts false and stays mutable.
 */
package com.belvavex.clp_revamp.modules.profile.models

data class SubmitEmailModel(val index: Int, val email: String, var valid: Boolean = false)
