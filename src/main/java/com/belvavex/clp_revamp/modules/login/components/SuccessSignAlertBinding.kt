package com.belvavex.clp_revamp.modules.login.components

import android.view.View
import androidx.viewbinding.ViewBinding

/** The success alert's root (target); its text and icon come from the layout. */
class SuccessSignAlertBinding(val target: View, val variant: Int) : ViewBinding {
    override fun getRoot(): View = target
}
