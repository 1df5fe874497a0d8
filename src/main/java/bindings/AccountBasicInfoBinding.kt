/*
 * Holds the views of the greeting card. bind finds each view by id once, so callers read fields
 * instead of repeating the lookups.
 */
package bindings

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/** The greeting card of the logged-in home page (account_basic_info). */
class AccountBasicInfoBinding(
    val rootView: LinearLayout,
    val welcomeIv: TextView,
    val profileName: TextView,
    val editBtn: View,
    val editTv: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * The view must be the card's root LinearLayout or the cast throws, and a missing id makes
         * requireViewById throw instead of leaving a null field.
         */
        fun bind(view: View) = AccountBasicInfoBinding(
            view as LinearLayout,
            view.requireViewById<TextView>(R.id.welcomeIv),
            view.requireViewById<TextView>(R.id.profileName),
            view.requireViewById<View>(R.id.editBtn),
            view.requireViewById<TextView>(R.id.editTv)
        )
    }
}
