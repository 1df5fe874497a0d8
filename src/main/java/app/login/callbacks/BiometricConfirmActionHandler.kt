/*
 * Backs two biometric callbacks on the confirm screen, chosen by kind: kind 0 warns the user with
 * a one-button dialog when the biometric authenticator is unavailable, and any other kind returns
 * availability as a Boolean. The dialog subscription is added to the screen's disposeBag rather
 * than kept locally.
 */
package app.login.callbacks

import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.login.screens.BiometricConfirmScreen
import app.dialog.AlertAction
import app.dialog.DialogSubscriber
import io.reactivex.Observable
import app.rx.RxUtils

class BiometricConfirmActionHandler(private val screen: BiometricConfirmScreen, private val kind: Int) : (Unit) -> Any {
    override fun invoke(it: Unit): Any {
        when (kind) {
            0 -> {
                if (!screen.biometricAuthenticator.isAvailable()) {
                    val activity = screen.requireActivity()
                    // Three localized strings are read in this order for DialogSubscriber; the
                    // third labels the only action, a PositiveAction.
                    val first = LanguageStrings.getString(2131759309)
                    val second = LanguageStrings.getString(2131759307)
                    val third = LanguageStrings.getString(2131759308)
                    val actions = arrayOf<AlertAction>(AlertAction.PositiveAction(third, 0))
                    val create = Observable.create(DialogSubscriber(activity, first, second, actions, 1))
                    val pair = create.subscribe()
                    RxUtils.addTo(pair, screen.disposeBag)
                }
                return Unit
            }
            else -> {
                // The return type is Any so one class can yield Unit for kind 0 and a Boolean
                // here, and callers must cast.
                return screen.biometricAuthenticator.isAvailable()
            }
        }
    }
}
