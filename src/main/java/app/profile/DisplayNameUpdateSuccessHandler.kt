/*
 * Reacts to a display-name update reply by pushing the string "showSuccess" to the view model's
 * showSuccess relay; a null reply or any code other than 200 emits nothing.
 */
package app.profile

import com.belvavex.clp_revamp.modules.profile.models.EditDisplayNameResponse

class DisplayNameUpdateSuccessHandler (private val viewModel: NicknameViewModel) : ((EditDisplayNameResponse?)->Unit) {
    override fun invoke(event: EditDisplayNameResponse?) {
        if (event != null && event.code == 200) {
            viewModel.output.showSuccess.accept("showSuccess")
        }
    }
}
