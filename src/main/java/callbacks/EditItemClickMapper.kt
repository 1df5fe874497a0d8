package callbacks

import app.profile.forms.ProfileAction
import com.belvavex.clp_revamp.modules.profile.components.ProfileEditListItemView

/** Turns a click on a profile menu row into that row's action (the ProfileScreen cell binding, kind 2). */
class EditItemClickMapper(private val view: ProfileEditListItemView, private val kind: Int) : (Any?) -> ProfileAction {
    override fun invoke(event: Any?): ProfileAction = view.cellType
}
