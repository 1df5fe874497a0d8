package app.movein.callbacks

import android.view.View
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.popupwindows.PopupWindowHelperUtils
import com.belvavex.clp_revamp.modules.login.screens.VerifyIdentitySupperScreen
import com.belvavex.clp_revamp.modules.movein.screens.BindVerifyIdInfoScreen

/** BindVerifyIdInfoScreen's clicks; kind 1: the ID number tips icon shows the tips popup. */
class ScreenActionClickListener(private val screen: BindVerifyIdInfoScreen, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 1) {
            PopupWindowHelperUtils.showTwoLineTipsWindows(screen.requireActivity(), v, LanguageStrings.getString(2131755471))
        }
    }
}

/** The continue click goes on only with a valid name (the third check of the click chain). */
class LoginLandingRelay(private val screen: BindVerifyIdInfoScreen) : (Any?) -> Boolean {
    override fun invoke(click: Any?): Boolean = screen.isNameValid
}

/** An error of the identity request goes to the screen's error handler. */
class ErrorDialogTarget(private val screen: VerifyIdentitySupperScreen) : (Any) -> Unit {
    override fun invoke(error: Any) {
        if (error is Throwable) screen.clpErrorHandler.handleError(error) else screen.screenErrorHandler(error.toString())
    }
}
