/*
 * Declares a sealed exception base whose subclasses carry a message.
 */
package com.belvavex.clp_revamp.modules.common

sealed class GenericError(message: String): Exception(message)
