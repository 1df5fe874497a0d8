package app.profile.callbacks

import android.os.Bundle
import app.api.UserInfoService2
import com.belvavex.clp_revamp.modules.login.components.SuccessSignAlertView
import com.belvavex.clp_revamp.modules.profile.screen.EditDisplayNameScreen

// The success alert's options are its arguments (onCreate reads them); the handler sets them by field name.
private fun SuccessSignAlertView.options(): Bundle = arguments ?: Bundle().also { arguments = it }

var SuccessSignAlertView.mIsCancelable: Boolean
    get() = options().getBoolean("mIsCancelable")
    set(value) = options().putBoolean("mIsCancelable", value)

var SuccessSignAlertView.mCanceledOnTouchOutside: Boolean
    get() = options().getBoolean("mCanceledOnTouchOutside")
    set(value) = options().putBoolean("mCanceledOnTouchOutside", value)

var SuccessSignAlertView.mMessage: String
    get() = options().getString("mMessage", "")
    set(value) = options().putString("mMessage", value)

/** The session service as the display-name handler reaches it. */
val EditDisplayNameScreen.userProfileLazy: Lazy<UserInfoService2> get() = lazyOf(userProfile)

// The display-name edit's flags, kept with the session's stored values.
var UserInfoService2.nickNameChanged: Boolean
    get() = storedValues["NICKNAME_CHANGED"] == "true"
    set(value) { storedValues["NICKNAME_CHANGED"] = value.toString() }

var UserInfoService2.successShown: Boolean
    get() = storedValues["NICKNAME_SUCCESS_SHOWN"] == "true"
    set(value) { storedValues["NICKNAME_SUCCESS_SHOWN"] = value.toString() }
