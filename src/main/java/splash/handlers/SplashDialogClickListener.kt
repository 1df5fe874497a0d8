/*
 * Handles button clicks on the splash update dialogs by actionIndex. Indexes 3 and 5 subscribe to
 * the view model's updateLink and pass each link to SplashActionLambda to open it. Index 4 binds a
 * fresh input that resumes start-up, and any other index finishes the activity.
 */
package splash.handlers

import android.content.DialogInterface
import app.account.link.ConsumerDispatcher
import app.splash.SplashViewModel
import com.belvavex.clp_revamp.modules.splash.screen.SplashScreen
import io.reactivex.Observable

/** Catches clicks on dialogs in splash screen */
class SplashDialogClickListener(
    val splashScreen: SplashScreen,
    val actionIndex: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (actionIndex) {
            3 -> splashScreen.viewModel.output.updateLink.subscribe(
                ConsumerDispatcher(SplashActionLambda(splashScreen, 3), 4)
            )
            4 -> {
                val input: SplashViewModel.Input = SplashViewModel.Input()
                // Only refreshToken is set; Observable.just(Unit) emits once and then completes.
                input.refreshToken = Observable.just(Unit)
                splashScreen.viewModel.bind(input, splashScreen.disposeBag)
            }
            5 -> splashScreen.viewModel.output.updateLink.subscribe(
                ConsumerDispatcher(SplashActionLambda(splashScreen, 4), 5)
            )
            else -> splashScreen.activity?.finish()
        }
    }
}
