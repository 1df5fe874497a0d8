/*
 * Tracks whether a terms-and-conditions text has been scrolled to its end and reports this to the
 * form screen after every scroll change. The branch picks which scroll container and which
 * checkbox and label pair are used. The shared boolean reference carries the reached-end state
 * between calls, so the flag only ever goes from false to true.
 */
package app.ui.listeners

import android.view.View
import android.widget.CheckBox
import androidx.core.widget.NestedScrollView
import app.ui.binding.WebContentBinding
import com.belvavex.clp_revamp.modules.fit.screens.FITApplicationFormScreen
import kotlin.jvm.internal.Ref

class TncScrollListener(
    val binding: WebContentBinding,
    val reachedEnd: Ref.BooleanRef,
    val screen: FITApplicationFormScreen,
    val branch: Int
) : View.OnScrollChangeListener {

    override fun onScrollChange(
        view: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        when (branch) {
            0 -> {
                // maxScroll is the content height minus the viewport height. For example, 1500 px
                // of content in a 600 px view gives 900, so a scrollY of 900 or more counts as the
                // end; content that fits the view gives zero or less, so any position counts.
                val maxScroll = (binding.scrollContainer as NestedScrollView).getChildAt(
                    0
                ).measuredHeight - (binding.scrollContainer as NestedScrollView).measuredHeight
                // Stays true once the terms have been scrolled to the end
                reachedEnd.element = reachedEnd.element || scrollY >= maxScroll
                // The screen is told on every scroll event, not only when the flag changes.
                screen.updateTncAgreement(
                    binding.tnc1CheckBox as CheckBox,
                    binding.tnc1AgreeLabel,
                    reachedEnd.element
                )
            }

            else -> {
                val maxScroll = (binding.optionScroll as NestedScrollView).getChildAt(
                    0
                ).measuredHeight - (binding.optionScroll as NestedScrollView).measuredHeight
                reachedEnd.element = reachedEnd.element || scrollY >= maxScroll
                screen.updateTncAgreement(
                    binding.tnc2CheckBox as CheckBox,
                    binding.tnc2AgreeLabel,
                    reachedEnd.element
                )
            }
        }
    }
}
