/*
 * Span that draws linked text without an underline, coloring it from a color resource looked up on
 * the bill screen.
 */
package app.home.callbacks

import android.text.TextPaint
import android.text.style.UnderlineSpan
import com.belvavex.clp_revamp.modules.home.screen.ElecBillScreen

class NoUnderlineSpan(private val screen: ElecBillScreen): UnderlineSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.color = screen.resources.getColor(2131099865, null)
    }
}
