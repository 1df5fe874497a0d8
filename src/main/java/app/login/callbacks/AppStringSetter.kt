/*
 * Stores its string argument as the application's pending token; a null argument throws, but only
 * once the application instance exists.
 */
package app.login.callbacks

import com.belvavex.clp_revamp.MainApplication

object AppStringSetter : (Any?) -> Unit {
    override fun invoke(token: Any?) {
        val value = token as String?
        MainApplication.instance?.run {
            pendingToken = value!!
        }
    }
}
