package com.belvavex.clp_revamp.modules.login.screens

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView

/**
 * The views of the social login screen: the create-profile row (firstView), the binding reminder
 * shown after a failed social login (secondView), the Facebook, iAM Smart and WeChat buttons and
 * the help text.
 */
class SocialLoginBinding(
    private val rootView: ConstraintLayout,
    val firstView: ConstraintLayout,
    val secondView: ConstraintLayout,
    val thirdView: ImageView,
    val fourthView: ClpNeedHelpTextView,
    val fifthView: ImageView,
    val sixthView: ImageView,
    val variant: Int
) : ViewBinding {
    val bindingRemindCl: ConstraintLayout get() = secondView

    override fun getRoot(): View = rootView
}
