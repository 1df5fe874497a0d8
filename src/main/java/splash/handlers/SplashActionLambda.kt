/*
 * Handles splash start-up results by actionIndex. Index 0 finishes the host activity, indexes 1
 * and 2 show the mandatory and recommended update dialogs, and any other index opens the given
 * string as a URI with a view intent and then finishes the activity. The argument is cast to the
 * type each index expects (Unit, Boolean or String), so a caller passing another type gets a
 * ClassCastException. The dialog buttons are wired to SplashDialogClickListener indexes, which
 * subscribe back to this class with index 3 or 4 to open the update link.
 */
package splash.handlers

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.splash.screen.SplashScreen

class SplashActionLambda(
    val splashScreen: SplashScreen,
    val actionIndex: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?): Unit {
        when (actionIndex) {
            0 -> {
                val _p1: Unit = p1 as Unit
                splashScreen.activity?.finish()
            }
            1 -> {
                // The Boolean is only cast, not read, and each call builds and shows a new dialog.
                val _p1: Boolean = p1 as Boolean
                // Mandatory update dialog that cannot be cancelled. Cancel goes to listener 2,
                // which finishes the activity, and update goes to listener 5.
                AlertDialog.Builder(splashScreen.requireContext())
                    .setTitle(LanguageStrings.string(R.string.common_attention))
                    .setMessage(LanguageStrings.string(R.string.common_update_mandatory))
                    .setNegativeButton(
                        LanguageStrings.string(R.string.common_cancel),
                        SplashDialogClickListener(splashScreen, 2)
                    )
                    .setPositiveButton(
                        LanguageStrings.string(R.string.common_update),
                        SplashDialogClickListener(splashScreen, 5)
                    )
                    .setCancelable(false)
                    .create()
                    .show()
            }
            2 -> {
                val _p1: Boolean = p1 as Boolean
                // Recommended update dialog. Later goes to listener 4, whose token refresh resumes
                // the start-up flow that waits while a soft update is required. Update now goes to
                // listener 3.
                AlertDialog.Builder(splashScreen.requireContext())
                    .setTitle(LanguageStrings.string(R.string.common_attention))
                    .setMessage(LanguageStrings.string(R.string.common_update_recommend))
                    .setNegativeButton(
                        LanguageStrings.string(R.string.common_later),
                        SplashDialogClickListener(splashScreen, 4)
                    )
                    .setPositiveButton(
                        LanguageStrings.string(R.string.common_update_now),
                        SplashDialogClickListener(splashScreen, 3)
                    )
                    .setCancelable(false)
                    .create()
                    .show()
            }
            3 -> {
                val _p1: String = p1 as String
                // If no installed app handles the intent, startActivity throws before finish is
                // reached.
                splashScreen.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(_p1))
                )
                // The splash activity closes as soon as the link has been handed to another app.
                splashScreen.activity?.finish()
            }
            else -> {
                val _p1: String = p1 as String
                splashScreen.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(_p1))
                )
                splashScreen.activity?.finish()
            }
        }
    }
}
