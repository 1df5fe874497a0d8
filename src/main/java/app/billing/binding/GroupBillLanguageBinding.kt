/*
 * Inflates screen_group_bill_language and collects its header, back button and list. The header
 * pair is grouped in the nested Header class, which is a plain holder and not a ViewBinding.
 */
package app.billing.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/** GroupBillLanguageScreen's views: the header with its back button and the language list. */
class GroupBillLanguageBinding(private val rootView: View, val contentView: Header, val listView: RecyclerView) : ViewBinding {
    override fun getRoot(): View = rootView

    class Header(val root: View, val backButton: View)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GroupBillLanguageBinding {
            val view = inflater.inflate(R.layout.screen_group_bill_language, parent, attachToParent)
            // Both header views are searched from the inflated result rather than from the header
            // view, so the back button only has to sit somewhere in that hierarchy.
            val header = Header(view.requireViewById(R.id.groupBillLanguageHeader), view.requireViewById(R.id.groupBillLanguageBack))
            return GroupBillLanguageBinding(view, header, view.requireViewById(R.id.groupBillLanguageList))
        }
    }
}
