package com.belvavex.clp_revamp.modules.login.screens

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView

/**
 * The views of the business login screen under the names its binding gives them: the continue
 * button (callbackHolder) and the help link (buffer).
 */
class LoginBusinessBinding(
    private val rootView: LinearLayout,
    val callbackHolder: Button,
    val buffer: ClpNeedHelpTextView,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
