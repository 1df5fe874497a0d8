/*
 * Wraps an inflated item_account_input row and looks up its five child views once, when the
 * binding is built, so callers get typed fields instead of repeated lookups. The inflate factory
 * is the usual way in; the constructor also takes any view of that layout that is already
 * inflated.
 */
package app.billing.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/** An editable account number row (add / remove child accounts): label, field, clear and delete icons, error line. */
class AccountInputItemBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    /**
     * requireViewById throws instead of returning null, so building this from a view that lacks
     * any of these ids fails at once rather than later.
     */
    val accountLabel: TextView = rootView.requireViewById(R.id.accountInputLabel)
    val accountEt: EditText = rootView.requireViewById(R.id.accountInputEt)
    val clearIcon: ImageView = rootView.requireViewById(R.id.accountInputClear)
    val deleteIcon: ImageView = rootView.requireViewById(R.id.accountInputDelete)
    val accountErrorTv: TextView = rootView.requireViewById(R.id.accountInputError)
    /**
     * A second name for deleteIcon: a listener set through either name lands on the same
     * ImageView.
     */
    val removeButton: ImageView get() = deleteIcon

    companion object {
        /**
         * parent gives the row's root its layout params. For RecyclerView rows, attachToParent
         * must be false because the RecyclerView adds the view itself.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            AccountInputItemBinding(inflater.inflate(R.layout.item_account_input, parent, attachToParent))
    }
}
