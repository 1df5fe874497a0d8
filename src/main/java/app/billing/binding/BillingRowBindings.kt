package app.billing.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.belvavex.clp_revamp.R

/** A government subsidy row: scheme, expiry date and total. */
class SubsidyItemBinding(private val rootView: View, val expiryText: TextView, val totalText: TextView, val schemeText: TextView) : ViewBinding {
    val txtTitle: TextView get() = schemeText
    override fun getRoot(): View = rootView
}

/** A group bill files row: its date and the raw and Excel download buttons. */
class GroupBillFilesItemBinding(private val rootView: View, val excelButton: Button, val dateText: TextView, val rawButton: Button) : ViewBinding {
    override fun getRoot(): View = rootView
}

/** A bill language row: the whole row is the click target; the check icon marks the selected one. */
class LanguageItemBinding(private val rootView: View, val clickTarget: View, val nameText: TextView, val checkIcon: ImageView) : ViewBinding {
    val ivCheck: ImageView get() = checkIcon
    override fun getRoot(): View = rootView
}

/** An e-bill email row: the address, its error tip and the remove link. */
class EmailItemBinding(private val rootView: View, val primaryEmailEt: EditText, val tvPrimaryEmailErrorTip: TextView, val tvRemoveOtherEmailOne: TextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): EmailItemBinding {
            val view = inflater.inflate(R.layout.item_e_bill_email, parent, false)
            if (attachToParent) parent?.addView(view)
            return EmailItemBinding(view, view.requireViewById(R.id.primaryEmailEt), view.requireViewById(R.id.tvPrimaryEmailErrorTip), view.requireViewById(R.id.tvRemoveOtherEmailOne))
        }
    }
}

/** A contract account row: the account number with its category icon, and the address. */
class CaNumberItemBinding(private val rootView: View, val caNumTv: TextView, val addressTv: TextView) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CaNumberItemBinding {
            val view = inflater.inflate(R.layout.item_ca_number, parent, false)
            if (attachToParent) parent?.addView(view)
            return CaNumberItemBinding(view, view.requireViewById(R.id.caNumTv), view.requireViewById(R.id.addressTv))
        }
    }
}

