/*
 * Mutable validity flag and error message, defaulting to invalid and empty.
 */
package com.belvavex.clp_revamp.modules.common.utils

data class ValidationResult(var isValid: Boolean = false, var error: String = "")
