/*
 * Stores each received string as the application's pendingToken, and stores nothing while
 * MainApplication.instance is null.
 */
package splash.handlers

import com.belvavex.clp_revamp.MainApplication

class MainAppTokenSetter : (String) -> Unit {
    override fun invoke(v: String) {
        MainApplication.instance?.pendingToken = v
    }

    companion object {
        val tokenSetter = MainAppTokenSetter()
    }
}
