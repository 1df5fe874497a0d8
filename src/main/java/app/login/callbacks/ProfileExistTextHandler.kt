/*
 * Applies a string result to the profile-exists screen by mode. Mode 0 shows the body view but
 * sets its text only for strings longer than 10 characters, so a shorter one leaves the previous
 * text. Other modes pass the string to the screen's error handler; both casts throw on null.
 */
package app.login.callbacks

import android.view.View
import android.widget.TextView
import com.belvavex.clp_revamp.modules.login.screens.ProfileExistScreen

class ProfileExistTextHandler(private val screen: ProfileExistScreen, private val mode: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val response =
                    p1 as String
                if (response.length > 10) (screen.binding.bodyView as TextView).text = response
                (screen.binding.bodyView as TextView).visibility = View.VISIBLE
            }

            else -> screen.screenErrorHandler((p1 as String))


        }
    }
}
