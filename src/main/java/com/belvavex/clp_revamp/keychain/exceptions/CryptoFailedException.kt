/*
 * Thrown when encrypting or decrypting fails, optionally wrapping the underlying cause.
 */
package com.belvavex.clp_revamp.keychain.exceptions

class CryptoFailedException(message: String, cause: Throwable? = null) : Exception(message, cause)
