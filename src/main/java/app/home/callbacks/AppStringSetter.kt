/*
 * Stores a received token as the application's pending token, doing nothing when there is no
 * application instance.
 */
package app.home.callbacks

import com.belvavex.clp_revamp.MainApplication

object AppStringSetter : (String) -> Unit {
    override fun invoke(token: String) {
        MainApplication.instance?.pendingToken = token
    }
}
