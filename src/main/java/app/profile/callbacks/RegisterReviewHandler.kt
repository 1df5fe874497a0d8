/*
 * Serves the registration review screen, with `mode` picking the job. Mode 0 shows or hides the
 * invalid-information notice from a status code string. Every other mode returns the screen's
 * registration model.
 */
package app.profile.callbacks

import android.view.View
import com.belvavex.clp_revamp.modules.profile.screen.RegisterReviewScreen

class RegisterReviewHandler(
    private val screen: RegisterReviewScreen,
    private val mode: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                val statusCode = p1 as String
                // Only the exact string "200" hides the notice. For example, "201" or "500" leaves
                // it visible.
                if( statusCode == "200" ) {
                    screen.binding.tvInformationInvalid.visibility = View.GONE
                } else {
                    screen.binding.tvInformationInvalid.visibility = View.VISIBLE
                }
                Unit
            }

            else -> {
                screen.registerAccountModel
            }
        }
    }
}
