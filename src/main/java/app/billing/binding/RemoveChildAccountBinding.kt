package app.billing.binding

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent

/** RemoveChildAccountScreen's views: account rows, add-row link, error text, header, help link, next button and steps. */
class RemoveChildAccountBinding(
    private val rootView: View,
    val recyclerView: RecyclerView,
    val header: TextView,
    val globalErrorTv: TextView,
    val footerComponent: NavHeaderComponent,
    val buttonComponent: ClpNeedHelpTextView,
    val nextBtn: Button,
    val stepsComponent: StepsBinding,
    val variant: Int
) : ViewBinding {
    /** The next button under RemoveChildAccountButtonUpdater's name. */
    val actionView: Button get() = nextBtn

    override fun getRoot(): View = rootView
}
