/*
 * Clickable span on the purchase form that opens a tips popup beside its text. Kind 0 fills the
 * popup with the hall-of-fame tip, formatted with the screen's `paymentMode` and
 * `noOfMonthsSelected`, and measures against the quantity title. Any other kind uses the
 * market-price tip and the subtitle view. In both cases, the x position of the span text's last
 * character in that view's layout is passed to `showTipsWindows` along with an icon anchor.
 */
package app.rec.callbacks

import android.app.Activity
import android.graphics.Rect
import android.text.style.ClickableSpan
import android.view.View
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.language.LanguageStrings
import com.belvavex.clp_revamp.modules.common.components.popupwindows.PopupWindowHelperUtils
import com.belvavex.clp_revamp.modules.rec.screens.RecPurchaseFormScreen

internal class TipsClickSpan(private val screen: RecPurchaseFormScreen, private val text: String, private val kind: Int) : ClickableSpan()
{
    override fun onClick(view: View) {
        with(screen.binding) {
            when (kind) {
                0 -> {
                    // Reads the screen's current values at click time, so the tip reflects any
                    // changes made after the span was attached.
                    val tips = LanguageStrings.getString(R.string.dialog_rec_hall_fame)
                        .format("${screen.paymentMode}", "${screen.noOfMonthsSelected}")
                    trailingIcon.purchaseQuantityTitleTv.apply {
                        // Offset of the span's last character, not the TextView's text
                        val offset = this@TipsClickSpan.text.length - 1
                        val line = layout.getLineForOffset(offset)
                        val rect = Rect()
                        layout.getLineBounds(line, rect)
                        // Gives the horizontal pixel position of that character on its line,
                        // relative to the layout.
                        val horizontal = layout.getPrimaryHorizontal(offset)
                        // The screen's `activity` must be an `Activity` for this cast to succeed.
                        PopupWindowHelperUtils.showTipsWindows(screen.activity as Activity, trailingIcon.actionIcon, tips, horizontal)
                    }
                }

                else -> {
                    val tips = LanguageStrings.getString(R.string.approximation_market_price_tips)
                    trailingIcon.subtitleView.apply {
                        // Measured against the subtitle view's layout, so the span text's offsets
                        // must match that view's text.
                        val offset = this@TipsClickSpan.text.length - 1
                        val line = layout.getLineForOffset(offset)
                        val rect = Rect()
                        layout.getLineBounds(line, rect)
                        val horizontal = layout.getPrimaryHorizontal(offset)
                        // Anchors to `iconView` rather than `actionIcon`, which is the anchor used
                        // in the other branch.
                        PopupWindowHelperUtils.showTipsWindows(screen.activity as Activity, trailingIcon.iconView, tips, horizontal)
                    }
                }
            }
        }
    }
}
