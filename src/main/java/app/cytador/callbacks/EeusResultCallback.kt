/*
 * Routes activity results back into the screen, with kind choosing how the generic result is cast
 * and handled. Kinds 0 to 3 feed the attachment or add files, and any other kind reads a Boolean
 * that either launches the camera or shows an alert.
 */
package app.cytador.callbacks

import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.dialog.AlertAction
import app.dialog.ImageAlertFactory
import app.rx.disposedBy
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.eeus.screen.EeusAppScreen

class EeusResultCallback<O>(val screen: EeusAppScreen, val kind: Int) : ActivityResultCallback<O> {
    override fun onActivityResult(result: O) {
        when (kind) {
            0 -> {
                val view = result as ActivityResult
                // The intent data goes to the attachment with request code 1000; a null attachment
                // skips it.
                screen.attachment?.onActivityResult(1000, view.data)
            }

            // Kinds 1 and 2 are handled the same way; a null Uri adds nothing.
            1 -> (result as Uri?)?.let {
                screen.addFileFromUri(it)
            }

            2 -> (result as Uri?)?.let {
                screen.addFileFromUri(it)
            }

            // On true, the camera image Uri held by the screen is added if it is set.
            3 -> if (result as Boolean) {
                screen.cameraImageUri?.let {
                    screen.addFileFromUri(it)
                }
            }

            else -> {
                val tunnel = screen
                if (result as Boolean) {
                    tunnel.launchCamera()
                } else {
                    // The alert's emission goes to EeusViewUpdater kind 16, which lands in that
                    // class's fallback branch and opens the app details settings when the value is
                    // 0.
                    ImageAlertFactory.create(
                        tunnel.requireActivity(),
                        "Camera",
                        AlertAction.PositiveAction(LanguageStrings.get(2131758551), 0),
                        AlertAction.NegativeAction(LanguageStrings.get(2131758550), 0),
                    )
                        .subscribe(EeusViewUpdater(tunnel, 16))
                        .disposedBy(tunnel.disposeBag)
                }
            }
        }
    }
}
