package app.profile.callbacks

import analytics.event.ButtonEvent
import analytics.event.Tracking
import android.text.Editable
import android.text.TextWatcher
import app.analytics.UiHelpers
import app.navigation.MainRouter
import app.ui.binding.FormViewBinding2
import com.belvavex.clp_revamp.modules.common.ErrorCode
import com.belvavex.clp_revamp.modules.login.components.CLPTextInput
import com.belvavex.clp_revamp.modules.navigation.MainRoute
import com.belvavex.clp_revamp.modules.profile.screen.ChangePwdScreen
import io.reactivex.functions.Consumer

/**
 * Kind 0 turns a reset click into (old password, new password, valid); valid only while the new
 * password and its confirmation match, else the mismatch is shown. Kind 1 shows an error code.
 */
class ChangePwdCallback(private val screen: ChangePwdScreen, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        if (kind == 0) {
            val valid = screen.newPassword == screen.confirmPassword
            if (!valid) screen.screenErrorHandler(ErrorCode.PasswordNotMatch.code)
            return Triple(screen.oldPassword, screen.newPassword, valid)
        }
        screen.screenErrorHandler(p1.toString())
        return Unit
    }
}

/** The third field's watcher (the other two are ChangePwdErrorWatcher and ChangePwdVisibilityWatcher). */
class ChangePwdNewPasswordWatcher(private val screen: ChangePwdScreen) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        screen.oldPassword = s.toString()
        screen.updateSubmitButton()
    }
}

/** A changed password leads to the success page. */
class ChangePwdSuccessHandler(private val screen: ChangePwdScreen) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        screen.router.navigateTo(MainRoute.ChangePwdSuccess())
    }
}

/** Hands each value to the change-password screen's handler (its kind only names the use). */
class ChangePwdConsumer(private val handler: Function1<*, *>, private val kind: Int) : Consumer<Any?> {
    override fun accept(t: Any?) {
        (handler as Function1<Any?, Any?>).invoke(t)
    }
}

fun ChangePwdScreen.updateSubmitButton() = ChangePwdScreen.updateSubmitButton(this)

val FormViewBinding2.passwordInput: Any? get() = header

fun CLPTextInput.getTextField() = textField

fun ErrorCode.getCode(): String = code

fun MainRouter.b(route: MainRoute) = navigateTo(route)

// The back button's tracking event of a screen (category, page id, page name).
fun UiHelpers.Companion.trackBack(category: String, pageId: String, pageName: String) =
    Tracking.track(ButtonEvent("back", "_UNKNOWN_", "Back", pageId, pageName, category))

// RxFunctionAdapter kind 3 names ChangePwdCallback so.
typealias ChangePwdFieldsAction = ChangePwdCallback

fun CLPTextInput.setErrorMessage(message: String) {
    errorMessage = message
}
