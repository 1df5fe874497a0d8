/*
 * An exception that carries only a message and no underlying cause.
 */
package com.belvavex.clp_revamp.keychain.exceptions

class EmptyParameterInputException(message: String) : Exception(message)
