/*
 * Scroll callback for the terms sections of two screens: variant 0 casts `screen` to
 * `RecPurchaseFormScreen`, any other value to `EeusAppScreen`. A variant that does not match the
 * screen's type throws `ClassCastException`. Each branch finds the bottom by comparing `scrollY`
 * with content height minus viewport height. It then either enables the checkbox and colors the
 * headline brand red, or disables it and greys the text. A per-screen flag (`isAgreed`, `hasFlag`)
 * latches once the bottom is reached.
 */
package app.rec.callbacks

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import app.ui.binding.PageVariantBinding
import com.belvavex.clp_revamp.modules.eeus.screen.EeusTermsSectionBinding as MoveInLinkExpiredBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.baseClass.BaseScreen
import com.belvavex.clp_revamp.modules.eeus.screen.EeusAppScreen
import com.belvavex.clp_revamp.modules.rec.screens.RecPurchaseFormScreen

/**
 * Enables the terms checkbox once the terms text has been scrolled to the bottom.
 */
class RecEeusScrollListener(
    @JvmField val screen: BaseScreen,
    @JvmField val variant: Int,
) : View.OnScrollChangeListener {
    override fun onScrollChange(
        view: View?,
        scrollX: Int,
        scrollY: Int,
        oldX: Int,
        oldY: Int,
    ) {
        when (variant) {
            0 -> {
                val formScreen = screen as RecPurchaseFormScreen
                val boundHeight = formScreen.binding.nameView.innerContainer as NestedScrollView
                // The largest reachable `scrollY` is the child's height minus the viewport height.
                // For example, 2000 px of content in a 600 px view bottoms out at 1400.
                val scrollH = boundHeight.getChildAt(0).measuredHeight
                val vh = (formScreen.binding.nameView.innerContainer as NestedScrollView).measuredHeight
                // Uses >=, so a `scrollY` of 1400 or more counts in the example above. Content
                // shorter than the view gives a negative limit, which any `scrollY` passes.
                val atBottomLimited = scrollY >= scrollH - vh
                // Once `isAgreed` is true this branch runs on every later scroll, so scrolling
                // back up keeps the checkbox enabled.
                if (atBottomLimited || formScreen.isAgreed) {
                    formScreen.isAgreed = true
                    (formScreen.binding.nameView.cornerIcon as CheckBox).isEnabled = true
                    (formScreen.binding.nameView.cornerIcon as CheckBox).setButtonDrawable(R.drawable.checkbox_button_selected)
                    (formScreen.binding.nameView.headlineText as TextView).setTextColor(formScreen.getResources().getColor(R.color.brand_red, null))
                } else {
                    (formScreen.binding.nameView.headlineText as TextView).setTextColor(formScreen.getResources().getColor(R.color.disabled, null))
                    (formScreen.binding.nameView.cornerIcon as CheckBox).isEnabled = false
                }
            }

            else -> {
                val eeusScreen = screen as EeusAppScreen
                val boundHeight2 = (eeusScreen.binding.termsSection as MoveInLinkExpiredBinding).laterCardView as NestedScrollView
                val scrollH = boundHeight2.getChildAt(0).measuredHeight
                val vh = ((eeusScreen.binding.termsSection as MoveInLinkExpiredBinding).laterCardView as NestedScrollView).measuredHeight
                // Exact equality, unlike variant 0: with the earlier numbers, 1400 counts as
                // bottom but 1401 does not.
                val atBottomLimited = scrollY == scrollH - vh
                // `hasFlag` latches like `isAgreed`: once it is set, the else branch keeps the
                // checkbox enabled at any scroll position.
                if (!atBottomLimited && !eeusScreen.hasFlag) {
                    ((eeusScreen.binding.termsSection as MoveInLinkExpiredBinding).footerButton as TextView).setTextColor(eeusScreen.getResources().getColor(R.color.disabled, null))
                    ((eeusScreen.binding.termsSection as MoveInLinkExpiredBinding).nextArrowIcon as CheckBox).isEnabled = false
                } else {
                    eeusScreen.hasFlag = true
                    ((eeusScreen.binding.termsSection as MoveInLinkExpiredBinding).nextArrowIcon as CheckBox).isEnabled = true
                    ((eeusScreen.binding.termsSection as MoveInLinkExpiredBinding).nextArrowIcon as CheckBox).setButtonDrawable(R.drawable.checkbox_button_selected)
                    ((eeusScreen.binding.termsSection as MoveInLinkExpiredBinding).footerButton as TextView).setTextColor(eeusScreen.getResources().getColor(R.color.brand_red, null))
                }
            }
        }
    }
}
