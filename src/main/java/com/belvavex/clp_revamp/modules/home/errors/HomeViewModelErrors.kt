/*
 * Sealed exception type whose single subclass carries a fixed key as its message.
 */
package com.belvavex.clp_revamp.modules.home.errors

sealed class HomeViewModelErrors(message: String?) : Exception(message) {

    class TheServiceOnlyApplicablePrimaryAccount : HomeViewModelErrors("theServiceOnlyApplicablePrimaryAccount")
}
