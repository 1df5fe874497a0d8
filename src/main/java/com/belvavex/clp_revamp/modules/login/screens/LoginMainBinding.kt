package com.belvavex.clp_revamp.modules.login.screens

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

/**
 * The views of the two-page login container: the tab buttons, the indicator under each
 * (firstTabIndicator = leading, secondTabIndicator = trailing) and the pager.
 */
class LoginMainBinding(
    private val rootView: LinearLayout,
    val secondaryButton: Button,
    val firstTabIndicator: View,
    val primaryButton: Button,
    val secondTabIndicator: View,
    val viewPager: ViewPager2,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): View = rootView
}
