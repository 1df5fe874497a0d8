package app.dialog

import android.app.Dialog
import android.view.View

// Click handlers of the alert views' buttons (SignAlertView, MaterialAlertView, UnbindAccountAlertView).
typealias PositiveButtonEmitter = (Dialog, View) -> Unit
typealias NegativeButtonEmitter = (Dialog, View) -> Unit
typealias NeutralButtonEmitter = (Dialog, View) -> Unit
