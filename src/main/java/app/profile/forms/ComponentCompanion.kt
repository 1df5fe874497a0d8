package app.profile.forms

import com.belvavex.clp_revamp.modules.profile.components.EditAction

/**
 * Single shared EditAction instance that adds nothing of its own.
 */
object ComponentCompanion : EditAction() {

}
