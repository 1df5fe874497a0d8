/*
 * Binds the account picker layout. The constructor takes only the root; each child is looked up by
 * id as the properties initialise, so an absent id throws during construction. Toolbar and Header
 * wrap single views under nested names, and caListRv is a second name for the same list.
 */
package app.billing.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R
import com.belvavex.clp_revamp.modules.billing.components.PaginationIndicatorView

/**
 * The account picker of BillingTransactionPrintSelectAccountScreen (and VelvivelEcoFunSelectAccountScreen): title bar
 * with back area and right icon button, header, title, account list with page control, next button.
 */
class PrintSelectAccountBinding(private val rootView: View) : ViewBinding {
    override fun getRoot(): View = rootView

    class Toolbar(val backRoot: View)
    class Header(val root: View)

    /**
     * Property initialisers run top to bottom, but each depends only on rootView, so their order
     * does not matter.
     */
    val toolbar = Toolbar(rootView.requireViewById(R.id.printSelectBackRoot))
    val rightIconButton: View = rootView.requireViewById(R.id.printSelectRightIconButton)
    val header = Header(rootView.requireViewById(R.id.printSelectHeader))
    val titleTv: TextView = rootView.requireViewById(R.id.printSelectTitleTv)
    val accountList: RecyclerView = rootView.requireViewById(R.id.printSelectAccountList)
    val pageControl: PaginationIndicatorView = rootView.requireViewById(R.id.printSelectPageControl)
    val nextBtn: Button = rootView.requireViewById(R.id.printSelectNextBtn)

    val caListRv: RecyclerView get() = accountList

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): PrintSelectAccountBinding {
            // Always inflates unattached, so the returned root is the layout itself and the
            // lookups stay inside it, whatever attachToParent says.
            val root = inflater.inflate(R.layout.screen_print_select_account, parent, false)
            // The view is added by hand only when asked; a null parent with attachToParent true
            // leaves it detached, and the binding is returned either way.
            if (attachToParent) parent?.addView(root)
            return PrintSelectAccountBinding(root)
        }
    }
}
