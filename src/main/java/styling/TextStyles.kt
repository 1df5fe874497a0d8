package styling

import android.widget.TextView
import com.belvavex.clp_revamp.modules.common.setNewStyle

/** A text appearance with a text colour (both resource ids), as setNewStyle applies them. */
fun TextView.applyTextViewStyle(colorRes: Int, styleRes: Int) = setNewStyle(styleRes, colorRes)

fun TextView.applyButtonStyle(colorRes: Int, styleRes: Int) = setNewStyle(styleRes, colorRes)
