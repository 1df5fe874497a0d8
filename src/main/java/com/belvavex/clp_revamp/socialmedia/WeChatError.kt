/*
 * Sealed exception hierarchy for WeChat failures; BaseError's message is fixed text.
 */
package com.belvavex.clp_revamp.socialmedia

sealed class WeChatError(message: String) : Exception(message) {
    class BaseError(errorCode: Int, reason: String) : WeChatError("WeChat BaseError")
}
