package com.belvavex.clp_revamp.modules.profile.screen

import app.profile.callbacks.DialogNoOpAction
import com.belvavex.clp_revamp.modules.login.components.LeavePageAlertView

/** Cancelling the leave alert does nothing (DialogNoOpAction passed as its companion). */
fun LeavePageAlertView.setOnCancel(action: DialogNoOpAction.Companion) = setOnCancel(action.noOpFirst)
