package bindings

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.ui.binding.ImageTextBinding2
import com.belvavex.clp_revamp.modules.common.components.NavHeaderComponent

/** The associate-account form (AssociationScreen): account number, error text, header, Next and back buttons, info row. */
class MoveInLinkExpiredBinding(
    val rootView: LinearLayout,
    val accountNumberEt: EditText,
    val errorTv: TextView,
    val navHeader: NavHeaderComponent,
    val submitButton: Button,
    val backButton: ImageView,
    val infoBinding: ImageTextBinding2,
    val variant: Int
) : ViewBinding {
    override fun getRoot(): View = rootView

    val nextButton get() = submitButton

    /** The info icon the account-number tip points at. */
    val promptIv get() = backButton
}
