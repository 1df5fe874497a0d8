/*
 * Gathers the views of AddChildAccountScreen into one ViewBinding. Unlike the inflate-based
 * bindings, it looks nothing up: the code that builds it supplies every part already made, and the
 * binding only holds them.
 */
package app.billing.binding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import bindings.StepsBinding
import com.belvavex.clp_revamp.modules.billing.components.AddChildAccountView
import com.belvavex.clp_revamp.modules.common.components.ClpNeedHelpTextView
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent
import databinding.ContactFormBinding
import databinding.RemarkInputBinding

/** AddChildAccountScreen's page: account rows (panelView), contact form, header, remark, help text, next button and steps. */
class AddChildAccountBinding(
    val rootLayout: LinearLayout,
    val panelView: AddChildAccountView,
    val headerView: ContactFormBinding,
    val bodyView: NavHeaderComponent,
    val footerView: RemarkInputBinding,
    val buttonView: ClpNeedHelpTextView,
    val actionView: Button,
    val contentView: StepsBinding,
    val variant: Int,
) : ViewBinding {
    /**
     * getRoot returns the LinearLayout passed in, so anything that asks this ViewBinding for its
     * root gets rootLayout.
     */
    override fun getRoot(): View = rootLayout

    /**
     * Returns panelView itself, not a copy, so both names reach the same AddChildAccountView.
     */
    val addAccountView: AddChildAccountView get() = panelView
}
