/*
 * Declares a singleton instance of EditAction with no added members.
 */
package com.belvavex.clp_revamp.modules.profile.components


object ComponentCompanion : EditAction() {

}
