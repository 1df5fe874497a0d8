package app.profile.callbacks

import androidx.fragment.app.FragmentActivity
import app.dialog.AlertAction
import app.dialog.SignAlertFactory

/** The popup with its positive, negative and neutral actions, as BiometricPopupAction passes them. */
fun SignAlertFactory.Companion.create3(activity: FragmentActivity, showClose: Boolean?, title: String?, message: String?, vararg actions: AlertAction) =
    create(activity, showClose, title, message, actions)
