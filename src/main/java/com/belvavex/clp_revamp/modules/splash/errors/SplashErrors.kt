/*
 * Sealed splash exceptions, so a when can cover both subclasses exhaustively; each passes an empty
 * message.
 */
package com.belvavex.clp_revamp.modules.splash.errors

import com.belvavex.clp_revamp.modules.splash.models.ClpCheckOutageModel

sealed class SplashErrors(message : String) : Exception(message){
    class JailBreakErrors() : SplashErrors(message = "")
    class OutageError(val model: ClpCheckOutageModel) : SplashErrors(message = "")
}
