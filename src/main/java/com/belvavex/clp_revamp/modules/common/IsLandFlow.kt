/*
 * Lowercase string names for the init, edit and done flow steps.
 */
package com.belvavex.clp_revamp.modules.common

object IsLandFlow {
    const val INIT = "init"
    const val EDIT = "edit"
    const val DONE = "done"
}
