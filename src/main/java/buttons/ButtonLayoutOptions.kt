package buttons

import android.view.View
import android.widget.LinearLayout
import com.belvavex.clp_revamp.modules.common.utils.ClpUtils

/** Layout of the home menu: four equal buttons a row, rows 16dp apart. */
object ButtonLayoutOptions {
    fun buttonMargins(button: View) {
        button.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f)
    }

    fun rowMargins(row: LinearLayout) {
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        params.topMargin = ClpUtils.dpToPx(row.context, 16)
        row.layoutParams = params
    }
}
