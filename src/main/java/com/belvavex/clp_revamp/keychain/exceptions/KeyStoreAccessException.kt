/*
 * An exception that carries a message together with the throwable that caused it.
 */
package com.belvavex.clp_revamp.keychain.exceptions

class KeyStoreAccessException(message: String, throwable: Throwable) : Exception(message, throwable) {
}
