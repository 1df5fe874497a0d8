/*
 * Action strings for opening a URL and for returning to the app.
 */
package com.belvavex.clp_revamp.modules.common

object JSAction {
    const val OPEN_URL = "openurl"
    const val RETURN_APP = "close"

}
